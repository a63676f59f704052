// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.*;

public class Block {
    private final BlockState state;

    public Block(boolean air, boolean fluid, Set<TagKey<Block>> tags) {
        state = new BlockState(this, air, fluid, tags);
    }

    /**
     * Each block here has exactly one state.
     */
    public BlockState defaultBlockState() {
        return state;
    }
}
