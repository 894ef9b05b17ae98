package com.lorrivel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * One JSON object of a remote config, read by key. Gson reads it from a JSON object; blank text
 * gives null, and malformed text throws.
 */
@JsonAdapter(ConfigSection.Deserializer.class)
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

    static class Deserializer implements JsonDeserializer<ConfigSection> {
        @Override
        public ConfigSection deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return new ConfigSection(json.getAsJsonObject());
        }
    }
}
