// Stand-in for the game's client.
package net.minecraft.client;

import net.minecraft.client.player.*;
import net.minecraft.server.level.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Gui gui = new Gui(null);
    public final Options options = new Options();
    public LocalPlayer player;
    public Connection connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Connection getConnection() {
        return connection;
    }

    public record Gui(Object screen) {
    }

    public static class Options {
        public KeyMapping keyUse = new KeyMapping(false);
    }

    public record KeyMapping(boolean isDown) {
    }

    /**
     * Holds the server player itself, while the game's connection reaches the server only by
     * packets.
     */
    public record Connection(ServerPlayer player) {
    }
}
