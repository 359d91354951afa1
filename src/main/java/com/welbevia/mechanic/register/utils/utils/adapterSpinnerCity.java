package com.welbevia.mechanic.register.utils.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for the cities; each row is the given single-TextView layout showing the city
 * name. The item id stays the position (0 for the placeholder): the caller maps a position to the
 * city id itself.
 */
public class adapterSpinnerCity extends ArrayAdapter<datamodelSpinnerCity> {

    /**
     * getItemId is not overridden, so the id is the position. ArrayAdapter shows each item's
     * toString() in the row.
     */
    public adapterSpinnerCity(Context context, int resource, List<datamodelSpinnerCity> datamodels) {
        super(context, resource, datamodels);
    }
}
