/*
 * Activity base that reports lifecycle steps under getScreenName, which defaults to the simple
 * class name. onStart and onStop send forced ACT_START_ and ACT_STOP_ events. onResume and onPause
 * drive logPageStart and logPageEnd, adding TCAgent page timing and Firebase page events.
 */
package com.lorrivel;

import android.app.Activity;

public class TrackedActivity extends Activity {
    public String getScreenName() { return this.getClass().getSimpleName(); }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance(this).logActStart(getScreenName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.getInstance(this).logPageEnd(getScreenName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance(this).logPageStart(getScreenName());

    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance(this).logActStop(getScreenName());
    }
}
