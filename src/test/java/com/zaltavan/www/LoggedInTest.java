package com.zaltavan.www;

import org.junit.After;
import org.junit.Before;

/** A test of the app's screens for the demo user, logged in, against the stand-in server. */
public abstract class LoggedInTest {
    protected AppRun run;

    @Before
    public void logIn() throws Exception {
        run = new AppRun();
        run.loggedIn();
    }

    @After
    public void stopServer() {
        run.stop();
    }
}
