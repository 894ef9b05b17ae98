package com.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.CommonWebActivity;
import welrotra.easycleanphone.professionalapp.view.ExitActivity;

public class WebAndExitTest extends AppTest {

    private String loaded(String url) {
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra("web_url", url);
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.j4)).getLastLoadedUrl();
    }

    @Test
    public void webScreenLoadsItsUrlAndNothingForAnEmptyOne() {
        assertEquals("https://policy.example/privacy", loaded("https://policy.example/privacy"));
        assertNull(loaded(" "));
    }

    @Test
    public void exitScreenFinishesItselfAfterTwoSeconds() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(exit.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(exit.isFinishing());
    }
}
