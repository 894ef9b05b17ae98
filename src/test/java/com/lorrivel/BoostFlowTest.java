package com.lorrivel;

import static com.lorrivel.Apps.config;
import static com.lorrivel.Apps.flow;
import static com.lorrivel.Apps.settle;
import static com.lorrivel.Apps.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.BoostActivity;
import welrotra.easycleanphone.professionalapp.view.FuncFinishedActivity;

public class BoostFlowTest extends AppTest {

    private BoostActivity start(int type) throws InterruptedException {
        Intent intent = new Intent(app, BoostActivity.class).putExtra("source_type", type);
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        settle();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return boost;
    }

    private static String killed(Context context) {
        return shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    @Test
    public void checkedAppsAreCleanedAndTheFlowEndsOnTheFinishedScreen() throws Exception {
        Apps.install("com.example.notes", 0, true);
        Apps.install("com.example.mail", 0, true);
        BoostActivity boost = start(1);

        assertEquals("2", ((TextView) boost.findViewById(R.id.ig)).getText().toString());
        assertEquals("2", ((TextView) boost.findViewById(R.id.il)).getText().toString());
        RecyclerView list = boost.findViewById(R.id.g4);
        assertEquals(2, list.getChildCount());
        CheckBox second = list.getChildAt(1).findViewById(R.id.bk);
        assertTrue(second.isChecked());
        String kept = ((TextView) list.getChildAt(0).findViewById(R.id.bn)).getText().toString();
        second.performClick();

        boost.findViewById(R.id.b8).performClick();
        ShadowLooper.idleMainLooper();
        settle();
        assertEquals(kept, killed(app));

        // The cleaned fragment comes 2 s after the kill, and its animation plays one second.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(boost.getFragmentManager().findFragmentById(R.id.de) instanceof CleanedFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent finished = shadowOf(boost).getNextStartedActivity();
        assertEquals(FuncFinishedActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(1, finished.getIntExtra("source_type", 0));
        assertTrue(boost.isFinishing());
    }

    @Test
    public void otherTypesSendTheCheckedAppsAfterOneSecondWithoutTheButton() throws Exception {
        Apps.install("com.example.notes", 0, true);
        BoostActivity boost = start(2);
        assertEquals(View.GONE, boost.findViewById(R.id.b8).getVisibility());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(boost.getFragmentManager().findFragmentById(R.id.de) instanceof CleanFragment);
        settle();
        assertEquals("com.example.notes", killed(app));
    }

    @Test
    public void cachedResultAdIsShownBeforeTheFinishedScreen() throws Exception {
        AdManager.getInstance(app).setConfig(config("result_inter", slot(true, flow(0, 2, "admob-inter"))));
        settle();
        BoostActivity boost = start(1);
        ShadowLooper.idleMainLooper();

        boost.findViewById(R.id.b8).performClick();
        ShadowLooper.idleMainLooper();
        settle();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent result = shadowOf(boost).getNextStartedActivityForResult().intent;
        assertEquals("welrotra.easycleanphone.professionalapp.view.ResultFullActivity",
                result.getComponent().getClassName());

        shadowOf(boost).receiveResult(result, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(FuncFinishedActivity.class.getName(),
                shadowOf(boost).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanLeavesOutSystemAppsThisAppTheKeyboardAndAppsWithoutALauncher() throws Exception {
        Apps.install("com.example.notes", 0, true);
        Apps.install("com.example.system", ApplicationInfo.FLAG_SYSTEM, true);
        Apps.install("com.example.updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true);
        Apps.install("com.example.hidden", 0x200000, true);
        Apps.install("com.example.flagged", 0x1000000, true);
        Apps.install("com.example.keyboard", 0, true);
        Apps.install("com.example.service", 0, false);
        Apps.install(app.getPackageName(), 0, true);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.example.keyboard/.Ime");

        final List<String> found = new ArrayList<>();
        MemoryManager.getInstance().loadAppList(new MemoryManager.AppListListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoaded(List<AppInfo> apps) {
                for (AppInfo info : apps) {
                    found.add(info.getPackageName());
                }
            }
        });
        settle();

        assertEquals(java.util.Collections.singletonList("com.example.notes"), found);
    }

    @Test
    public void finishedScreenMarksTheBoostGrowsThePanelAndThenShowsTheBanner() throws Exception {
        AdManager.getInstance(app).setConfig(config("result_banner", slot(true, flow(0, 1, "admob-banner"))));
        settle();
        FuncFinishedActivity done = Robolectric.buildActivity(FuncFinishedActivity.class).setup().get();
        assertTrue(BoostState.consumeRatePrompt());
        ViewGroup banner = done.findViewById(R.id.fx);

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.f6),
                done.findViewById(R.id.en).getLayoutParams().height);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertFalse(done.isFinishing());
    }
}
