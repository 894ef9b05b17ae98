/*
 * Wraps a ciphertext and its key, and decrypts on demand through the Analytics singleton. The
 * first use creates that singleton and starts all of its SDKs.
 */
package com.lorrivel;

import android.content.Context;

public class EncryptedValue {
    private String encryptedText;
    private String decryptKey;

    public EncryptedValue(String encryptedText, String decryptKey) {
        this.encryptedText = encryptedText;
        this.decryptKey = decryptKey;
    }

    public String decrypt(Context context) {
        return Analytics.getInstance(context).decryptValue(encryptedText, decryptKey);
    }
}
