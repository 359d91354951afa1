// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.Easing): the easing curves
// LineChart.animateXY runs its reveal with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quartic ease in for the first half, ease out for the second. */
    public static final EasingFunction EaseInOutQuart = input -> {
        if (input < 0.5f) {
            return 8 * input * input * input * input;
        }
        float t = input - 1;
        return 1 - 8 * t * t * t * t;
    };
}
