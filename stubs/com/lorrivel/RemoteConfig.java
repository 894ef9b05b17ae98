package com.lorrivel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served here). It serves the key/value pairs of a local
 * JSON object file, whose path is the system property "remoteconfig.file" (default
 * "remote-config.json"). A fetch reads the file on the main looper and fails when there is none;
 * activate makes the fetched values the ones getString returns. A value that is not a JSON string
 * is served as its JSON text, and a missing key as "".
 */
public class RemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static RemoteConfig instance;

    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public ConfigTask<Void> fetch() {
        final ConfigTask<Void> task = new ConfigTask<>();
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                File file = new File(System.getProperty(FILE_PROPERTY, "remote-config.json"));
                try {
                    FileInputStream in = new FileInputStream(file);
                    JsonObject values = com.google.gson.JsonParser
                            .parseString(StringUtils.readToString(in, "utf-8")).getAsJsonObject();
                    in.close();
                    Map<String, String> read = new HashMap<>();
                    for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                        JsonElement value = entry.getValue();
                        boolean text = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
                        read.put(entry.getKey(), text ? value.getAsString() : value.toString());
                    }
                    fetched = read;
                    task.succeed(null);
                } catch (Exception e) {
                    task.fail(e);
                }
            }
        });
        return task;
    }

    public boolean activate() {
        active = fetched;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
