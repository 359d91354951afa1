package com.welbevia.stubs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): under Robolectric, the host of this app here, it starts the
 * stand-in back end on the address the "welbevia.server" setting names, launches the app through
 * its launcher intent, follows it to the first screen that waits for the user and prints that
 * screen. Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LiveBackEnd backEnd = LiveBackEnd.start(AppHost.port());
        try {
            Activity first = AppHost.follow(AppHost.launch(), 3000);
            System.out.println("\n=== The app waits for the user on:\n" + AppHost.screen(first));
        } finally {
            backEnd.stop();
        }
    }

}
