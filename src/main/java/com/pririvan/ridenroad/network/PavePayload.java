/*
 * Defines the pave request as a payload that carries no data, with one shared instance and a type
 * id under the mod's namespace.
 */
package com.pririvan.ridenroad.network;

import com.pririvan.ridenroad.RideNRoad;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PavePayload implements CustomPacketPayload {
    public static final PavePayload INSTANCE = new PavePayload();
    public static final Type<PavePayload> TYPE = new Type<>(RideNRoad.id("pave"));
    /**
     * The unit codec writes no bytes and decodes every packet back to INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PavePayload> CODEC = StreamCodec.unit(INSTANCE);

    private PavePayload() {}

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
