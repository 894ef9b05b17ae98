package com.lorrivel;

import static com.lorrivel.Apps.config;
import static com.lorrivel.Apps.flow;
import static com.lorrivel.Apps.settle;
import static com.lorrivel.Apps.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.BoostActivity;
import welrotra.easycleanphone.professionalapp.view.BoostAlarmSetActivity;
import welrotra.easycleanphone.professionalapp.view.CommonWebActivity;
import welrotra.easycleanphone.professionalapp.view.MainActivity;

public class HomeTest extends AppTest {
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        AdManager.getInstance(app)
                .setConfig(config("mainBanner", slot(true, flow(0, 1, "admob-banner"))));
        settle();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Runs a second of frames: the drawer slides as it is drawn. */
    private void frames() {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            home.getWindow().getDecorView().draw(new Canvas());
        }
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void drawerOpensAndItsPrivacyItemOpensThePolicyPage() {
        DrawerLayout drawer = home.findViewById(R.id.c_);
        NavigationView navigation = home.findViewById(R.id.fh);
        navigationButton((Toolbar) home.findViewById(R.id.ht)).performClick();
        frames();
        assertTrue(drawer.isDrawerOpen(navigation));

        navigation.getMenu().performIdentifierAction(R.id.dv, 0);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://policy.example/privacy", page.getStringExtra("web_url"));

        home.onBackPressed();
        frames();
        assertFalse(drawer.isDrawerOpen(navigation));
        assertFalse(home.isFinishing());
    }

    @Test
    public void buttonsOpenTheBoostAndScheduleScreensAndTheAnimationPlays() {
        assertNotNull(((ImageView) home.findViewById(R.id.av)).getDrawable());

        home.findViewById(R.id.g3).performClick();
        Intent boost = shadowOf(home).getNextStartedActivity();
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals(1, boost.getIntExtra("source_type", 0));

        home.findViewById(R.id.b8).performClick();
        assertEquals(BoostAlarmSetActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerOverlayAppearsAfterTenSecondsAndDisablesTheButtonsUntilClosed() {
        View overlay = home.findViewById(R.id.g0);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(View.GONE, overlay.getVisibility());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(((ViewGroup) home.findViewById(R.id.fx)).getChildAt(0) instanceof AdView);
        assertFalse(home.findViewById(R.id.g3).isEnabled());
        assertFalse(home.findViewById(R.id.b8).isEnabled());

        home.findViewById(R.id.e0).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(home.findViewById(R.id.g3).isEnabled());
        assertTrue(home.findViewById(R.id.b8).isEnabled());
    }
}
