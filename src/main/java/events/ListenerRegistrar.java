/*
 * Contract for adding and removing event handlers by event class, where register also names the
 * Executor that runs the handler.
 */
package events;

import com.google.firebase.events.EventHandler;

import java.util.concurrent.Executor;

public interface ListenerRegistrar {
    void register(Class eventType, Executor executor, EventHandler listener);

    void unregister(Class eventType, EventHandler listener);

}
