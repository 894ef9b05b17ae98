/*
 * Runs a scan-then-clean flow by swapping fragments in one container, then ends on a finished
 * screen, sometimes after a full-screen ad. The callback assigned in startWork drives the steps: a
 * scan result shows the app list 1.5 s later, selecting apps shows the clean fragment, a finished
 * clean shows the cleaned fragment 2 s later, and a finished animation requests the result ad. A
 * cached ad opens ResultFullActivity with request code 2, and its return leads to
 * FuncFinishedActivity; with no cached ad, FuncFinishedActivity opens at once. The delayed steps
 * share one main-thread handler, and onDestroy removes the two stored runnables from it.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.AdListener;
import com.lorrivel.AdManager;
import com.lorrivel.AppFragment;
import com.lorrivel.AppInfo;
import com.lorrivel.AppListFragment;
import com.lorrivel.AppListTask;
import com.lorrivel.CleanActivity;
import com.lorrivel.CleanFragment;
import com.lorrivel.CleanedFragment;
import com.lorrivel.DeviceIds;
import com.lorrivel.ScanFragment;

import java.util.List;

public class BoostActivity extends CleanActivity {

    private FragmentManager fragmentManager;
    /**
     * Bound to the main looper, so the delayed runnables commit fragment transactions on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Toolbar toolbar;
    /**
     * Read from the "source_type" extra in onCreate, with 1 as the default. It sets the app list
     * mode and is passed on to the finished and result screens.
     */
    private int sourceType;

    /**
     * onScanResult sets the scanned apps on this runnable and posts it 1.5 s later to show the
     * app list.
     */
    private AppListTask listRunnable = new AppListTask() {
        @Override
        public void run() {
            // The apps field on AppListTask is filled by onScanResult before this runs; state 2
            // selects AppListFragment.
            showFragment(2, apps);
        }
    };

    /**
     * Posted 2 s after the clean finishes, to replace the clean screen with CleanedFragment.
     */
    private Runnable resultRunnable = new Runnable() {
        @Override
        public void run() {
            showFragment(4);
        }
    };

    /**
     * Finishing here keeps Back on the finished screen from returning into this flow.
     */
    private void openFinishedScreen() {
        FuncFinishedActivity.start(BoostActivity.this, sourceType);
        finish();
    }

    /**
     * State 4 gives CleanedFragment and any other value gives ScanFragment; no app list is set.
     * The call does nothing before initViews sets fragmentManager, or when
     * DeviceIds.isActivityAlive is false. commitAllowingStateLoss lets a delayed post commit even
     * after the activity state has been saved.
     */
    private void showFragment(int state) {
        if (fragmentManager != null && DeviceIds.isActivityAlive(this)) {
            FragmentTransaction ts = fragmentManager.beginTransaction();
            AppFragment appFragment = new ScanFragment();
            if (state == 4) {
                appFragment = new CleanedFragment();
            }
            ts.replace(R.id.de, appFragment);
            ts.commitAllowingStateLoss();
        }
    }

    /**
     * State 2 gives AppListFragment with sourceType as its mode, state 3 gives CleanFragment, and
     * any other value gives ScanFragment; every case gets appInfos.
     */
    private void showFragment(int state, List<AppInfo> appInfos) {
        if (fragmentManager != null && DeviceIds.isActivityAlive(this)) {
            FragmentTransaction ts = fragmentManager.beginTransaction();
            AppFragment appFragment = new ScanFragment();
            switch (state) {
                case 2:
                    appFragment = new AppListFragment();
                    ((AppListFragment)appFragment).setMode(sourceType);
                    break;
                case 3:
                    appFragment = new CleanFragment();
                    break;
            }
            appFragment.setApps(appInfos);
            ts.replace(R.id.de, appFragment);
            ts.commitAllowingStateLoss();
        }
    }

    /**
     * Type 1 clears only the activities above an existing instance. Any other type, for example 2,
     * uses NEW_TASK with CLEAR_TASK and empties the task first.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BoostActivity.class);
        intent.setFlags(type == 1
                ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("source_type", type);
        context.startActivity(intent);
    }

    /**
     * The listener picks the next screen. With no cached "result_inter" ad it goes straight to the
     * finished screen. With a cached ad it opens ResultFullActivity for request 2, and
     * onActivityResult continues from there.
     */
    private void loadResultAd() {
        AdManager.getInstance(this).preloadAd("result_inter",
                new AdManager.ShowRequest.Builder()
                        .setListener(new AdListener() {
                            @Override
                            public <T> void onNoCache(T object) {
                                super.onNoCache(object);
                                openFinishedScreen();
                            }

                            @Override
                            public <T> void onAdCached(T object) {
                                super.onAdCached(object);

                                Intent intent = new Intent(BoostActivity.this, ResultFullActivity.class);
                                intent.putExtra("source_type", sourceType);
                                startActivityForResult(intent, 2);
                            }
                        })
                        .build());
    }

    /**
     * Must run before the first showFragment, because that call skips its work while
     * fragmentManager is null.
     */
    private void initViews() {
        fragmentManager = getFragmentManager();
        toolbar = (Toolbar) findViewById(R.id.hq);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void startWork() {
        // Replaces the callback field inherited from CleanActivity. The four overrides are the
        // only links between the fragments' events and this activity's screen changes.
        callback = new CleanCallback() {

            @Override
            public void onAppsSelected(List<AppInfo> appInfos) {
                showFragment(3, appInfos);
            }

            @Override
            public void onAnimFinished() {
                loadResultAd();
            }

            @Override
            public void onScanResult(List<AppInfo> appInfos) {
                if (handler != null && listRunnable != null) {
                    listRunnable.setApps(appInfos);
                    // Each scan result posts the same runnable again. It reads the apps set last,
                    // so a second result within 1.5 s makes both posts show the newer list.
                    handler.postDelayed(listRunnable, 1500);
                }
            }

            @Override
            public void onCleanFinished() {
                if (handler != null && resultRunnable != null) {
                    handler.postDelayed(resultRunnable, 2000);
                }
            }
        };
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result ad's request code is checked. resultCode is ignored, so the finished
        // screen opens however ResultFullActivity closed.
        if (requestCode == 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openFinishedScreen();
                }
            }, 200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        // Falls back to 1 when the intent has no extra.
        sourceType = getIntent().getIntExtra("source_type", 1);

        initViews();
        // State 1 falls into the default case of showFragment and shows ScanFragment.
        showFragment(1);

        // Both placements are preloaded early so they have time to fill before loadResultAd asks
        // for "result_inter" and the finished screen shows "result_banner".
        AdManager.getInstance(this).preloadAd("result_inter", new AdManager.ShowRequest.Builder().build());
        AdManager.getInstance(this).preloadAd("result_banner", new AdManager.ShowRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending list and result posts so they don't try to commit fragments after
        // the activity is gone.
        if (handler == null) {
            return;
        }
        if (listRunnable != null) {
            handler.removeCallbacks(listRunnable);
        }
        if (resultRunnable != null) {
            handler.removeCallbacks(resultRunnable);
        }
    }
}
