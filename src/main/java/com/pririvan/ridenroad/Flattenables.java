/*
 * Maps a block to the state a shovel would flatten it into, for use by the paver. It asks the
 * vanilla shovel table through ShovelItemAccessor first and uses it whenever that map is non-null
 * and non-empty. Only otherwise does it fall back to a table built once from a fixed list of block
 * names, each mapped to the default dirt path state.
 */
package com.pririvan.ridenroad;

import com.pririvan.ridenroad.mixin.ShovelItemAccessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class Flattenables {
    private static final List<String> FALLBACK_INPUTS = List.of("grass_block", "dirt", "podzol", "coarse_dirt", "mycelium", "rooted_dirt");
    /**
     * Built lazily on first need and then kept for good, even if it came out empty because
     * dirt_path could not be found.
     */
    private static Map<Block, BlockState> fallback;

    private Flattenables() {
    }

    @Nullable
    public static BlockState result(BlockState state) {
        Map<Block, BlockState> vanilla = ShovelItemAccessor.getFlattenables();
        if (vanilla != null && !vanilla.isEmpty()) {
            // Returns null for any block without an entry; the fallback table is never consulted
            // while the vanilla map is populated.
            return vanilla.get(state.getBlock());
        }

        return fallback().get(state.getBlock());
    }

    private static Map<Block, BlockState> fallback() {
        if (fallback == null) {
            Map<Block, BlockState> map = new HashMap<>();
            Block path = block("dirt_path");
            if (path != null) {
                for (String name : FALLBACK_INPUTS) {
                    Block input = block(name);
                    if (input != null && input != path) {
                        map.put(input, path.defaultBlockState());
                    }
                }
            }

            fallback = map;
        }
        return fallback;
    }

    @Nullable
    private static Block block(String name) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(name));
    }
}
