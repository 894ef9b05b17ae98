/*
 * Holds six pairs of settings, each an on/off flag and a delay, and fills them from a
 * ConfigSection whose key names are stored encrypted. loadSettings decrypts each key with the
 * given context and copies a value only when its key is present. Flags start true and delays start
 * at -1 until a config supplies them. Only the primary and senary pairs can be read from outside,
 * through getters.
 */
package com.lorrivel;

import android.content.Context;

public class CleanConfig {
    private static final String TAG = "dwo";

    /**
     * Each key name is kept as an EncryptedValue built from two strings. It becomes plain text
     * only through decrypt(context) while loading.
     */
    private EncryptedValue primaryEnabledKey = new EncryptedValue("jE4pXay/ZsRMsVgiueqyRQ==", "fiwoeisf");
    private EncryptedValue primaryDelayKey = new EncryptedValue("iST3D4QaCC0bph0mnsXsQQ==", "ffwerwda");
    private EncryptedValue secondaryEnabledKey = new EncryptedValue("gQPCg4xnXpMm39+Ra4n7QQ==", "dfwtefsf");
    private EncryptedValue secondaryDelayKey = new EncryptedValue("c0/yWe7roqAq/eyk4H7p5g==", "peoswrda");
    private EncryptedValue tertiaryEnabledKey = new EncryptedValue("yEQYPPL1HqOBg2z3QXMn/w==", "werdfwer");
    private EncryptedValue tertiaryDelayKey = new EncryptedValue("beVC5sOs9smaNX2cLUcpvssDMZGHQo6d", "luitfrte");
    private EncryptedValue quaternaryEnabledKey = new EncryptedValue("Wf82891kgd4=", "wdhvdftr");
    private EncryptedValue quaternaryDelayKey = new EncryptedValue("j8pGks+Gx9BFcfYuombEKA==", "outdrtws");
    private EncryptedValue quinaryEnabledKey = new EncryptedValue("YTzS8QlqPBelXmRI6NMlDg==", "vbdfgert");
    private EncryptedValue quinaryDelayKey = new EncryptedValue("g2/BnksUym6qR4zWgW3h1dpFPomp2C0H", "outhryff");
    private EncryptedValue senaryEnabledKey = new EncryptedValue("WKmKmxSezxtRKWSBuGOn9A==", "wer2dqwd");
    private EncryptedValue senaryDelayKey = new EncryptedValue("3m0KrTozrIfmDW8pZe+lYvN1hcpJN6ui", "mhgtyedw");

    /**
     * Every flag defaults to true and stays true for any key the config lacks.
     */
    private boolean primaryEnabled = true;
    /**
     * Every delay defaults to -1, so getPrimaryDelay and getSenaryDelay return -1 when their key
     * was never present.
     */
    private long primaryDelay = -1;
    private boolean secondaryEnabled = true;
    private long secondaryDelay = -1;
    private boolean tertiaryEnabled = true;
    private long tertiaryDelay = -1;
    private boolean quaternaryEnabled = true;
    private long quaternaryDelay = -1;
    private boolean quinaryEnabled = true;
    private long quinaryDelay = -1;
    private boolean senaryEnabled = true;
    private long senaryDelay = -1;

    /**
     * Returns the last loaded senary flag, or true if none was loaded.
     */
    public boolean isSenaryEnabled() {
        return senaryEnabled;
    }

    /**
     * Returns the last loaded primary delay, or -1.
     */
    public long getPrimaryDelay() {
        return primaryDelay;
    }

    /**
     * A null config leaves every field as it is. A key missing from keySet() is skipped, not
     * read. Each key is decrypted twice, once for the check and once for the lookup. Fields are
     * only overwritten and never reset, so a later call with fewer keys keeps earlier values.
     */
    public void loadSettings(Context context, ConfigSection config) {
        if (config == null) {
            return;
        }

        // The contains check tests only that the key is present; converting the value is left to
        // getAsBoolean.
        if (config.keySet().contains(primaryEnabledKey.decrypt(context))) {
            primaryEnabled = config.get(primaryEnabledKey.decrypt(context)).getAsBoolean();
        }

        // A present delay key replaces the default. For example, a stored 3000 makes
        // getPrimaryDelay return 3000 instead of -1.
        if (config.keySet().contains(primaryDelayKey.decrypt(context))) {
            primaryDelay = config.get(primaryDelayKey.decrypt(context)).getAsLong();
        }

        // The pairs are independent, so a missing flag key does not stop its delay key from
        // loading, and the reverse also holds.
        if (config.keySet().contains(secondaryEnabledKey.decrypt(context))) {
            secondaryEnabled = config.get(secondaryEnabledKey.decrypt(context)).getAsBoolean();
        }

        if (config.keySet().contains(secondaryDelayKey.decrypt(context))) {
            secondaryDelay = config.get(secondaryDelayKey.decrypt(context)).getAsLong();
        }

        if (config.keySet().contains(tertiaryEnabledKey.decrypt(context))) {
            tertiaryEnabled = config.get(tertiaryEnabledKey.decrypt(context)).getAsBoolean();
        }

        if (config.keySet().contains(tertiaryDelayKey.decrypt(context))) {
            tertiaryDelay = config.get(tertiaryDelayKey.decrypt(context)).getAsLong();
        }

        if (config.keySet().contains(quaternaryEnabledKey.decrypt(context))) {
            quaternaryEnabled = config.get(quaternaryEnabledKey.decrypt(context)).getAsBoolean();
        }

        if (config.keySet().contains(quaternaryDelayKey.decrypt(context))) {
            quaternaryDelay = config.get(quaternaryDelayKey.decrypt(context)).getAsLong();
        }

        if (config.keySet().contains(quinaryEnabledKey.decrypt(context))) {
            quinaryEnabled = config.get(quinaryEnabledKey.decrypt(context)).getAsBoolean();
        }

        if (config.keySet().contains(quinaryDelayKey.decrypt(context))) {
            quinaryDelay = config.get(quinaryDelayKey.decrypt(context)).getAsLong();
        }

        if (config.keySet().contains(senaryEnabledKey.decrypt(context))) {
            senaryEnabled = config.get(senaryEnabledKey.decrypt(context)).getAsBoolean();
        }

        // Last read; a config holding only this key changes senaryDelay alone.
        if (config.keySet().contains(senaryDelayKey.decrypt(context))) {
            senaryDelay = config.get(senaryDelayKey.decrypt(context)).getAsLong();
        }
    }

    /**
     * Returns the last loaded primary flag, or true if none was loaded.
     */
    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    /**
     * Returns the last loaded senary delay, or -1.
     */
    public long getSenaryDelay() {
        return senaryDelay;
    }
}
