package com.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.MainActivity;

public class RateDialogTest extends AppTest {

    private AlertDialog promptOnHome() {
        BoostState.setBoosted(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int shownStar(AlertDialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starsLightUpToTheTappedOneAndFewerThanFiveEndWithAToast() {
        AlertDialog dialog = promptOnHome();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.hc).performClick();
        assertEquals(R.mipmap.a5, shownStar(dialog, R.id.ha));
        assertEquals(R.mipmap.a5, shownStar(dialog, R.id.hc));
        assertEquals(R.mipmap.a6, shownStar(dialog, R.id.hd));
        assertEquals(R.mipmap.a6, shownStar(dialog, R.id.he));

        dialog.findViewById(R.id.ge).performClick();
        assertEquals(app.getString(R.string.d3), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        AlertDialog dialog = promptOnHome();
        dialog.findViewById(R.id.he).performClick();
        dialog.findViewById(R.id.ge).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                store.getDataString());
    }

    @Test
    public void closeDismissesThePromptAndItComesOnceAfterABoost() {
        assertFalse(BoostState.consumeRatePrompt());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        BoostState.setBoosted(true);
        home.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gf).performClick();
        assertFalse(dialog.isShowing());

        home.pause().resume();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(dialog.isShowing());
        assertFalse(BoostState.consumeRatePrompt());
    }
}
