/*
 * Mod entry point: loads the config, then routes several events into PathPaver.trigger. A
 * serverbound PavePayload is registered, and its receiver triggers paving for the sending player.
 * The item, block and entity use callbacks do the same on the server side. The callbacks always
 * return PASS, so the normal use action still happens, and trigger's once-per-tick guard keeps
 * several sources in one tick from paving twice.
 */
package com.pririvan.ridenroad;

import com.pririvan.ridenroad.network.PavePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RideNRoad implements ModInitializer {
    public static final String MOD_ID = "ridenroad";
    public static final Logger LOGGER = LoggerFactory.getLogger("Ride-n-Road");

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Loaded before anything can reach trigger, which reads the config on each call.
        RideNRoadConfig.load();

        PayloadTypeRegistry.serverboundPlay().register(PavePayload.TYPE, PavePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(
                PavePayload.TYPE,
                (payload, context) -> PathPaver.trigger(context.player())
        );

        UseItemCallback.EVENT.register((player, level, hand) -> {
            fallback(player, level, hand);
            return InteractionResult.PASS;
        });
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            fallback(player, level, hand);
            return InteractionResult.PASS;
        });
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            fallback(player, level, hand);
            return InteractionResult.PASS;
        });

        LOGGER.info("Ride-n-Road ready.");
    }

    /**
     * Client-side calls and players that are not a ServerPlayer are ignored.
     */
    private static void fallback(Player player, Level level, InteractionHand hand) {
        if (level.isClientSide()) {
            return;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            PathPaver.trigger(serverPlayer);
        }
    }
}
