// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.transform.Pivot): the point
// of an item that scaling keeps in place.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {

    public enum X {
        LEFT, CENTER, RIGHT;

        void apply(View view) {
            view.setPivotX(this == LEFT ? 0 : this == CENTER ? view.getWidth() / 2f : view.getWidth());
        }
    }

    public enum Y {
        TOP, CENTER, BOTTOM;

        void apply(View view) {
            view.setPivotY(this == TOP ? 0 : this == CENTER ? view.getHeight() / 2f : view.getHeight());
        }
    }
}
