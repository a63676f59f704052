// Stand-in for the game's Item.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.tags.*;

public class Item {
    final int maxDamage;
    final Set<TagKey<Item>> tags;

    /**
     * Takes max damage and tags directly, not the game's Item.Properties.
     */
    public Item(int maxDamage, Set<TagKey<Item>> tags) {
        this.maxDamage = maxDamage;
        this.tags = tags;
    }
}
