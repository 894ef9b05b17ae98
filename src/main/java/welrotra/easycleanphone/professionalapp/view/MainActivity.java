/*
 * Home screen with boost and schedule buttons, a drawer whose privacy item opens
 * CommonWebActivity, and an SVGA animation; a rate dialog may show on each resume. Ten seconds
 * after create, a handler message shows the "mainBanner" ad in adContainer. While that ad is
 * cached or loaded, its layout is visible and both buttons are disabled. Clicking the ad, closing
 * it or tapping the close container hides the layout and enables the buttons again. The exit ad
 * placement is preloaded on create.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.AdListener;
import com.lorrivel.AdManager;
import com.lorrivel.BoostState;
import com.lorrivel.DeviceIds;
import com.lorrivel.RateDialog;
import com.lorrivel.SvgLoader;
import com.lorrivel.TrackedActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class MainActivity extends TrackedActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private DrawerLayout drawerLayout;
    private View boostButton, alarmButton;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private SVGAImageView homeAnimation;
    private ViewGroup adContainer, adLayout, adCloseContainer;
    /**
     * Built in initViews; checkAndShowPrompt creates a new one if it is null.
     */
    private RateDialog promptDialog;

    /**
     * Any message shows the banner; onCreate sends what 1 and onDestroy removes it.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showMainAd();
        }
    };

    private void showMainAd() {
        Log.d(TAG, "showMainAD");
        AdManager.getInstance(this).showAd("mainBanner",
                new AdManager.ShowRequest.Builder()
                        .setContainer(adContainer)
                        .setListener(new AdListener() {
                            @Override
                            public <T> void onNoCache(T object) {
                                super.onNoCache(object);
                                Log.d(TAG, "onNoCached");
                            }

                            @Override
                            public void onAdFailed(int from, String errorMsg) {
                                super.onAdFailed(from, errorMsg);
                                Log.d(TAG, "onError: errorMsg : " + errorMsg);
                            }

                            @Override
                            public <T> void onAdCached(T object) {
                                super.onAdCached(object);
                                Log.d(TAG, "onCacheLoaded: ");
                                // alarmButton is assigned next to boostButton in initViews, so one
                                // null check covers both.
                                if (adLayout != null) {
                                    adLayout.setVisibility(View.VISIBLE);
                                }
                                if (boostButton != null) {
                                    // The buttons stay disabled until the ad is clicked or closed,
                                    // or adCloseContainer is tapped.
                                    boostButton.setEnabled(false);
                                    alarmButton.setEnabled(false);
                                }
                            }

                            @Override
                            public <T> void onAdLoaded(T object) {
                                // Does the same as onAdCached, so whichever callback comes first
                                // shows the layout.
                                super.onAdLoaded(object);
                                Log.d(TAG, "onAdLoaded: ");
                                if (adLayout != null) {
                                    adLayout.setVisibility(View.VISIBLE);
                                }
                                if (boostButton != null) {
                                    boostButton.setEnabled(false);
                                    alarmButton.setEnabled(false);
                                }
                            }

                            @Override
                            public <T> void onAdShown(T object) {
                                super.onAdShown(object);

                            }

                            @Override
                            public <T> void onAdClicked(T object) {
                                super.onAdClicked(object);
                                Log.d(TAG, "onClicked: ");
                                if (adLayout != null) {
                                    adLayout.setVisibility(View.GONE);
                                }
                                if (boostButton != null) {
                                    boostButton.setEnabled(true);
                                    alarmButton.setEnabled(true);
                                }
                            }

                            @Override
                            public <T> void onAdClosed(T object) {
                                super.onAdClosed(object);
                                Log.d(TAG, "onClosed: ");
                                if (adLayout != null) {
                                    adLayout.setVisibility(View.GONE);
                                }
                                if (boostButton != null) {
                                    boostButton.setEnabled(true);
                                    alarmButton.setEnabled(true);
                                }
                            }
                        })
                        .build());
    }

    private void checkAndShowPrompt() {
        // Stops when BoostState.consumeRatePrompt returns false. Otherwise the activity must still
        // be alive before the dialog is displayed.
        if (!BoostState.consumeRatePrompt()) {
            return;
        }
        if (!DeviceIds.isActivityAlive(this)) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new RateDialog(this);
        }
        promptDialog.display();
    }

    private void initViews() {
        promptDialog = new RateDialog(this);
        alarmButton = findViewById(R.id.b8);
        boostButton = findViewById(R.id.g3);
        toolbar = (Toolbar) findViewById(R.id.ht);
        drawerLayout = (DrawerLayout) findViewById(R.id.c_);
        navigationView = (NavigationView) findViewById(R.id.fh);
        homeAnimation = (SVGAImageView) findViewById(R.id.av);
        adLayout = (ViewGroup) findViewById(R.id.g0);
        adContainer = (ViewGroup) findViewById(R.id.fx);
        adCloseContainer = (ViewGroup) findViewById(R.id.e0);

        // A null tint list keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.dv) {
                    CommonWebActivity.start(MainActivity.this, "https://policy.example/privacy");
                }

                // Returning false leaves the item unselected in the drawer.
                return false;
            }
        });
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Type 1 makes BoostActivity.start use CLEAR_TOP.
                BoostActivity.start(MainActivity.this, 1);
            }
        });
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BoostAlarmSetActivity.start(MainActivity.this);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                drawerLayout.openDrawer(navigationView);
            }
        });
        // A manual dismiss that does the same as onAdClosed.
        adCloseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.setVisibility(View.GONE);
                boostButton.setEnabled(true);
                alarmButton.setEnabled(true);
            }
        });
        SvgLoader.loadSvg(homeAnimation, "anim_home_circle.svga");
    }

    @Override public void onBackPressed() {
        // isShown is true while the drawer panel is visible, so Back closes the drawer before it
        // leaves the screen.
        if (navigationView.isShown()) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        initViews();
        // Message what 1, handled 10000 ms later by delayHandler, which calls showMainAd.
        delayHandler.sendEmptyMessageDelayed(1, 10000);
        // The same placement that ExitFullActivity shows.
        AdManager.getInstance(this).preloadAd("sche_exit_inter",
                new AdManager.ShowRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the prompt can appear when returning from other screens.
        checkAndShowPrompt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A banner request still waiting would reach this screen's dead views.
        delayHandler.removeMessages(1);
    }
}
