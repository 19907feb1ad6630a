/*
 * Keeps one lazily created, process-wide map from string keys to arbitrary values. Once created,
 * getInstance returns the same object on every call, and put replaces any earlier value under the
 * same key.
 */
package net.belnora.o2o.helper;

import java.util.HashMap;
import java.util.Map;

public class GlobalStore {

    private Map<String, Object> dataMap;

    public static GlobalStore getInstance() {
        if(instance == null) {
            synchronized(GlobalStore.class) {
                if(instance == null) {
                    synchronized(GlobalStore.class) {
                        instance = new GlobalStore();
                    }
                }
            }
        }
        return instance;
    }

    private static volatile GlobalStore instance;

    private GlobalStore() {
        dataMap = new HashMap<>();
    }

    public void put(String key, Object value) {
        dataMap.put(key, value);
    }

    public Object get(String key) {
        return dataMap.get(key);
    }

    public void setIsGuoQin(int value) {
        put("isGuoQin", value);
    }

    /**
     * Reads what setIsGuoQin stored and returns 0 when nothing is stored; a non-Integer put under
     * the same key makes the cast throw ClassCastException.
     */
    public int getIsGuoQin() {
        Integer value = (Integer)get("isGuoQin");
        if (value == null) {
            return 0;
        } else {
            return value;
        }
    }
}
