// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public final class ServerPlayNetworking {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<?, Context>> RECEIVERS = new HashMap<>();

    /**
     * Replaces an existing receiver, where Fabric keeps it and returns false.
     */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> receiver) {
        RECEIVERS.put(type, receiver);
    }

    public record Context(ServerPlayer player) {
    }
}
