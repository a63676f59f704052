/*
 * Turns the ground under a ridden vehicle into path blocks each time trigger runs for its rider.
 * trigger checks the config, the mount, ground contact, build permission and the shovel. It then
 * paves the vehicle's footprint at its current spot and, when enabled, at evenly spaced points
 * back to where it was last paved, all under one shared block budget. Each footprint column goes
 * through paveColumn, which asks Flattenables for the flattened form. Per-player RiderState
 * carries the last position, tick and sound tick between calls, so interpolation and sound
 * throttling only work when trigger is called repeatedly.
 */
package com.pririvan.ridenroad;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public final class PathPaver {
    private static final double EDGE_EPSILON = 1.0E-4;
    private static final TagKey<Block> REPLACEABLE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("replaceable"));
    /**
     * Keyed weakly by player so an entry can go once its player object is no longer referenced;
     * trigger also drops the entry whenever the player is not riding.
     */
    private static final Map<ServerPlayer, RiderState> STATES = new WeakHashMap<>();
    private static final Random RANDOM = new Random();

    private static String cachedSoundId;
    private static SoundEvent cachedSound;

    private PathPaver() {
    }

    public static void trigger(ServerPlayer player) {
        RideNRoadConfig cfg = RideNRoadConfig.get();
        if (!cfg.enabled || player.isSpectator()) {
            return;
        }

        Level level = player.level();
        if (level.isClientSide()) {
            return;
        }

        if (!player.isPassenger()) {
            // Forgetting the last position means the next ride does not interpolate from where the
            // previous one ended.
            STATES.remove(player);
            return;
        }

        Entity vehicle = player.getRootVehicle();
        if (vehicle == player || !isAllowedVehicle(vehicle, cfg)) {
            return;
        }

        if (cfg.requireVehicleOnGround && !vehicle.onGround()) {
            return;
        }
        if (cfg.requireBuildPermission && !player.getAbilities().mayBuild) {
            return;
        }

        InteractionHand hand = findShovelHand(player, cfg);
        if (cfg.requireShovel && hand == null) {
            return;
        }

        long time = level.getGameTime();
        RiderState state = STATES.computeIfAbsent(player, key -> new RiderState());
        // At most one paving per player per game tick, however many callers reach trigger in that
        // tick.
        if (state.hasPosition && state.lastTime == time) {
            return;
        }

        double x = vehicle.getX();
        double y = vehicle.getY();
        double z = vehicle.getZ();
        AABB box = vehicle.getBoundingBox();
        double halfX = box.getXsize() * 0.5 + cfg.footprintExpand;
        double halfZ = box.getZsize() * 0.5 + cfg.footprintExpand;
        ResourceKey<Level> dimension = level.dimension();

        // One budget covers both the interpolated footprints and the current one; a configured
        // value below 1 still allows one block.
        int budget = Math.max(1, cfg.maxBlocksPerAction);
        int converted = 0;

        // Pave the positions passed between the previous trigger and this one
        if (cfg.interpolate && state.hasPosition && dimension.equals(state.dimension) && time - state.lastTime <= 20L) {
            double dx = x - state.x;
            double dy = y - state.y;
            double dz = z - state.z;
            // Distance is horizontal only, while dy still moves Y along the line between the two
            // points.
            double distance = Math.sqrt(dx * dx + dz * dz);
            double step = Math.max(0.1, cfg.interpolationStep);
            if (distance > step && distance <= cfg.maxInterpolationDistance) {
                // Example: moving 2.0 blocks with step 0.45 gives ceil(4.44) = 5 steps, so points
                // at t = 0.2, 0.4, 0.6 and 0.8 are paved here; t = 1 is the current position,
                // paved below. Steps are capped at 32.
                int steps = (int) Math.min(32L, (long) Math.ceil(distance / step));
                for (int i = 1; i < steps && budget > 0; i++) {
                    double t = (double) i / steps;
                    int done = paveFootprint(level, player, state.x + dx * t, state.y + dy * t, state.z + dz * t, halfX, halfZ, cfg, budget);
                    converted += done;
                    budget -= done;
                }
            }
        }

        if (budget > 0) {
            converted += paveFootprint(level, player, x, y, z, halfX, halfZ, cfg, budget);
        }

        // Stored even when nothing was converted, so the next call interpolates from here.
        state.remember(dimension, x, y, z, time);

        if (converted <= 0) {
            return;
        }

        // Durability is only charged for a held shovel, so with requireShovel off and no shovel,
        // paving costs nothing. Example: 5 blocks at 1 per block costs 5.
        if (hand != null && cfg.durabilityPerBlock > 0) {
            ItemStack stack = player.getItemInHand(hand);
            if (!stack.isEmpty()) {
                stack.hurtAndBreak(converted * cfg.durabilityPerBlock, player, hand);
            }
        }

        // A negative interval is treated as 0, so the sound can then play on every converting
        // tick.
        if (cfg.playSound && time - state.lastSoundTime >= Math.max(0, cfg.soundIntervalTicks)) {
            playFlattenSound(level, BlockPos.containing(x, y, z), cfg);
            state.lastSoundTime = time;
        }
    }

    /**
     * Returns how many columns it converted, never more than budget; columns are tried once each,
     * X outer and Z inner.
     */
    private static int paveFootprint(Level level, ServerPlayer player, double centerX, double centerY, double centerZ, double halfX, double halfZ, RideNRoadConfig cfg, int budget) {
        // The epsilon keeps an edge lying exactly on a block boundary from adding the next column:
        // center 10.5 with half width 0.5 gives minX = floor(10.0001) = 10 and maxX =
        // floor(10.9999) = 10, a single column.
        int minX = Mth.floor(centerX - halfX + EDGE_EPSILON);
        int maxX = Mth.floor(centerX + halfX - EDGE_EPSILON);
        int minZ = Mth.floor(centerZ - halfZ + EDGE_EPSILON);
        int maxZ = Mth.floor(centerZ + halfZ - EDGE_EPSILON);

        // Starts at the block holding the vehicle's feet; the 0.05 nudge makes a Y of 63.98 start
        // at 64 rather than 63.
        int topY = Mth.floor(centerY + 0.05);

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int converted = 0;
        for (int blockX = minX; blockX <= maxX; blockX++) {
            for (int blockZ = minZ; blockZ <= maxZ; blockZ++) {
                if (converted >= budget) {
                    return converted;
                }
                if (paveColumn(level, player, cursor, blockX, topY, blockZ, cfg)) {
                    converted++;
                }
            }
        }
        return converted;
    }

    // Scans down past passable blocks and flattens the first solid one if it has a flattened form
    private static boolean paveColumn(Level level, ServerPlayer player, BlockPos.MutableBlockPos cursor, int x, int topY, int z, RideNRoadConfig cfg) {
        // With scanDepth 2, three blocks are checked, topY down to topY - 2; a negative depth
        // checks only topY.
        int depth = Math.max(0, cfg.scanDepth);
        for (int dy = 0; dy <= depth; dy++) {
            int y = topY - dy;
            cursor.set(x, y, z);
            BlockState state = level.getBlockState(cursor);

            if (isPassable(state, cfg)) {
                continue;
            }

            BlockState result = Flattenables.result(state);
            // The first non-passable block settles the column: if it has no flattened form, or
            // already is that form, nothing deeper is tried.
            if (result == null || result.getBlock() == state.getBlock()) {
                return false;
            }

            // Only flattened when the block above is passable, so a block buried under something
            // solid stays untouched.
            cursor.set(x, y + 1, z);
            if (!isPassable(level.getBlockState(cursor), cfg)) {
                return false;
            }

            // Reset to the target, since the check above moved the cursor up one.
            cursor.set(x, y, z);
            if (!level.mayInteract(player, cursor)) {
                return false;
            }

            // immutable() hands the level a fixed copy instead of the reused cursor.
            level.setBlockAndUpdate(cursor.immutable(), result);
            return true;
        }
        return false;
    }

    private static boolean isPassable(BlockState state, RideNRoadConfig cfg) {
        if (state.isAir()) {
            return true;
        }
        // Replaceable blocks count as passable only with allowUnderPlants, and any one with a
        // fluid state, such as a waterlogged block, is not passable, so the scan stops on it.
        return cfg.allowUnderPlants
                && state.is(REPLACEABLE)
                && state.getFluidState().isEmpty();
    }

    private static boolean isAllowedVehicle(Entity vehicle, RideNRoadConfig cfg) {
        // Matched case-insensitively; null and any value other than any or list act as horses:
        // every AbstractHorse plus the ids in extraVehicleIds. list uses only vehicleIds, compared
        // as full ids like minecraft:pig.
        String mode = cfg.vehicleMode == null ? "horses" : cfg.vehicleMode.toLowerCase(Locale.ROOT);
        if (mode.equals("any")) {
            return true;
        }
        if (mode.equals("list")) {
            return contains(cfg.vehicleIds, entityId(vehicle));
        }
        return vehicle instanceof AbstractHorse || contains(cfg.extraVehicleIds, entityId(vehicle));
    }

    private static boolean contains(@Nullable List<String> ids, String id) {
        return ids != null && ids.contains(id);
    }

    private static String entityId(Entity entity) {
        Identifier key = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        return key == null ? "" : key.toString();
    }

    @Nullable
    private static InteractionHand findShovelHand(ServerPlayer player, RideNRoadConfig cfg) {
        // The main hand wins; the off hand is only checked when allowOffHand is set.
        if (isShovel(player.getItemInHand(InteractionHand.MAIN_HAND))) {
            return InteractionHand.MAIN_HAND;
        }
        if (cfg.allowOffHand && isShovel(player.getItemInHand(InteractionHand.OFF_HAND))) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    public static boolean isShovel(ItemStack stack) {
        return !stack.isEmpty() && (stack.is(ItemTags.SHOVELS) || stack.getItem() instanceof ShovelItem);
    }

    private static void playFlattenSound(Level level, BlockPos pos, RideNRoadConfig cfg) {
        SoundEvent sound = resolveSound(cfg.soundId);
        if (sound == null) {
            return;
        }
        // Jitters pitch to between 0.92 and 1.08 times the configured pitch.
        float pitch = cfg.soundPitch * (0.92F + RANDOM.nextFloat() * 0.16F);
        // With a null player no one is left out of the broadcast, the rider included.
        level.playSound(null, pos, sound, SoundSource.BLOCKS, cfg.soundVolume, pitch);
    }

    @Nullable
    private static SoundEvent resolveSound(@Nullable String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        // Resolved only when the configured id changes; an unknown or unparsable id is cached as
        // null, so the warning is logged once and later calls return null quietly.
        if (!id.equals(cachedSoundId)) {
            Identifier key = Identifier.tryParse(id);
            cachedSound = key == null ? null : BuiltInRegistries.SOUND_EVENT.getValue(key);
            cachedSoundId = id;
            if (cachedSound == null) {
                RideNRoad.LOGGER.warn("Unknown sound id in config: {}", id);
            }
        }
        return cachedSound;
    }

    private static final class RiderState {
        private boolean hasPosition;
        private ResourceKey<Level> dimension;
        private double x;
        private double y;
        private double z;
        private long lastTime = -10000L;
        /**
         * Far in the past, so the first conversion is never held back by the sound interval.
         */
        private long lastSoundTime = -10000L;

        private void remember(ResourceKey<Level> dimension, double x, double y, double z, long time) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.lastTime = time;
            this.hasPosition = true;
        }
    }
}
