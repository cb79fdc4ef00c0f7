// Stand-in of the Bukkit server API: holds the listeners' handlers and calls them for each event, by priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    // the handlers' methods, by priority
    private final List<Method> methods = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.put(method, listener);
                methods.add(method);
            }
        }
        methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
    }

    // Every handler that takes the event is called, also after an earlier one cancelled it
    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Method method : methods) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(handlers.get(method), event);
            }
        }
    }
}
