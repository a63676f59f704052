// Stand-in for the game's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public final class Registries {
    public static final ResourceKey<?> BLOCK = new ResourceKey<>(Identifier.withDefaultNamespace("block"));
    public static final ResourceKey<?> ITEM = new ResourceKey<>(Identifier.withDefaultNamespace("item"));
}
