package events;

import java.util.concurrent.Executor;

/**
 * Registers listeners per event type, each run on its given executor.
 */
public interface ListenerRegistrar {
    void register(Class eventType, Executor executor, Listener listener);

    void unregister(Class eventType, Listener listener);

}
