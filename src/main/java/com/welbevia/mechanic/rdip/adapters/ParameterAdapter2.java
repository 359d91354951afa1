/*
 * Displays measured parameters as rows of name, value and unit. The VARIABLE.Items list sets the
 * row count and gives each value, while the Variable at the same index gives the unit and a string
 * id for the name. EcuStrings map string ids to display text. setData must run before any row is
 * bound, because binding reads the Variable list; until then the item list is empty, so the count
 * is zero and nothing is bound. updateData empties the shown items, and taps are reported by
 * adapter position.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.content.Context;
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

public class ParameterAdapter2 extends RecyclerView.Adapter<ParameterAdapter2.ViewHolder> {
    /**
     * Drives the row count and starts empty, so getItemCount returns 0 until setData supplies
     * data.
     */
    private List<VARIABLE.Items> parameterModels;
    /**
     * Matched to rows by index; it may be shorter than parameterModels, in which case the later
     * rows get no name or unit from it.
     */
    private List<Variable> variables;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Lookup table from string id to display text, scanned front to back by
     * getParameterValueString.
     */
    private List<EcuStrings> ecuAllStrings;
    private ItemClickListener mClickListener;
    private DatabaseAccess databaseAccess;

    public ParameterAdapter2(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        parameterModels = new ArrayList<>();
        // Obtains a DatabaseAccess through getInstance and opens it as soon as the adapter is
        // built.
        databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
    }

    /**
     * Stores the three lists by reference, without copying, and redraws every row. variables must
     * be non-null because its size is logged here and read again on every bind. Always returns
     * true.
     */
    public boolean setData(List<VARIABLE.Items> list, List<Variable> variables, List<EcuStrings> ecuAllStrings) {
        Log.d("MechTest", "items.Count 3 : " + variables.size());

        this.parameterModels = list;
        this.variables = variables;
        this.ecuAllStrings = ecuAllStrings;
        this.notifyDataSetChanged();
        return true;
    }

    /**
     * Clears the same list object last passed to setData, so the caller's list is emptied too. The
     * redraw is skipped when there is nothing to remove.
     */
    public void updateData() {
        if (!parameterModels.isEmpty()) {
            parameterModels.clear();
            notifyDataSetChanged();
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.parameter_items, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The two reserved ids 65534 and 65535 return fixed texts before the table is searched.
     * Otherwise the first EcuStrings entry with an equal id wins, and null comes back when no
     * entry matches.
     */
    public String getParameterValueString(long StringID) {
        if (StringID == 65534) {
            return "NA/Wrong ECU";
        }
        if (StringID == 65535) {
            return "Undefine";
        }
        for (int i = 0; i < ecuAllStrings.size(); i++) {
            if (ecuAllStrings.get(i).getStringID() == StringID) {
                return ecuAllStrings.get(i).getString();
            }
        }
        return null;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ParameterAdapter2.ViewHolder holder, int position) {
        String paramName = null;
        String paramUnit = null;

        Log.d("MechTest", "items.Count 4 : " + variables.size());

        // Name and unit come from the Variable at the same index. When the position is past the
        // end of variables, these two views are left untouched.
        if (position < variables.size()) {
            paramUnit = String.valueOf(variables.get(position).getUnit());
            holder.ParamUnit_tv.setText(paramUnit);

            paramName = getParameterValueString(variables.get(position).getStringID());
            holder.ParamName_tv.setText(paramName);
        }


        if (position < parameterModels.size()) {
            Log.d("MechTest", "ParamAdapter@svs " + position + "->" + (int) parameterModels.get(position).getSvsIVType());
            // These log lines index variables, so they run only while a matching variable exists.
            if (position < variables.size()) {
                Log.d("MechTest", "ParamAdapter@name " + position + "->" + getParameterValueString(variables.get(position).getStringID()));
                Log.d("MechTest", "ParamAdapter@StringId " + position + "->" + variables.get(position).getStringID());
            }

            Log.d("MechTest", "ParamAdapter@paramData " + position + "->" + parameterModels.get(position).getParamData());

            // type 5 values hold a string id to look up instead of the value itself
            String paramValue;
            // Type 5 data must be a decimal integer string for parseInt. For example, data "12"
            // shows the text of EcuStrings id 12, and "65535" shows "Undefine".
            if (parameterModels.get(position).getSvsIVType() == 5) {
                paramValue = getParameterValueString(Integer.parseInt(parameterModels.get(position).getParamData()));
            } else {
                paramValue = parameterModels.get(position).getParamData();
            }
            holder.ParamValue_tv.setText(paramValue);


        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Only the parameter items decide the count, so extra entries in variables are never
        // shown.
        return parameterModels.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView ParamName_tv;
        TextView ParamValue_tv;
        TextView ParamUnit_tv;

        ViewHolder(View itemView) {
            super(itemView);
            ParamName_tv = itemView.findViewById(R.id.paramName_tv);
            ParamValue_tv = itemView.findViewById(R.id.paramValue_tv);
            ParamUnit_tv = itemView.findViewById(R.id.paramUnit_tv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onParameterItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onParameterItemClick(View view, int position);
    }
}
