/*
 * Finished screen after a boost. It marks BoostState as boosted, shrinks one view's height from
 * the full screen height to a dimension resource with a slight overshoot, and shows the result
 * banner once the animation ends. start sets its launch flags from the source type the same way
 * BoostActivity does.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.AdManager;
import com.lorrivel.BoostState;
import com.lorrivel.DisplayUtils;
import com.lorrivel.TrackedActivity;

public class FuncFinishedActivity extends TrackedActivity {

    private static final String TAG = FuncFinishedActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ViewGroup adContainer;
    private View animatedView;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.hs);
        adContainer = (ViewGroup) findViewById(R.id.fx);
        animatedView = findViewById(R.id.en);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Type 1 uses CLEAR_TOP; any other type uses CLEAR_TASK, the same split as
     * BoostActivity.start.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FuncFinishedActivity.class);
        intent.putExtra("source_type", type);
        intent.setFlags(type == 1
                ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void loadBannerAd() {
        // AdManager gets the application context, while the request carries this activity, the row
        // layout index and the container found in initViews.
        AdManager.getInstance(MyAPP.getInstance()).showAd("result_banner",
                new AdManager.ShowRequest.Builder()
                        .setActivity(this)
                        .setIndex(R.layout.bl)
                        .setContainer(adContainer)
                        .build());
    }

    private void startAnimation() {
        // Posting to the view delays the work until it is attached, so its layout params can be
        // read and changed.
        animatedView.post(new Runnable() {
            @Override public void run() {
                ViewGroup.LayoutParams params = animatedView.getLayoutParams();
                // The start height is the screen's y size, already in pixels. The animation then
                // moves it to R.dimen.f6.
                params.height = DisplayUtils.getScreenSize(FuncFinishedActivity.this).y;
                animatedView.setLayoutParams(params);
                // Starts from the height just set. getDimensionPixelSize gives the end in pixels
                // too, so both bounds use the same unit.
                final ValueAnimator ofInt = ValueAnimator.ofInt(animatedView.getLayoutParams().height,
                        getResources().getDimensionPixelSize(R.dimen.f6));
                ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the value back, and setLayoutParams requests a new
                        // layout at that height.
                        int value = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = animatedView.getLayoutParams();
                        params.height = value;
                        animatedView.setLayoutParams(params);
                    }
                });

                ofInt.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animator) {

                    }

                    @Override public void onAnimationEnd(Animator animator) {
                        Log.d(TAG, "onAnimationEnd");
                        // The banner waits until the height has settled, so it loads into the
                        // final layout.
                        loadBannerAd();
                    }

                    @Override public void onAnimationCancel(Animator animator) {

                    }

                    @Override public void onAnimationRepeat(Animator animator) {

                    }
                });
                // With tension 1.2 the height goes a little past the target before settling back
                // on it.
                ofInt.setInterpolator(new OvershootInterpolator(1.2f));
                // Runs for 500 ms.
                ofInt.setDuration(500).start();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        // Set on every create, before the views and animation are set up.
        BoostState.setBoosted(true);
        initViews();

        startAnimation();
    }
}
