/*
 * Plain holder for one app's package name, display label and icon. Every field starts null and is
 * filled only through its setter, with no checks.
 */
package com.lorrivel;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private String packageName;

    private CharSequence label;

    private Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
