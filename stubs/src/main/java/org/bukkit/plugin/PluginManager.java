// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Passes each event to the @EventHandler methods that take it, in priority order. */
public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Plugin is ignored; Bukkit rejects a disabled one.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count; Bukkit also takes private handler methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null) {
                handlers.add(new Handler(listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    /** A handler that throws is reported, as a server does, and the others still run. */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            boolean skip = handler.annotation.ignoreCancelled() && event instanceof Cancellable && event.isCancelled();
            if (skip || !handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getSimpleName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Handler {
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
