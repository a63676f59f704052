/*
 * Mixin accessor that exposes ShovelItem's static FLATTENABLES table, which maps each block to the
 * state a shovel flattens it into. Mixin replaces the throwing body.
 */
package com.pririvan.ridenroad.mixin;

import java.util.Map;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ShovelItem.class)
public interface ShovelItemAccessor {
    @Accessor("FLATTENABLES")
    static Map<Block, BlockState> getFlattenables() {
        throw new AssertionError();
    }
}
