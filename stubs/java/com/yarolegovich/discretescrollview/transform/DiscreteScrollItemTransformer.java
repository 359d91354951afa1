// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.transform): changes an item
// view by its position relative to the centre (0 centred, -1 / 1 one item width to the left /
// right, further beyond).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
