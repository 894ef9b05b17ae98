/*
 * Holds one ad unit's settings, filled by applyConfig from a ConfigSection whose key names are
 * decrypted from EncryptedValue fields at each lookup. Only keys present in the section overwrite
 * fields, so repeated calls merge values rather than reset them.
 */
package com.lorrivel;

import android.content.Context;

public class AdUnitConfig {
    private String textSetting;
    private String secondTextSetting;
    /**
     * Defaults to true, so a unit whose section omits this key reports isEnabled as true; the
     * number settings default to zero and the strings to null.
     */
    private boolean boolSetting = true;
    private int intSetting;
    private int secondIntSetting;
    private int thirdIntSetting;
    private float floatSetting;

    private EncryptedValue textSettingKey = new EncryptedValue("WotbzttiQrk=", "csoisiwx");
    private EncryptedValue secondTextSettingKey = new EncryptedValue("PCMNyHJhAHc=", "soxpsoew");
    private EncryptedValue boolSettingKey = new EncryptedValue("mUhKFwAlzVbYmJ8/n9pdKA==", "xppaosde");
    private EncryptedValue intSettingKey = new EncryptedValue("/pPLi2RI2Bg=", "xasoiewq");
    private EncryptedValue secondIntSettingKey = new EncryptedValue("InMzFKQNt8/X6PKgXMxYNQ==", "gdisowws");
    private EncryptedValue thirdIntSettingKey = new EncryptedValue("lliy/Vq+UJ8=", "9s9d87rq");
    private EncryptedValue floatSettingKey = new EncryptedValue("T8sIionKi1o=", "c9s88r8w");

    public String getUnitId() {
        return textSetting;
    }

    /**
     * Returns the value read under thirdIntSettingKey.
     */
    public int getTimeout() {
        return thirdIntSetting;
    }

    public boolean isEnabled() {
        return boolSetting;
    }

    public String getLabel() {
        return secondTextSetting;
    }

    /**
     * A null section returns at once and leaves all defaults; each present key is decrypted twice
     * per call, once to test membership and once to read.
     */
    public void applyConfig(Context context, ConfigSection section) {
        if (section == null) return;
        if (section.keySet().contains(textSettingKey.decrypt(context))) {
            textSetting = section.get(textSettingKey.decrypt(context)).getAsString();
        }
        if (section.keySet().contains(secondTextSettingKey.decrypt(context))) {
            secondTextSetting = section.get(secondTextSettingKey.decrypt(context)).getAsString();
        }
        if (section.keySet().contains(boolSettingKey.decrypt(context))) {
            boolSetting = section.get(boolSettingKey.decrypt(context)).getAsBoolean();
        }
        if (section.keySet().contains(intSettingKey.decrypt(context))) {
            intSetting = section.get(intSettingKey.decrypt(context)).getAsInt();
        }
        if (section.keySet().contains(secondIntSettingKey.decrypt(context))) {
            secondIntSetting = section.get(secondIntSettingKey.decrypt(context)).getAsInt();
        }
        if (section.keySet().contains(thirdIntSettingKey.decrypt(context))) {
            thirdIntSetting = section.get(thirdIntSettingKey.decrypt(context)).getAsInt();
        }
        if (section.keySet().contains(floatSettingKey.decrypt(context))) {
            floatSetting = section.get(floatSettingKey.decrypt(context)).getAsFloat();
        }
    }

    /**
     * Returns the value read under secondIntSettingKey, zero when the key was never present.
     */
    public int getMaxImpressions() {
        return secondIntSetting;
    }

    public float getRate() {
        return floatSetting;
    }

    /**
     * Returns the value read under intSettingKey, zero when absent.
     */
    public int getWeight() {
        return intSetting;
    }
}
