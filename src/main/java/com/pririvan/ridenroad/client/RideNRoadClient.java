/*
 * Sends a pave request to the server at the end of each client tick in which shouldSend passes, so
 * holding the use key sends one request per tick. shouldSend only reads client state, and it
 * checks the payload channel last.
 */
package com.pririvan.ridenroad.client;

import com.pririvan.ridenroad.PathPaver;
import com.pririvan.ridenroad.network.PavePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;

public class RideNRoadClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!shouldSend(client)) return;
            ClientPlayNetworking.send(PavePayload.INSTANCE);
        });
    }

    // A pave request goes out while a non-spectator rider holds "use" with a shovel in either hand and no screen open.
    private static boolean shouldSend(Minecraft client) {
        LocalPlayer player = client.player;
        // Player and connection are null outside a world, and an open screen means the use key is
        // going to that screen.
        if (player == null || client.getConnection() == null || client.gui.screen() != null) {
            return false;
        }
        if (player.isSpectator() || !player.isPassenger()) {
            return false;
        }
        if (!client.options.keyUse.isDown()) {
            return false;
        }
        if (!PathPaver.isShovel(player.getItemInHand(InteractionHand.MAIN_HAND))
                && !PathPaver.isShovel(player.getItemInHand(InteractionHand.OFF_HAND))) {
            return false;
        }
        // This returns false when the server has not registered a receiver for this payload type.
        return ClientPlayNetworking.canSend(PavePayload.TYPE);
    }
}
