/*
 * Turns activity lifecycle callbacks into app-wide foreground and background events for a
 * subclass. Every resume calls onAppForeground and cancels any pending check. Every pause posts a
 * check to MyAPP's handler 500 ms later, and that check calls onAppBackground only if no resume
 * came in between. The resumed and paused flags are shared between the callbacks and that delayed
 * Runnable.
 */
package com.lorrivel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import welrotra.easycleanphone.professionalapp.MyAPP;

public abstract class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {
    private boolean resumed = false;
    private boolean paused = false;
    private Runnable pendingCheck;

    public ForegroundWatcher() {
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
        this.paused = true;
        // Removing the previous check keeps only one pending at a time, so quick pauses restart
        // the wait.
        if (this.pendingCheck != null) {
            MyAPP.getInstance().getHandler().removeCallbacks(this.pendingCheck);
        }

        this.pendingCheck = new Runnable() {
            public void run() {
                if (ForegroundWatcher.this.resumed && ForegroundWatcher.this.paused) {
                    // Clearing resumed prevents a second background report until another resume.
                    ForegroundWatcher.this.resumed = false;
                    ForegroundWatcher.this.onAppBackground();
                }

            }
        };
        MyAPP.getInstance().getHandler().postDelayed(this.pendingCheck, 500L);
    }

    public abstract void onAppForeground();

    public abstract void onAppBackground();

    public void onActivityResumed(Activity activity) {
        this.resumed = true;
        this.paused = false;
        if (this.pendingCheck != null) {
            MyAPP.getInstance().getHandler().removeCallbacks(this.pendingCheck);
        }

        this.onAppForeground();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
