// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the app only
// ever passes null to LineChart.setDescription, so no description text is drawn.
package com.github.mikephil.charting.components;

public class Description {
}
