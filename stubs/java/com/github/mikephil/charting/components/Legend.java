// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): the row of data set
// labels LineChart draws under the chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    private int textColor = Color.BLACK;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
