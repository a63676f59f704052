// Stand-in for the game's ShovelItem.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class ShovelItem extends Item {
    protected static final Map<Block, BlockState> FLATTENABLES = new HashMap<>();

    static {
        BlockState path = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("dirt_path")).defaultBlockState();
        for (String id : "grass_block dirt podzol coarse_dirt mycelium rooted_dirt".split(" ")) {
            FLATTENABLES.put(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(id)), path);
        }
    }

    /**
     * Takes only max damage, where the game's constructor takes a tool material and item
     * properties.
     */
    public ShovelItem(int maxDamage) {
        super(maxDamage, Set.of(ItemTags.SHOVELS));
    }
}
