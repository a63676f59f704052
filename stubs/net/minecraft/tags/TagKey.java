// Stand-in for the game's TagKey.
package net.minecraft.tags;

import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<?> registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<?> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }
}
