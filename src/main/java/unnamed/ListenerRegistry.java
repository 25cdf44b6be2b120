package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listeners of each download, keyed by URL.
 */
class ListenerRegistry {
    private final Map<String, List<Task>> listeners = new HashMap<String, List<Task>>();

    ListenerRegistry(Context context) {
    }

    void addListener(Task task) {
        List<Task> list = listeners.get(task.getUrl());
        if (list == null) {
            list = new ArrayList<Task>();
            listeners.put(task.getUrl(), list);
        }
        list.add(task);
    }

    void removeListener(Task task) {
        List<Task> list = listeners.get(task.getUrl());
        if (list != null) {
            list.remove(task);
        }
    }

    /**
     * Empties the URL's list; the entry stays.
     */
    void clearListenersFor(String key) {
        List<Task> list = listeners.get(key);
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Drops the URL's entry.
     */
    void removeListenersFor(String key) {
        listeners.remove(key);
    }

    /**
     * A copy, so listeners may unregister while it is walked. Empty for an unknown URL.
     */
    List<Task> getListeners(String key) {
        List<Task> list = listeners.get(key);
        return list == null ? new ArrayList<Task>() : new ArrayList<Task>(list);
    }
}
