/*
 * Inflates or wraps the item_repairshop_waiting_request layout and keeps typed, final references
 * to its RelativeLayout root and nineteen public view fields: four buttons, text views, and the
 * layouts that group them. Both inflate methods end in bind, which looks up eighteen child views
 * in a fixed order, takes rl from the root itself, and throws NullPointerException naming the
 * first absent id. Fields are set once in the private constructor, and no method here sets text,
 * listeners or visibility.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ItemRepairshopWaitingRequestBinding implements ViewBinding {
    /**
     * Private; getRoot hands it out as RelativeLayout, and rl is the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnCarDefects;

    @NonNull
    public final Button btnChange;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final TextView etValueVehicleTagP1;

    @NonNull
    public final TextView etValueVehicleTagP4;

    @NonNull
    public final LinearLayout llVehicleTag;

    /**
     * Filled from the root cast rather than a lookup, so it can never be missing, only of the
     * wrong type.
     */
    @NonNull
    public final RelativeLayout rl;

    /**
     * Declared as LinearLayout; a view of another type under rl_btns makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rlBtns;

    @NonNull
    public final RelativeLayout rlCarInfo;

    @NonNull
    public final RelativeLayout rlDate;

    @NonNull
    public final RelativeLayout rlSpeciality;

    @NonNull
    public final TextView tvCarInfoKey;

    @NonNull
    public final TextView tvCarInfoValue;

    @NonNull
    public final TextView tvDateKey;

    @NonNull
    public final TextView tvDateValue;

    @NonNull
    public final TextView tvGotoDate;

    @NonNull
    public final TextView tvRequestTime;

    @NonNull
    public final TextView tvSpecialityValue;

    /**
     * Reached only from bind, so callers cannot build an instance with null or unrelated views.
     */
    private ItemRepairshopWaitingRequestBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnAccept, @NonNull Button btnCarDefects, @NonNull Button btnChange,
            @NonNull Button btnReject, @NonNull TextView etValueVehicleTagP1,
            @NonNull TextView etValueVehicleTagP4, @NonNull LinearLayout llVehicleTag,
            @NonNull RelativeLayout rl, @NonNull LinearLayout rlBtns,
            @NonNull RelativeLayout rlCarInfo, @NonNull RelativeLayout rlDate,
            @NonNull RelativeLayout rlSpeciality, @NonNull TextView tvCarInfoKey,
            @NonNull TextView tvCarInfoValue, @NonNull TextView tvDateKey,
            @NonNull TextView tvDateValue, @NonNull TextView tvGotoDate,
            @NonNull TextView tvRequestTime, @NonNull TextView tvSpecialityValue) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnCarDefects = btnCarDefects;
        this.btnChange = btnChange;
        this.btnReject = btnReject;
        this.etValueVehicleTagP1 = etValueVehicleTagP1;
        this.etValueVehicleTagP4 = etValueVehicleTagP4;
        this.llVehicleTag = llVehicleTag;
        this.rl = rl;
        this.rlBtns = rlBtns;
        this.rlCarInfo = rlCarInfo;
        this.rlDate = rlDate;
        this.rlSpeciality = rlSpeciality;
        this.tvCarInfoKey = tvCarInfoKey;
        this.tvCarInfoValue = tvCarInfoValue;
        this.tvDateKey = tvDateKey;
        this.tvDateValue = tvDateValue;
        this.tvGotoDate = tvGotoDate;
        this.tvRequestTime = tvRequestTime;
        this.tvSpecialityValue = tvSpecialityValue;
    }

    /**
     * Returns the stored root with the narrower RelativeLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the view is not attached and has no parent to take layout params
     * from.
     */
    @NonNull
    public static ItemRepairshopWaitingRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRepairshopWaitingRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item itself; passing true to the inflater would
        // return parent instead.
        View root = inflater.inflate(R.layout.item_repairshop_waiting_request, parent, false);
        // Adds the view by hand; parent must be non-null here or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRepairshopWaitingRequestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            // btn_accept is checked first, so when it and any later view are both absent, the
            // exception names btn_accept and no further lookups run.
            id = R.id.btn_accept;
            // The found view is cast to Button on assignment, so a different view type under
            // btn_accept throws ClassCastException, not the missing-view error.
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_car_defects;
            Button btnCarDefects = ViewBindings.findChildViewById(rootView, id);
            if (btnCarDefects == null) {
                break missingId;
            }

            id = R.id.btn_change;
            Button btnChange = ViewBindings.findChildViewById(rootView, id);
            if (btnChange == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            Button btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }

            // Held as TextView, so an EditText or other TextView subclass under this id is
            // accepted.
            id = R.id.et_value_vehicle_tag_p1;
            TextView etValueVehicleTagP1 = ViewBindings.findChildViewById(rootView, id);
            if (etValueVehicleTagP1 == null) {
                break missingId;
            }

            id = R.id.et_value_vehicle_tag_p4;
            TextView etValueVehicleTagP4 = ViewBindings.findChildViewById(rootView, id);
            if (etValueVehicleTagP4 == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_tag;
            LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleTag == null) {
                break missingId;
            }

            // The cast comes after seven lookups. A layout missing btn_accept fails with
            // NullPointerException even if its root is not a RelativeLayout, while one with all
            // seven present fails here with ClassCastException.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.rl_btns;
            LinearLayout rlBtns = ViewBindings.findChildViewById(rootView, id);
            if (rlBtns == null) {
                break missingId;
            }

            id = R.id.rl_car_info;
            RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlCarInfo == null) {
                break missingId;
            }

            id = R.id.rl_date;
            RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
            if (rlDate == null) {
                break missingId;
            }

            id = R.id.rl_speciality;
            RelativeLayout rlSpeciality = ViewBindings.findChildViewById(rootView, id);
            if (rlSpeciality == null) {
                break missingId;
            }

            id = R.id.tv_car_info_key;
            TextView tvCarInfoKey = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfoKey == null) {
                break missingId;
            }

            id = R.id.tv_car_info_value;
            TextView tvCarInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfoValue == null) {
                break missingId;
            }

            id = R.id.tv_date_key;
            TextView tvDateKey = ViewBindings.findChildViewById(rootView, id);
            if (tvDateKey == null) {
                break missingId;
            }

            id = R.id.tv_date_value;
            TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDateValue == null) {
                break missingId;
            }

            id = R.id.tv_goto_date;
            TextView tvGotoDate = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoDate == null) {
                break missingId;
            }

            id = R.id.tv_request_time;
            TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestTime == null) {
                break missingId;
            }

            // Last lookup; reaching the return means all eighteen were found.
            id = R.id.tv_speciality_value;
            TextView tvSpecialityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialityValue == null) {
                break missingId;
            }

            // rootView is cast again and passed both as the root and, through rl, a second time,
            // so both fields refer to the same object.
            return new ItemRepairshopWaitingRequestBinding((RelativeLayout) rootView, btnAccept,
                    btnCarDefects, btnChange, btnReject, etValueVehicleTagP1, etValueVehicleTagP4,
                    llVehicleTag, rl, rlBtns, rlCarInfo, rlDate, rlSpeciality, tvCarInfoKey,
                    tvCarInfoValue, tvDateKey, tvDateValue, tvGotoDate, tvRequestTime,
                    tvSpecialityValue);
        }
        // getResourceName converts the failed id to its full resource name; an id unknown to these
        // resources throws Resources.NotFoundException before the NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
