// Stand-in for the game's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    /**
     * Nothing is validated here, while the game's version throws on invalid characters.
     */
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier tryParse(String id) {
        String[] parts = (id.contains(":") ? id : "minecraft:" + id).split(":");
        return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? new Identifier(parts[0], parts[1]) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
