/*
 * Full-screen native ad for "sche_close_inter", opened from the schedule screen when the switch is
 * turned off and the ad is cached; closing it sets RESULT_OK and finishes.
 */
package welrotra.easycleanphone.professionalapp.view;

import com.lorrivel.FullscreenNativeAdActivity;

public class ScheCloseFullActivity extends FullscreenNativeAdActivity {

    @Override
    protected String getPlacementId() {
        return "sche_close_inter";
    }

    @Override
    protected void closeAd() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void setupAd() {

    }
}
