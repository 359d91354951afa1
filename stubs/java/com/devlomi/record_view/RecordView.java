// Stand-in for RecordView (com.devlomi.record_view.RecordView): the strip shown while a voice note
// is recorded (a small mic dot, the elapsed time and the slide-to-cancel text). Its RecordButton
// drives it: press to start (if the RecordPermissionHandler allows), release to finish, slide toward
// the timer until the text comes within the cancel bounds to cancel (the strip then fades out and
// OnBasketAnimationEnd is told). It reports to the OnRecordListener, ends a recording at the time
// limit, and plays the custom sounds (res id 0: none). The R.raw sounds themselves come from the
// app's resources (aapt --extra-packages).
package com.devlomi.record_view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class RecordView extends LinearLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View micDot;
    private final TextView timerText;
    private final TextView slideText;
    private final float density;

    private OnRecordListener recordListener;
    private OnBasketAnimationEnd basketAnimationEndListener;
    private RecordPermissionHandler permissionHandler;
    private float cancelBounds = 8f;
    private boolean lessThanSecondAllowed;
    private long timeLimit = -1;
    private boolean growingAnimation = true;
    private int startSound, finishSound, errorSound;

    private boolean recording;
    private long startTime;
    private float downX;
    private RecordButton button;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            timerText.setText(format(elapsed));
            if (timeLimit > 0 && elapsed >= timeLimit) {
                stop();
                playSound(finishSound);
                if (recordListener != null) recordListener.onFinish(elapsed, true);
                return;
            }
            long next = 1000 - elapsed % 1000;
            if (timeLimit > 0) next = Math.min(next, timeLimit - elapsed);
            handler.postDelayed(this, next);
        }
    };

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * density);

        micDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF0000);
        micDot.setBackground(dot);
        addView(micDot, new LayoutParams((int) (10 * density), (int) (10 * density)));

        timerText = new TextView(context);
        timerText.setPadding(pad, 0, pad, 0);
        addView(timerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        slideText = new TextView(context);
        slideText.setPadding(pad * 3, 0, pad, 0);
        slideText.setText("< Slide to cancel");
        addView(slideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        showStrip(false);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        recordListener = listener;
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd listener) {
        basketAnimationEndListener = listener;
    }

    public void setRecordPermissionHandler(RecordPermissionHandler handler) {
        permissionHandler = handler;
    }

    /** In dp: how close the sliding text may come to the timer before the recording is cancelled. */
    public void setCancelBounds(float cancelBounds) {
        this.cancelBounds = cancelBounds;
    }

    public void setSmallMicColor(int color) {
        ((GradientDrawable) micDot.getBackground()).setColor(color);
    }

    public void setLessThanSecondAllowed(boolean allowed) {
        lessThanSecondAllowed = allowed;
    }

    /** In ms; the recording ends by itself when it reaches this. */
    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setRecordButtonGrowingAnimationEnabled(boolean enabled) {
        growingAnimation = enabled;
    }

    public void setSlideToCancelText(String text) {
        slideText.setText(text);
    }

    public void setCustomSounds(int startSound, int finishSound, int errorSound) {
        this.startSound = startSound;
        this.finishSound = finishSound;
        this.errorSound = errorSound;
    }

    void onActionDown(RecordButton recordButton, MotionEvent event) {
        if (permissionHandler != null && !permissionHandler.isPermissionGranted()) return;
        button = recordButton;
        downX = event.getRawX();
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        timerText.setText(format(0));
        slideText.setTranslationX(0);
        showStrip(true);
        if (growingAnimation) {
            // The button is set to this size at once in this stub, whereas the library's button
            // grows to it with a short scale animation.
            button.setScaleX(1.5f);
            button.setScaleY(1.5f);
        }
        playSound(startSound);
        if (recordListener != null) recordListener.onStart();
        handler.postDelayed(tick, timeLimit > 0 ? Math.min(1000, timeLimit) : 1000);
    }

    void onActionMove(RecordButton recordButton, MotionEvent event) {
        if (!recording) return;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float slid = rtl ? event.getRawX() - downX : downX - event.getRawX();
        if (slid < 0) slid = 0;
        slideText.setTranslationX(rtl ? slid : -slid);
        float gap = rtl ? timerText.getLeft() - slideText.getRight() : slideText.getLeft() - timerText.getRight();
        if (slid >= gap - cancelBounds * density) {
            stop(false);
            if (recordListener != null) recordListener.onCancel();
            // The strip only fades out over 300 ms here; the library instead plays its basket
            // animation, with the mic dropping into a bin, before it tells OnBasketAnimationEnd.
            animate().alpha(0f).setDuration(300).withEndAction(() -> {
                showStrip(false);
                setAlpha(1f);
                if (basketAnimationEndListener != null) basketAnimationEndListener.onAnimationEnd();
            }).start();
        }
    }

    void onActionUp(RecordButton recordButton) {
        if (!recording) return;
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (elapsed < 1000 && !lessThanSecondAllowed) {
            playSound(errorSound);
            if (recordListener != null) recordListener.onLessThanSecond();
        } else {
            playSound(finishSound);
            if (recordListener != null) recordListener.onFinish(elapsed, false);
        }
    }

    private void stop() {
        stop(true);
    }

    private void stop(boolean hideStrip) {
        recording = false;
        handler.removeCallbacks(tick);
        if (hideStrip) showStrip(false);
        if (button != null) {
            button.setScaleX(1f);
            button.setScaleY(1f);
        }
    }

    private void showStrip(boolean show) {
        int visibility = show ? VISIBLE : INVISIBLE;
        micDot.setVisibility(visibility);
        timerText.setVisibility(visibility);
        slideText.setVisibility(visibility);
    }

    private void playSound(int resId) {
        if (resId == 0) return;
        MediaPlayer player = MediaPlayer.create(getContext(), resId);
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
