/*
 * Inflates or wraps the item_repairshop_reviewed_request layout and keeps typed, final references
 * to its RelativeLayout root and twenty-two public view fields, one of them a ShimmerFrameLayout
 * from the shimmer library. Both inflate methods end in bind, so every instance comes from a
 * successful bind. bind looks up twenty-one child views in a fixed order, takes rl from the root
 * itself, and throws NullPointerException naming the first absent id. Callers then work through
 * the public fields; no method here sets text, listeners or visibility.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;

public final class ItemRepairshopReviewedRequestBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it with the narrower RelativeLayout type, and rl below refers to
     * the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCall;

    @NonNull
    public final Button btnCarDefects;

    @NonNull
    public final Button btnNotReferred;

    @NonNull
    public final Button btnReferred;

    @NonNull
    public final Button btnServices;

    /**
     * Typed as plain View, so whatever view type the layout places under dash is accepted without
     * a cast failure.
     */
    @NonNull
    public final View dash;

    /**
     * Held as TextView, so any TextView subclass under this id also satisfies bind.
     */
    @NonNull
    public final TextView etValueVehicleTagP1;

    @NonNull
    public final TextView etValueVehicleTagP4;

    @NonNull
    public final LinearLayout llMoney;

    @NonNull
    public final LinearLayout llVehicleTag;

    @NonNull
    public final RelativeLayout rl;

    /**
     * Declared as LinearLayout; bind throws ClassCastException if the view under rl_btns is of
     * another type.
     */
    @NonNull
    public final LinearLayout rlBtns;

    @NonNull
    public final RelativeLayout rlCarInfo;

    @NonNull
    public final RelativeLayout rlSpeciality;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Requires a ShimmerFrameLayout or a subclass under this id; starting or stopping its
     * animation is left to callers.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView tvCarInfoValue;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSpecialityKey;

    @NonNull
    public final TextView tvSpecialityValue;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvUnit;

    /**
     * Private and only called by bind, so each argument is either a view already found under
     * rootView or the root itself.
     */
    private ItemRepairshopReviewedRequestBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCall, @NonNull Button btnCarDefects, @NonNull Button btnNotReferred,
            @NonNull Button btnReferred, @NonNull Button btnServices, @NonNull View dash,
            @NonNull TextView etValueVehicleTagP1, @NonNull TextView etValueVehicleTagP4,
            @NonNull LinearLayout llMoney, @NonNull LinearLayout llVehicleTag,
            @NonNull RelativeLayout rl, @NonNull LinearLayout rlBtns,
            @NonNull RelativeLayout rlCarInfo, @NonNull RelativeLayout rlSpeciality,
            @NonNull RelativeLayout rlTitle, @NonNull ShimmerFrameLayout shimmer,
            @NonNull TextView tvCarInfoValue, @NonNull TextView tvPrice,
            @NonNull TextView tvSpecialityKey, @NonNull TextView tvSpecialityValue,
            @NonNull TextView tvState, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnCarDefects = btnCarDefects;
        this.btnNotReferred = btnNotReferred;
        this.btnReferred = btnReferred;
        this.btnServices = btnServices;
        this.dash = dash;
        this.etValueVehicleTagP1 = etValueVehicleTagP1;
        this.etValueVehicleTagP4 = etValueVehicleTagP4;
        this.llMoney = llMoney;
        this.llVehicleTag = llVehicleTag;
        this.rl = rl;
        this.rlBtns = rlBtns;
        this.rlCarInfo = rlCarInfo;
        this.rlSpeciality = rlSpeciality;
        this.rlTitle = rlTitle;
        this.shimmer = shimmer;
        this.tvCarInfoValue = tvCarInfoValue;
        this.tvPrice = tvPrice;
        this.tvSpecialityKey = tvSpecialityKey;
        this.tvSpecialityValue = tvSpecialityValue;
        this.tvState = tvState;
        this.tvUnit = tvUnit;
    }

    /**
     * Covariant override: returns RelativeLayout instead of View, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRepairshopReviewedRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRepairshopReviewedRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached because LayoutInflater.inflate returns the parent, not the new view,
        // when it attaches; the parent still gives layout params.
        View root = inflater.inflate(R.layout.item_repairshop_reviewed_request, parent, false);
        // Attaching by hand needs a non-null parent; a null parent with true throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRepairshopReviewedRequestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            // The order here decides the message: with btn_call and tv_unit both absent, only
            // btn_call is named, and later views are never looked up.
            id = R.id.btn_call;
            Button btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btn_car_defects;
            Button btnCarDefects = ViewBindings.findChildViewById(rootView, id);
            if (btnCarDefects == null) {
                break missingId;
            }

            id = R.id.btn_not_referred;
            Button btnNotReferred = ViewBindings.findChildViewById(rootView, id);
            if (btnNotReferred == null) {
                break missingId;
            }

            id = R.id.btn_referred;
            Button btnReferred = ViewBindings.findChildViewById(rootView, id);
            if (btnReferred == null) {
                break missingId;
            }

            id = R.id.btn_services;
            Button btnServices = ViewBindings.findChildViewById(rootView, id);
            if (btnServices == null) {
                break missingId;
            }

            id = R.id.dash;
            // The generic result is assigned to View, so only absence, never type, can make this
            // lookup fail.
            View dash = ViewBindings.findChildViewById(rootView, id);
            if (dash == null) {
                break missingId;
            }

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

            id = R.id.ll_money;
            LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
            if (llMoney == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_tag;
            LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleTag == null) {
                break missingId;
            }

            // Not looked up: the root is cast. If btn_call through ll_vehicle_tag are all present
            // but the root is not a RelativeLayout, ClassCastException is thrown here rather than
            // a missing-view error.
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

            id = R.id.rl_speciality;
            RelativeLayout rlSpeciality = ViewBindings.findChildViewById(rootView, id);
            if (rlSpeciality == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.shimmer;
            // Assignment to ShimmerFrameLayout casts the found view, so a plain FrameLayout under
            // shimmer throws ClassCastException.
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tv_car_info_value;
            TextView tvCarInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfoValue == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_speciality_key;
            TextView tvSpecialityKey = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialityKey == null) {
                break missingId;
            }

            id = R.id.tv_speciality_value;
            TextView tvSpecialityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialityValue == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // rootView is cast again for the root and was already cast for rl, so both fields hold
            // the same object.
            return new ItemRepairshopReviewedRequestBinding((RelativeLayout) rootView, btnCall,
                    btnCarDefects, btnNotReferred, btnReferred, btnServices, dash,
                    etValueVehicleTagP1, etValueVehicleTagP4, llMoney, llVehicleTag, rl, rlBtns,
                    rlCarInfo, rlSpeciality, rlTitle, shimmer, tvCarInfoValue, tvPrice,
                    tvSpecialityKey, tvSpecialityValue, tvState, tvUnit);
        }
        // id still holds the failed lookup's id. getResourceName gives its full name for the
        // message, and throws Resources.NotFoundException for an id these resources do not define.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that want to handle a missing view must catch
        // that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
