/*
 * Parses a map of named AdConfig objects and one text value from a ConfigSection, decrypting each
 * key name with the context before the lookup; getConfig then finds a placement by name.
 */
package com.lorrivel;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdConfigSet {
    private Map<String, AdConfig> configMap;
    private String textSetting;

    private EncryptedValue configMapKey = new EncryptedValue("2py5VCiQSw/dnR2Rc8Vvuw==", "pcosdmos");
    private EncryptedValue textSettingKey = new EncryptedValue("iJ5MS4X0GiU=", "sdiuuici");

    public String getVersion() {
        return textSetting;
    }

    public AdConfig getConfig(String name) {
        // Returns null both before any map was parsed and when the name is absent.
        if (configMap == null) return null;
        return configMap.get(name);
    }

    public Map<String, AdConfig> getConfigs() {
        return configMap;
    }

    public void applyConfig(Context context, ConfigSection section) {
        if (section == null) return;
        if (section.keySet().contains(configMapKey.decrypt(context))) {
            ConfigSection subSection = section.get(configMapKey.decrypt(context)).getAsConfig();
            if (subSection != null) {
                // The map is rebuilt only when the sub-section is non-null, otherwise the previous
                // map stays; every sub-key yields an AdConfig, and one whose value is not a
                // section keeps its defaults.
                configMap = new HashMap<>(subSection.keySet().size());
                for (String key : subSection.keySet()) {
                    AdConfig config = new AdConfig();
                    config.applyConfig(context, subSection.get(key).getAsConfig());
                    configMap.put(key, config);
                }
            }
        }
        if (section.keySet().contains(textSettingKey.decrypt(context))) {
            textSetting = section.get(textSettingKey.decrypt(context)).getAsString();
        }
    }
}
