// Stand-in for the game's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.equine.*;
import net.minecraft.world.level.*;

public class EntityType {
    final float width;
    private final boolean horse;

    public EntityType(float width, boolean horse) {
        this.width = width;
        this.horse = horse;
    }

    public Entity create(Level level) {
        // Makes only a generic horse or plain entity.
        return horse ? new AbstractHorse(this, level) { } : new Entity(this, level);
    }
}
