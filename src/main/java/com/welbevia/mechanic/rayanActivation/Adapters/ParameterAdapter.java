/*
 * Shows ECU parameters as rows of name, value and unit. setData supplies three lists. The items
 * give the row count and raw values, the vars give each row's unit and name string ID at the same
 * index, and ecuAllStrings is the table getParameterValueString searches to turn string IDs into
 * text. The constructor also gets a DatabaseAccess and opens it.
 */
package com.welbevia.mechanic.rayanActivation.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.rayan.VARIABLE;

import java.util.ArrayList;
import java.util.List;

public class ParameterAdapter extends RecyclerView.Adapter<ParameterAdapter.ViewHolder> {

    private List<VARIABLE.Items> parameterModels;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private List<EcuStrings> ecuAllStrings;
    private List<Variable> variables;
    private Typeface en_typeface;
    private Typeface ar_typeface;
    private DatabaseAccess databaseAccess;

    // data is passed into the constructor
    public ParameterAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        parameterModels = new ArrayList<>();
        databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
    }

    /**
     * Keeps the three lists by reference and always returns true. vars must not be null here
     * because its size is logged.
     */
    public boolean setData(List<VARIABLE.Items> items, List<Variable> vars, List<EcuStrings> ecuAllStrings) {
        Log.d("MechTest", "items.Count 3 : " + vars.size());
        this.parameterModels = items;
        this.variables = vars;
        this.ecuAllStrings = ecuAllStrings;
        notifyDataSetChanged();
        return true;

    }

    /**
     * setData keeps the caller's list, so clearing it here empties that same list for the caller
     * too.
     */
    public void updateData() {
        if (!parameterModels.isEmpty()) {
            parameterModels.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.parameter_items, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 65534 and 0xffff (65535) map to fixed texts. Any other ID is found by a linear search of
     * ecuAllStrings, which returns the first match, or null when nothing matches.
     */
    public String getParameterValueString(long StringID) {
        if (StringID == 65534)
            return "NA/Wrong ECU";
        else if (StringID == 0xffff) {
            return "Undefine";
        } else {
            for (int i = 0; i < ecuAllStrings.size(); i++) {
                if (ecuAllStrings.get(i).getStringID() == StringID) {
                    return ecuAllStrings.get(i).getString();
                }
            }

            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.d("MechTest", "items.Count 4 : " + variables.size());
        Log.d("MechTest", "parameterModels : " + parameterModels.size());

        // Unit and name come from variables at the same position as the row, so variables needs at
        // least as many entries as there are items.
        String ParamUnit = String.valueOf(variables.get(position).getUnit());

        holder.ParamUnit_tv.setText(ParamUnit);

        String ParamName = getParameterValueString(variables.get(position).getStringID());

        holder.ParamName_tv.setText(ParamName);

        if (position < parameterModels.size()) {

            String ParamValue;
            // When the type is 5, the raw data holds a decimal string ID; for example "65534"
            // shows as "NA/Wrong ECU". A non-numeric value makes parseInt throw
            // NumberFormatException.
            if (parameterModels.get(position).getSvsIVType() == 5) {
                ParamValue = getParameterValueString(Integer.parseInt(parameterModels.get(position).getParamData()));
            } else {
                // For any other type, the raw data string is shown unchanged.
                ParamValue = parameterModels.get(position).getParamData();
            }

            holder.ParamValue_tv.setText(ParamValue);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return parameterModels.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView ParamName_tv;
        TextView ParamValue_tv;
        TextView ParamUnit_tv;

        ViewHolder(View itemView) {
            super(itemView);
            ParamName_tv = (TextView) itemView.findViewById(R.id.paramName_tv);
            ParamValue_tv = (TextView) itemView.findViewById(R.id.paramValue_tv);
            ParamUnit_tv = (TextView) itemView.findViewById(R.id.paramUnit_tv);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onParameterItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onParameterItemClick(View view, int position);
    }
}
