package com.lorrivel;

import com.google.gson.JsonObject;

import java.util.Set;

/**
 * One JSON object of a remote config, read by key.
 */
public class RemoteConfig2 {
    private final JsonObject object;

    RemoteConfig2(JsonObject object) {
        this.object = object;
    }

    public Set<String> keySet() {
        return object.keySet();
    }

    public Set<String> getKeys() {
        return keySet();
    }

    /**
     * Returns null for a key that is absent.
     */
    public ConfigEntry get(String key) {
        return object.has(key) ? new ConfigEntry(object.get(key)) : null;
    }

    public ConfigEntry getValue(String key) {
        return get(key);
    }
}
