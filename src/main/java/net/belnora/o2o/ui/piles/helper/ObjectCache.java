/*
 * Keeps a process-wide map from keys to objects. getInstance lazily creates one shared instance,
 * and put, get and clear all work on its single HashMap, so any caller can read what another
 * stored.
 */
package net.belnora.o2o.ui.piles.helper;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache<T> {
    private Map<String, T> cache = new HashMap<>();
    private static ObjectCache instance;
    private ObjectCache(){

    }
    public static ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    /**
     * Returns the shared instance so calls can chain; putting an existing key replaces the old
     * value, and get on an unknown key returns null.
     */
    public ObjectCache put(String key, T object) {
        cache.put(key, object);
        return instance;
    }

    public T get(String key) {
        return cache.get(key);
    }


    public void clear() {
        if (cache != null && cache.size() > 0) {
            cache.clear();
        }
    }
}
