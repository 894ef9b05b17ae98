/*
 * Holds one placement's settings, filled by applyConfig from a ConfigSection and read back through
 * getters, plus a list of AdUnitConfig entries parsed the same way. Each key name is obtained by
 * decrypting an EncryptedValue field with the context at every lookup. A field changes only when
 * its key is present in the section, so absent keys keep their defaults or values from an earlier
 * call.
 */
package com.lorrivel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    private boolean boolSetting;
    private int intSetting;
    private float floatSetting;
    private int secondIntSetting;
    /**
     * Stays null until a section holding the unit list key is applied, so getItems can return
     * null.
     */
    private List<AdUnitConfig> unitConfigs;
    private float secondFloatSetting;

    private EncryptedValue boolSettingKey = new EncryptedValue("juC9SijFQjJbXT6JxjCHmA==", "sdfiifwc");
    private EncryptedValue unitConfigsKey = new EncryptedValue("JTOo1Zbzum8=", "ppoisaww");
    private EncryptedValue intSettingKey = new EncryptedValue("9RkWXJxSpLewrUOwO1q/7A==", "cv87s8or");
    private EncryptedValue floatSettingKey = new EncryptedValue("strbcxgOinU=", "pcpociur");
    private EncryptedValue secondIntSettingKey = new EncryptedValue("GPtLW7X6nD6R9U15mSYp6w==", "6999s8dr");
    private EncryptedValue secondFloatSettingKey = new EncryptedValue("EZinTWcn8xAm0b6XysDGYQ==", "cppoiser");

    /**
     * getCount returns the value read under secondIntSettingKey; the other number and flag getters
     * likewise return the field paired with their key, zero or false when never set.
     */
    public int getCount() {
        return secondIntSetting;
    }

    public List<AdUnitConfig> getItems() {
        return unitConfigs;
    }

    public float getRatio() {
        return floatSetting;
    }

    public int getLimit() {
        return intSetting;
    }

    public void applyConfig(Context context, ConfigSection section) {
        if (section == null) return;
        if (section.keySet().contains(boolSettingKey.decrypt(context))) {
            boolSetting = section.get(boolSettingKey.decrypt(context)).getAsBoolean();
        }
        if (section.keySet().contains(intSettingKey.decrypt(context))) {
            intSetting = section.get(intSettingKey.decrypt(context)).getAsInt();
        }
        if (section.keySet().contains(floatSettingKey.decrypt(context))) {
            floatSetting = section.get(floatSettingKey.decrypt(context)).getAsFloat();
        }
        if (section.keySet().contains(secondIntSettingKey.decrypt(context))) {
            secondIntSetting = section.get(secondIntSettingKey.decrypt(context)).getAsInt();
        }
        if (section.keySet().contains(secondFloatSettingKey.decrypt(context))) {
            secondFloatSetting = section.get(secondFloatSettingKey.decrypt(context)).getAsFloat();
        }
        if (section.keySet().contains(unitConfigsKey.decrypt(context))) {
            // The list is rebuilt whenever the key is present, so units are replaced rather than
            // appended across calls.
            unitConfigs = new ArrayList<>();
            for (ConfigEntry entry : section.get(unitConfigsKey.decrypt(context)).getAsEntries()) {
                // Null entries are skipped; an entry whose getAsConfig is null still adds an
                // AdUnitConfig that keeps its defaults, since its applyConfig returns at once on
                // null.
                if (entry == null) continue;
                AdUnitConfig config = new AdUnitConfig();
                config.applyConfig(context, entry.getAsConfig());
                unitConfigs.add(config);
            }
        }
    }

    public boolean isEnabled() {
        return boolSetting;
    }

    public float getThreshold() {
        return secondFloatSetting;
    }
}
