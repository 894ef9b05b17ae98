package com.lorrivel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads and writes JSON with Gson. A ConfigSection is read from a JSON object; blank text gives
 * null, and malformed text throws.
 */
public class JsonParser {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ConfigSection.class, new JsonDeserializer<ConfigSection>() {
                @Override
                public ConfigSection deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                    return new ConfigSection(json.getAsJsonObject());
                }
            })
            .create();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
