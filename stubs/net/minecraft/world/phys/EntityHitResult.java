// Stand-in for the game's EntityHitResult.
package net.minecraft.world.phys;

import net.minecraft.world.entity.*;

public record EntityHitResult(Entity getEntity) {
}
