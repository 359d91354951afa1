package com.welbevia.mechanic.register.utils.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for the states; each row is the given single-TextView layout showing the state
 * name. The item id is the state's id, so the spinner's selected item id is the state sent to the
 * server (0 for the placeholder).
 */
public class adapterSpinnerState extends ArrayAdapter<datamodelSpinnerState> {

    public adapterSpinnerState(Context context, int resource, List<datamodelSpinnerState> datamodels) {
        super(context, resource, datamodels);
    }

    /**
     * The selected item id is the state's own id rather than its position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    /**
     * This holds only while each state's id is unique within the list.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
