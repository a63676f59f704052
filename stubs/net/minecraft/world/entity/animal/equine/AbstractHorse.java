// Stand-in for the game's AbstractHorse.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Extends Entity directly, where the game's class extends Animal.
 */
public abstract class AbstractHorse extends Entity {
    protected AbstractHorse(EntityType type, Level level) {
        super(type, level);
    }
}
