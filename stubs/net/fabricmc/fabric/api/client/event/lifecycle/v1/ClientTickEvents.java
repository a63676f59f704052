// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.function.*;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;

public final class ClientTickEvents {
    /**
     * Listeners are plain Consumers here, not Fabric's EndTick interface.
     */
    public static final Event<Consumer<Minecraft>> END_CLIENT_TICK = new Event<>(listeners -> client -> listeners.forEach(listener -> listener.accept(client)));
}
