/*
 * Full-screen native ad for "result_inter", opened by BoostActivity with request code 2. Closing
 * sets RESULT_OK and finishes, and BoostActivity's onActivityResult then opens the finished
 * screen.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.os.Bundle;
import android.util.Log;

import com.lorrivel.FullscreenNativeAdActivity;

public class ResultFullActivity extends FullscreenNativeAdActivity {

    private static final String TAG = ResultFullActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    protected String getPlacementId() {
        return "result_inter";
    }

    @Override
    protected void closeAd() {
        // BoostActivity checks only the request code, so the result value does not change what it
        // does next.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void setupAd() {

    }
}
