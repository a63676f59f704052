// Stand-in for the game's AABB.
package net.minecraft.world.phys;

public record AABB(double minX, double minZ, double maxX, double maxZ) {
    public double getXsize() {
        return maxX - minX;
    }

    public double getZsize() {
        return maxZ - minZ;
    }
}
