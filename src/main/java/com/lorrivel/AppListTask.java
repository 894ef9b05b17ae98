/*
 * Runnable base that carries an app list, set through setApps, for subclasses to use when run.
 */
package com.lorrivel;

import java.util.List;

public abstract class AppListTask implements Runnable {

    protected List<AppInfo> apps;

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
    }

}
