// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private Item item;
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    /**
     * An empty stack throws here; in the game it simply matches no tag.
     */
    public boolean is(TagKey<Item> tag) {
        return item.tags.contains(tag);
    }

    public int getDamageValue() {
        return damage;
    }

    public void hurtAndBreak(int amount, Player player, InteractionHand hand) {
        damage += amount;
        if (damage >= item.maxDamage) {
            item = null;
        }
    }
}
