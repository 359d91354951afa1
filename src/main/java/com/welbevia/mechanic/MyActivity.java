/*
 * Base activity that keeps a static list of live instances, added in onCreate and removed in
 * onDestroy. It also tells MyApplication which activity is in front, setting it in onResume and
 * clearing it in onPause or onDestroy. The static finish helpers use that list to finish
 * activities picked by the prefix of their simple class name. attachBaseContext wraps the context
 * with ViewPump, so subclasses get font interception.
 */
package com.welbevia.mechanic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends AppCompatActivity {

    protected MyApplication myApplication;
    /**
     * Holds strong references to each activity from onCreate until onDestroy; a subclass that
     * skips super.onCreate is never tracked.
     */
    public static final List<Activity> activeActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeActivities.add(this);
        myApplication = (MyApplication) getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        myApplication.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
        activeActivities.remove(this);
    }

    /**
     * Clears the current activity only while it is still this one, so a newer activity that
     * resumed before this one paused keeps its reference.
     */
    private void clearReferences() {
        Activity currentActivity = myApplication.getCurrentActivity();
        if (this.equals(currentActivity))
            myApplication.setCurrentActivity(null);
    }


    public static void finishAllDiagActivities(Activity switchactivity) {
        // Iterates a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        List<Activity> copyList = new ArrayList<>(activeActivities); // Create a copy
        for (Activity activity : copyList) {
            // Prefixes are matched case-sensitively with startsWith, and switchactivity is always
            // spared even when its name matches.
            if ((activity.getClass().getSimpleName().startsWith("Diag") ||
                    activity.getClass().getSimpleName().startsWith("Offline") ||
                    activity.getClass().getSimpleName().startsWith("Icheck")) && activity != switchactivity) {
                activity.finish();
            }
        }
    }

    public static void finishDiagActivities() {
        List<Activity> copyList = new ArrayList<>(activeActivities); // Create a copy
        for (Activity activity : copyList) {
            if (activity.getClass().getSimpleName().startsWith("Diag")) {
                activity.finish();
            }
        }
    }

    /**
     * "Idiag" is matched case-sensitively, so classes that start with "Diag" are not finished
     * here.
     */
    public static void finishIDiagActivities() {
        List<Activity> copyList = new ArrayList<>(activeActivities); // Create a copy
        for (Activity activity : copyList) {
            if (activity.getClass().getSimpleName().startsWith("Idiag")) {
                activity.finish();
            }
        }
    }

    public static void finishRemoteDiagSpdActivities(Activity switchactivity) {
        List<Activity> copyList = new ArrayList<>(activeActivities); // Create a copy
        for (Activity activity : copyList) {
            if (activity.getClass().getSimpleName().startsWith("Spd") && activity != switchactivity) {
                activity.finish();
            }
        }
    }

    /**
     * Unlike the overload above, no name filter applies: every tracked activity is finished.
     */
    public static void finishRemoteDiagSpdActivities() {
        List<Activity> copyList = new ArrayList<>(activeActivities); // Create a copy
        for (Activity activity : copyList) {
            activity.finish();
        }
    }

}
