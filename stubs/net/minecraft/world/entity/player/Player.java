// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends Entity {
    private final Abilities abilities = new Abilities();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private boolean spectator;

    public Player(Level level) {
        super(null, level);
    }

    public boolean isSpectator() {
        return spectator;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * Creative gets mayBuild false here, unlike the game, where creative players may build.
     */
    public void setGameMode(String mode) {
        spectator = mode.equals("spectator");
        abilities.mayBuild = mode.equals("survival");
    }

    public static class Abilities {
        public boolean mayBuild = true;
    }
}
