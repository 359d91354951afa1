// Stand-in for RecordView (com.devlomi.record_view.OnBasketAnimationEnd): told when the fade that
// follows a cancelled recording has ended.
package com.devlomi.record_view;

public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
