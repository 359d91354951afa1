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
        BackEnd backEnd = BackEnd.start(port());
        try {
            Activity first = AppHost.follow(AppHost.launch(), 3000);
            System.out.println("\n=== The app waits for the user on:\n" + AppHost.screen(first));
        } finally {
            backEnd.stop();
        }
    }

    static int port() {
        String setting = System.getProperty("welbevia.server", "127.0.0.1:8088");
        return setting.contains(":") ? Integer.parseInt(setting.substring(setting.indexOf(':') + 1)) : 80;
    }
}
