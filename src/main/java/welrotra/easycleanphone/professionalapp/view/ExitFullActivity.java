/*
 * Full-screen native ad for "sche_exit_inter"; closing it starts ExitActivity, which clears the
 * task, and then finishes this activity.
 */
package welrotra.easycleanphone.professionalapp.view;

import com.lorrivel.FullscreenNativeAdActivity;

public class ExitFullActivity extends FullscreenNativeAdActivity {

    @Override
    protected String getPlacementId() {
        return "sche_exit_inter";
    }

    @Override
    protected void closeAd() {
        ExitActivity.start(this);
        finish();
    }

    @Override
    protected void setupAd() {

    }
}
