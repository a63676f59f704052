// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType type;
    private final Level level;
    private Entity vehicle;
    private double x;
    private double y;
    private double z;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(x - half, z - half, x + half, z + half);
    }

    /**
     * Worked out here from a whole-number Y above a non-air block, unlike the game, where this
     * returns a flag set by movement.
     */
    public boolean onGround() {
        return y == Math.floor(y) && !level.getBlockState(BlockPos.containing(x, y - 1, z)).isAir();
    }

    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getRootVehicle() {
        return vehicle == null ? this : vehicle.getRootVehicle();
    }
}
