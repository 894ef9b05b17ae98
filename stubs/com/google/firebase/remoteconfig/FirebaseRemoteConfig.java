package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrivel.StringUtils;
import com.lorrivel.StubAds;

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
public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> fetch() {
        final TaskCompletionSource<Void> task = new TaskCompletionSource<>();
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
                    task.setResult(null);
                } catch (Exception e) {
                    task.setException(e);
                }
            }
        });
        return task.getTask();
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
