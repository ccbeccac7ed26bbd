// Stand-in for Bukkit's PluginManager: hands events to the registered @EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class))
				handlers.put(m, listener);
	}

	public void callEvent(Object event) {
		for (EventPriority priority : EventPriority.values())
			for (Map.Entry<Method, Listener> h : handlers.entrySet())
				if (h.getKey().getAnnotation(EventHandler.class).priority() == priority && h.getKey().getParameterTypes()[0].isInstance(event))
					try {
						h.getKey().invoke(h.getValue(), event);
					} catch (ReflectiveOperationException e) {
						// A handler's exception stops the call here; Bukkit logs it and goes on.
						throw new RuntimeException(e);
					}
	}

	public void clearPlugins() {
		handlers.clear();
	}
}
