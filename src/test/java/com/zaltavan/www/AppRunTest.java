package com.zaltavan.www;

import org.junit.After;
import org.junit.Before;

/** A test of the app run here as a phone would, against the stand-in server (see AppRun). */
public abstract class AppRunTest {
    protected AppRun run;

    /**
     * A fresh run for each test: a new server on a new port, with the app's server setting pointed
     * at it.
     */
    @Before
    public void startRun() throws Exception {
        run = new AppRun();
    }

    @After
    public void stopRun() {
        run.stop();
    }
}
