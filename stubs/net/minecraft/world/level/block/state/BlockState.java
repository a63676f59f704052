// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public record BlockState(Block getBlock, boolean isAir, boolean fluid, Set<TagKey<Block>> tags) {
    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    /**
     * Keeps only whether fluid is present, not which fluid.
     */
    public FluidState getFluidState() {
        return new FluidState(!fluid);
    }

    public record FluidState(boolean isEmpty) {
    }
}
