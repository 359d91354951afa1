/*
 * Shows car manufacturers followed by cars in one RecyclerView. Each row's localized name is
 * looked up through the shared database access when the row is bound. Positions index the
 * manufacturer list first, then the car list offset by the manufacturer count, and a click uses
 * the same split to pick the manufacturer or car callback. Binding also stores the fetched name on
 * the model object itself.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.Car;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.TableString;

import java.util.List;

public class CarsViewAdapter extends RecyclerView.Adapter<CarsViewAdapter.ViewHolder> {

    private List<CarManufacturer> CarManufacturers;
    private List<Car> Cars;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private DatabaseAccess db;
    /**
     * Language code passed to every name lookup in this adapter.
     */
    int lang;

    // data is passed into the constructor
    public CarsViewAdapter(Context context, List<Car> data, List<CarManufacturer> CarManufacturers, int lang) {
        this.mInflater = LayoutInflater.from(context);
        this.lang=lang;
        db=DatabaseAccess.getInstance(context);
        // The database is opened here because every bind and every name lookup queries it.
        db.open();
        this.CarManufacturers = CarManufacturers;
        this.Cars = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_activation_step2, parent, false);
        // Gives each row at least a quarter of the parent's measured height. If the parent has not
        // been measured yet, this is zero.
        view.setMinimumHeight(parent.getMeasuredHeight()/4);
        return new ViewHolder(view);
    }

    // manufacturers come first, then cars
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, with 3 manufacturers and 5 cars, position 2 is the last manufacturer and
        // position 4 is car index 1.
        if(position<CarManufacturers.size()) holder.setData(CarManufacturers.get(position));
        else holder.setData(Cars.get(position-CarManufacturers.size()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return Cars.size()+CarManufacturers.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        /**
         * Only the field matching the row's kind is written by setData. The other field may still
         * hold a model from an earlier bind of this recycled holder.
         */
        Car itemCar;
        CarManufacturer itemManufact;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.tv_vehicle_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null){
                // The callback is chosen by adapter position, not by which field is set. This
                // matches the split in onBindViewHolder only while both lists keep the sizes they
                // had when the row was bound.
                if(getAdapterPosition()<CarManufacturers.size())  mClickListener.onManufacturerItemClick(itemManufact);
                else mClickListener.onCarItemClick(itemCar);
            }
        }
        public void setData(Car item) {
            // Mutates the caller's model by attaching the fetched name.
            TableString st=db.getCarString(item.getID(),lang);
            myTextView.setText(st.getString());
            item.setTableString(st);
            this.itemCar=item;
        }
        public void setData(CarManufacturer item) {
            TableString st=db.getCarManufactoerString(item.getID(),lang);
            myTextView.setText(st.getString());
            item.setTableString(st);
            this.itemManufact=item;
        }
    }

    /**
     * The index points into the car list only and is not offset by the manufacturers, unlike
     * adapter positions.
     */
    long getItem(int id) {
        return Cars.get(id).getID();
    }
    /**
     * Looks a car up by its id, not by list position, and queries the database on every call.
     */
    public String getCarName(long id){
        return db.getCarString(id,this.lang).getString();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onManufacturerItemClick(CarManufacturer manufacturer);
        void onCarItemClick(Car car);
    }
}
