/*
 * A dialog as wide as the screen that draws one green line graph through LineGraphView and a
 * single GraphData set. Each showGraph call appends the first value given and asks the graph view
 * to redraw.
 */
package com.welbevia.mechanic.rayanActivation.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.view.graph.GraphData;
import com.welbevia.mechanic.rayanActivation.view.graph.LineGraphView;

public class ParameterItemViews extends Dialog {
    private LineGraphView mAccelGraphView = null;
    private GraphData mXAccelData = null;
    static final int ACCEL_DATA_COUNT = 50;

    public ParameterItemViews(@NonNull Context context) {
        super(context);

        setContentView(R.layout.parameter_items_view);
        // Set after setContentView: the width matches the parent and the height wraps the graph
        // layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        mAccelGraphView = findViewById(R.id.WidgetAccelGraph);
        mXAccelData = new GraphData(null, Color.GREEN, ACCEL_DATA_COUNT);
        mAccelGraphView.addDataSet(mXAccelData);
        mXAccelData.resetValues();


        // Orientation button
        Button orientation_btn = findViewById(R.id.orientation_btn);
        orientation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }



    /**
     * Only value[0] is plotted; calling with no arguments throws ArrayIndexOutOfBoundsException.
     * invalidate schedules a redraw so the appended point appears.
     */
    public void showGraph(float... value){
        mXAccelData.appendValue(value[0]);
        // refresh graphs
        mAccelGraphView.invalidate();
    }

    public void setParamValue(String value){

    }

}
