package com.welbevia.mechanic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mapbox.mapboxsdk.Mapbox;
import com.welbevia.mechanic.rayanActivation.Prefs;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The application class: keeps the activity in the foreground for MyActivity, a context for
 * UIHelper's toasts, and does the set-up every screen relies on (Prefs, the map context, the default font).
 */
public class MyApplication extends Application {

    /**
     * Set first in onCreate so code that runs during start-up can already use it.
     */
    public static Context context;
    /**
     * Null until an activity sets itself; it is not cleared by anything here.
     */
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Prefs.init(this);
        // The map library is started with no access token.
        Mapbox.getInstance(this, null);
        // Every inflated view gets this default font unless its fontPath attribute names another.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
}
