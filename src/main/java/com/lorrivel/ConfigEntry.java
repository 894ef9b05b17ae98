package com.lorrivel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One JSON value of a remote config. A value of another JSON kind than the one asked for throws,
 * as Gson does.
 */
public class ConfigEntry {
    private final JsonElement element;

    ConfigEntry(JsonElement element) {
        this.element = element;
    }

    /**
     * Returns null for a JSON null.
     */
    public ConfigSection getAsConfig() {
        return element.isJsonNull() ? null : new ConfigSection(element.getAsJsonObject());
    }

    public String getAsString() {
        return element.getAsString();
    }

    public boolean getAsBoolean() {
        return element.getAsBoolean();
    }

    public int getAsInt() {
        return element.getAsInt();
    }

    public float getAsFloat() {
        return element.getAsFloat();
    }

    /**
     * The entries of a JSON array; a JSON null in it gives a null entry.
     */
    public List<ConfigEntry> getAsEntries() {
        JsonArray array = element.getAsJsonArray();
        List<ConfigEntry> entries = new ArrayList<>(array.size());
        for (JsonElement item : array) {
            entries.add(item.isJsonNull() ? null : new ConfigEntry(item));
        }
        return entries;
    }

    public long getAsLong() {
        return element.getAsLong();
    }
}
