package com.lorrivel;

import com.google.gson.JsonObject;

import java.util.Set;

/**
 * One JSON object of a remote config, read by key.
 */
public class ConfigSection {
    private final JsonObject object;

    ConfigSection(JsonObject object) {
        this.object = object;
    }

    public Set<String> keySet() {
        return object.keySet();
    }

    /**
     * Returns null for a key that is absent.
     */
    public ConfigEntry get(String key) {
        return object.has(key) ? new ConfigEntry(object.get(key)) : null;
    }
}
