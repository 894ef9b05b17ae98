/*
 * Activity base that starts its work from onCreate and exposes a CleanCallback. The scan, list,
 * clean and cleaned fragments report each stage through it. getCallback returns the protected
 * field as it is, so subclasses set it.
 */
package com.lorrivel;

import android.os.Bundle;

import java.util.List;

public abstract class CleanActivity extends TrackedActivity {
    protected CleanCallback callback;

    public CleanCallback getCallback() {
        return callback;
    }

    public interface CleanCallback {
        public void onScanResult(List<AppInfo> apps);

        public void onAppsSelected(List<AppInfo> apps);

        public void onCleanFinished();

        public void onAnimFinished();
    }

    public abstract void startWork();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startWork();
    }

}
