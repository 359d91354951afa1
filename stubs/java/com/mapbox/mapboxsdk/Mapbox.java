// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk.Mapbox): holds the application context
// that getInstance is given (the application class calls it once), for getApplicationContext.
// The access token is not used: no map is drawn.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private final Context context;

    private Mapbox(Context context) {
        this.context = context;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized Context getApplicationContext() {
        if (instance == null) {
            throw new IllegalStateException("Mapbox.getInstance(Context, String) has not been called");
        }
        return instance.context;
    }
}
