// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.*;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
    }

    /**
     * Unlike Fabric's Event, there is no register overload that takes a phase.
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    public static <T> InteractionResult firstResult(List<T> listeners, Function<T, InteractionResult> call) {
        return listeners.stream().map(call).filter(result -> result != InteractionResult.PASS).findFirst().orElse(InteractionResult.PASS);
    }
}
