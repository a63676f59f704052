// Stand-in for the game's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.state.*;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("overworld"));
    private static final BlockState AIR = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("air")).defaultBlockState();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;
    private long gameTime;
    private double borderSize = 5.9999968E7;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /**
     * Every level reports the overworld here.
     */
    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void tickTime() {
        gameTime++;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public void setBorderSize(double size) {
        borderSize = size;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return Math.max(Math.abs(pos.getX() + 0.5), Math.abs(pos.getZ() + 0.5)) < borderSize / 2;
    }

    /**
     * Prints the sound id and tick instead of playing anything; the excluded player, position,
     * source, volume and pitch are ignored.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " at tick " + gameTime);
    }
}
