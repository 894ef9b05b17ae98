package com.lorrivel;

import static com.lorrivel.Apps.config;
import static com.lorrivel.Apps.flow;
import static com.lorrivel.Apps.settle;
import static com.lorrivel.Apps.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.BoostActivity;
import welrotra.easycleanphone.professionalapp.view.BoostAlarmSetActivity;
import welrotra.easycleanphone.professionalapp.view.ScheCloseFullActivity;
import welrotra.easycleanphone.professionalapp.view.ScheduleScanActivity;

public class ScheduleTest extends AppTest {

    private static int shown(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchFlipsTheScheduleAndClosingItShowsTheCachedCloseAd() throws Exception {
        AdManager.getInstance(app).setConfig(config("sche_close_inter", slot(true, flow(0, 2, "admob-inter"))));
        settle();
        BoostAlarmSetActivity settings = Robolectric.buildActivity(BoostAlarmSetActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View toggle = settings.findViewById(R.id.e6);
        assertTrue(RamScheduleManager.getInstance().isScheduleOpen());
        assertEquals(R.mipmap.h, shown(toggle));

        toggle.performClick();
        assertFalse(RamScheduleManager.getInstance().isScheduleOpen());
        assertEquals(R.mipmap.g, shown(toggle));
        assertEquals(ScheCloseFullActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());

        toggle.performClick();
        assertTrue(RamScheduleManager.getInstance().isScheduleOpen());
        assertEquals(R.mipmap.h, shown(toggle));
    }

    @Test
    public void rowsShowTheFourIntervalsAndChoosingOneSavesItAndOpensTheSchedule() {
        RamScheduleManager.getInstance().setScheduleOpen(false);
        BoostAlarmSetActivity settings = Robolectric.buildActivity(BoostAlarmSetActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = settings.findViewById(R.id.g5);
        assertEquals(4, rows.getChildCount());
        int[] titles = {R.string.dn, R.string.dr, R.string.ds, R.string.dt};
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            assertEquals(app.getString(titles[i]), ((TextView) row.findViewById(R.id.ir)).getText().toString());
            assertEquals(i == 0 ? R.mipmap.a2 : R.mipmap.a4, shown(row.findViewById(R.id.e5)));
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.e1).getVisibility());
        }
        assertEquals("Every 4 hours", app.getString(R.string.dt));

        rows.getChildAt(2).findViewById(R.id.e5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, RamScheduleManager.getInstance().getScheduleId());
        assertTrue(RamScheduleManager.getInstance().isScheduleOpen());
        assertEquals(R.mipmap.h, shown(settings.findViewById(R.id.e6)));
        assertEquals(R.mipmap.a2, shown(rows.getChildAt(2).findViewById(R.id.e5)));
        assertEquals(R.mipmap.a4, shown(rows.getChildAt(0).findViewById(R.id.e5)));
    }

    @Test
    public void scheduledScanShowsTheMemoryUseThenGoStartsTheBoost() throws Exception {
        AdManager.getInstance(app).setConfig(config(
                "sche_scan_banner", slot(true, flow(0, 1, "admob-scan")),
                "sche_scaned_banner", slot(true, flow(0, 1, "admob-scanned"))));
        settle();
        long total = MemoryManager.getInstance().getTotalMemory();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = total - (long) (total * 0.7385);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        ScheduleScanActivity scan = Robolectric.buildActivity(ScheduleScanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((ViewGroup) scan.findViewById(R.id.fy)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) scan.findViewById(R.id.fz)).getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, scan.findViewById(R.id.eo).getVisibility());

        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertTrue(((android.widget.ProgressBar) scan.findViewById(R.id.fn)).getSecondaryProgress() >= 100);
        assertEquals(View.GONE, scan.findViewById(R.id.ep).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.eo).getVisibility());
        assertEquals(app.getString(R.string.du, "73%"), ((TextView) scan.findViewById(R.id.in)).getText().toString());

        scan.findViewById(R.id.b9).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(2, boost.getIntExtra("source_type", 0));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void eachLaterButtonClosesTheScan() {
        ScheduleScanActivity scanning = Robolectric.buildActivity(ScheduleScanActivity.class).setup().get();
        scanning.findViewById(R.id.im).performClick();
        assertTrue(scanning.isFinishing());

        ScheduleScanActivity scanned = Robolectric.buildActivity(ScheduleScanActivity.class).setup().get();
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        scanned.findViewById(R.id.io).performClick();
        assertTrue(scanned.isFinishing());
    }
}
