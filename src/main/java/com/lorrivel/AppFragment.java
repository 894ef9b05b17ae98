/*
 * Fragment base that keeps an app list, set from outside, for subclasses to read.
 */
package com.lorrivel;

import java.util.List;

public class AppFragment extends TrackedFragment {

    protected List<AppInfo> apps;

    public void setApps(List<AppInfo> apps) {
        this.apps = apps;
    }

}
