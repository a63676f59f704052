// Stand-in for the game's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
    public static final ResourceKey<?> BLOCK = new ResourceKey<>(null, Identifier.withDefaultNamespace("block"));
    public static final ResourceKey<?> ITEM = new ResourceKey<>(null, Identifier.withDefaultNamespace("item"));
}
