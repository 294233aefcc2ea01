package com.zaltavan.www;

import org.junit.Before;

/** A test of the app's screens for the demo user, logged in, against the stand-in server. */
public abstract class LoggedInTest extends AppRunTest {

    @Before
    public void logIn() throws Exception {
        run.loggedIn();
    }
}
