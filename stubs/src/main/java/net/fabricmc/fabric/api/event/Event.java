// Stand-in for Fabric API's net.fabricmc.fabric.api.event.Event: listeners in order, one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    /** Every event made, so that a new game started in the same JVM begins with no listeners. */
    private static final List<Event<?>> ALL = new ArrayList<>();

    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        ALL.add(this);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /** One callback that runs the listeners registered so far, in order. */
    public T invoker() {
        return invokerFactory.apply(List.copyOf(listeners));
    }

    public static void clearAllListeners() {
        ALL.forEach(event -> event.listeners.clear());
    }
}
