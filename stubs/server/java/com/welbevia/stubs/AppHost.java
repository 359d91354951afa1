package com.welbevia.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;
import com.welbevia.mechanic.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way its host would, under Robolectric: starts the launcher activity from the
 * manifest's launcher intent, lets the main looper run while the stand-in servers answer, follows
 * each activity the app starts, and prints a screen (activity and visible texts).
 */
public final class AppHost {
    private AppHost() {
    }

    /** The stand-ins' port: the one the "welbevia.server" setting names. */
    public static int port() {
        String setting = System.getProperty("welbevia.server", "127.0.0.1:8088");
        return setting.contains(":") ? Integer.parseInt(setting.substring(setting.indexOf(':') + 1)) : 80;
    }

    /** Launches the activity that the manifest names for MAIN/LAUNCHER. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock moving with the wall clock, until the condition holds, or fails after the timeout. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for a while so pending replies arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to ask to start an activity of that type; returns its intent. */
    public static Intent nextStarted(Class<? extends Activity> type, long timeoutMillis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()), timeoutMillis);
        return next[0];
    }

    /**
     * Follows the app from the given activity: while it starts another activity within the quiet
     * period, that one is started in turn. Returns the activity that then waits for the user.
     */
    public static Activity follow(Activity activity, long quietMillis) {
        Activity current = activity;
        while (true) {
            long end = System.currentTimeMillis() + quietMillis;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                settle(50);
                next = nextStarted();
            }
            if (next == null || next.getComponent() == null) return current;
            current = start(next);
        }
    }

    /** The first view, depth first, that has a click listener (a list row's clickable part), or null. */
    public static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = firstClickable(g.getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first visible RecyclerView under the view, depth first, or null. */
    public static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The first visible list under the view, laid out once it has that many rows. */
    public static RecyclerView laidOutList(View root, int rows) {
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> {
            rv[0] = findRecycler(root);
            if (rv[0] == null) return false;
            rv[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv[0].layout(0, 0, 1080, 1920);
            return rv[0].getChildCount() >= rows;
        }, 30000);
        return rv[0];
    }

    /**
     * Walks a defects sheet's voice note (bottom_sheet_car_defects) on its player: a clip that cannot
     * be read puts the play button back; once the clip at that address can, it is prepared after the
     * tap and plays to its end; closing the sheet while it loads again releases the player.
     */
    public static void voiceNotePlaysAndStops(View sheet, MediaPlayer player, String clip) {
        RippleBackground ripple = sheet.findViewById(R.id.content_play);
        sheet.findViewById(R.id.btnPlayReverse).performClick();
        assertFalse(ripple.isRippleAnimationRunning());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(4000, 0));
        sheet.findViewById(R.id.btnPlayReverse).performClick();
        assertEquals(ShadowMediaPlayer.State.PREPARING, Shadows.shadowOf(player).getState());
        // the ripple's frames move the clock, so the clip plays to its end here
        settle(100);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, Shadows.shadowOf(player).getState());
        assertFalse(ripple.isRippleAnimationRunning());
        sheet.findViewById(R.id.btnPlayReverse).performClick();
        sheet.findViewById(R.id.btn_close).performClick();
        settle(200);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
    }

    /** The texts of the showing dialogs, once one of them shows the wanted text. */
    public static String waitForDialogText(String wanted, long timeoutMillis) {
        String[] text = {""};
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                StringBuilder out = new StringBuilder();
                texts(d.getWindow().getDecorView(), out);
                text[0] = out.toString();
                if (text[0].contains(wanted)) return true;
            }
            return false;
        }, timeoutMillis);
        return text[0];
    }

    /** The activity's name and the texts on screen, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
