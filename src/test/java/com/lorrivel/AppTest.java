package com.lorrivel;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A test on the app as Robolectric creates it from the manifest; after it, the app ends as a
 * process would (Apps.newProcess).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void endProcess() throws Exception {
        Apps.newProcess();
    }
}
