// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.*;

import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;

public final class ClientPlayNetworking {
    /**
     * Hands the decoded payload straight to the server receiver in-process, with no network
     * packet.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        StreamCodec codec = PayloadTypeRegistry.serverboundPlay().codecs.get(payload.type());
        codec.encode(buffer, payload);
        BiConsumer receiver = ServerPlayNetworking.RECEIVERS.get(payload.type());
        receiver.accept(codec.decode(buffer), new ServerPlayNetworking.Context(Minecraft.getInstance().getConnection().player()));
    }

    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return ServerPlayNetworking.RECEIVERS.containsKey(type);
    }
}
