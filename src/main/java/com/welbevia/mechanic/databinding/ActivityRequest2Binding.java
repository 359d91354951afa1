/*
 * Gives typed, final references to the views of the activity_request2 layout, so callers avoid
 * repeated findViewById calls and casts. Construction runs one way. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, then hands the root to bind. bind
 * looks up each required ID under that root in a fixed order and, only if every lookup succeeds,
 * passes the root and all found views to the private constructor. The first lookup that returns
 * null ends binding with a NullPointerException naming that ID, and once built an instance never
 * changes.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.R;
import com.skyfishjy.library.RippleBackground;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.neshan.mapsdk.MapView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Every field is
 * final and set once in the constructor, and the only way to get an instance is through inflate or
 * bind, which check each view before construction, so no field is null in a returned binding.
 */
public final class ActivityRequest2Binding implements ViewBinding {
    /**
     * The inflated layout root. It stays private and is exposed through getRoot with its concrete
     * RelativeLayout type, so the layout's root element must be a RelativeLayout, because bind
     * casts it to one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout boxReverseSing;

    @NonNull
    public final Button btnBidSubmit;

    @NonNull
    public final Button btnCancelRequest;

    @NonNull
    public final ImageButton btnPlayReverse;

    @NonNull
    public final CircularProgressBar circularProgressBarPlay;

    /**
     * RippleBackground taken from R.id.content_play; the binding only stores the reference and
     * starts no animation on it.
     */
    @NonNull
    public final RippleBackground contentPlay;

    /**
     * DiscreteScrollView taken from R.id.dsv_requests; no adapter or other setup is applied here,
     * so all of it is left to the code that holds this binding.
     */
    @NonNull
    public final DiscreteScrollView dsvRequests;

    /**
     * Declared as TextView, so any view under this ID whose class is TextView or a subclass of it
     * fits; a view of another class fails in bind with ClassCastException rather than the
     * missing-ID error.
     */
    @NonNull
    public final TextView etValueVehicleTagP1;

    @NonNull
    public final TextView etValueVehicleTagP4;

    @NonNull
    public final FloatingActionButton fabMain;

    @NonNull
    public final ImageView imgArrowMore;

    @NonNull
    public final ImageView imgDiagReq;

    @NonNull
    public final ImageView imgMiniSupport;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ImageView imgNotifs;

    @NonNull
    public final ImageView imgRepairReq;

    @NonNull
    public final LinearLayout llDistance;

    @NonNull
    public final LinearLayout llImages;

    @NonNull
    public final LinearLayout llVehicleTag;

    @NonNull
    public final LinearLayout llVoiceAndImage;

    /**
     * MapView from the org.neshan map SDK, found under R.id.map; the binding holds the reference
     * only and configures nothing on it.
     */
    @NonNull
    public final MapView map;

    /**
     * The three RoundedImageView fields map to riv_one, riv_two and riv_three, but they are
     * declared in alphabetical order (one, three, two), and the constructor parameters and the
     * argument list in bind follow that same order, so keep all three places in step when editing.
     */
    @NonNull
    public final RoundedImageView rivOne;

    @NonNull
    public final RoundedImageView rivThree;

    @NonNull
    public final RoundedImageView rivTwo;

    @NonNull
    public final RelativeLayout rlCancel;

    @NonNull
    public final RelativeLayout rlCarDefects;

    @NonNull
    public final RelativeLayout rlCarInfo;

    @NonNull
    public final RelativeLayout rlDiagFixPrice;

    @NonNull
    public final RelativeLayout rlImageOne;

    @NonNull
    public final RelativeLayout rlImageThree;

    @NonNull
    public final RelativeLayout rlImageTwo;

    @NonNull
    public final RelativeLayout rlModuleState;

    @NonNull
    public final RelativeLayout rlMoreDetail;

    @NonNull
    public final RelativeLayout rlNewRequest;

    @NonNull
    public final RelativeLayout rlNotifs;

    @NonNull
    public final RelativeLayout rlProblemDetail;

    @NonNull
    public final RelativeLayout rlProblemDetailMedia;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * One of two required ScrollView fields: this one comes from R.id.scrollView and svMain from
     * R.id.sv_main, and bind fails if either is absent.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * ShimmerFrameLayout found under R.id.shimmer; the binding neither starts nor stops its
     * shimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ScrollView svMain;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCarInfoValue;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDiagFixPrice;

    @NonNull
    public final TextView tvModuleState;

    @NonNull
    public final TextView tvMoreDetail;

    @NonNull
    public final TextView tvNotifs;

    @NonNull
    public final TextView tvProblemDetail;

    @NonNull
    public final TextView tvReqNum;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValue;

    /**
     * Stores views that bind has already found and does no lookups or checks of its own. The
     * parameters are positional, and many share a type (RelativeLayout, TextView, ImageView), so
     * swapping two of them still compiles but wires the wrong view to a field; the call in bind
     * must list its arguments in exactly this order.
     */
    private ActivityRequest2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout boxReverseSing,
                                    @NonNull Button btnBidSubmit, @NonNull Button btnCancelRequest,
                                    @NonNull ImageButton btnPlayReverse,
                                    @NonNull CircularProgressBar circularProgressBarPlay,
                                    @NonNull RippleBackground contentPlay, @NonNull DiscreteScrollView dsvRequests,
                                    @NonNull TextView etValueVehicleTagP1, @NonNull TextView etValueVehicleTagP4,
                                    @NonNull FloatingActionButton fabMain, @NonNull ImageView imgArrowMore,
                                    @NonNull ImageView imgDiagReq, @NonNull ImageView imgMiniSupport,
                                    @NonNull ImageView imgMore, @NonNull ImageView imgNotifs,
                                    @NonNull ImageView imgRepairReq, @NonNull LinearLayout llDistance,
                                    @NonNull LinearLayout llImages, @NonNull LinearLayout llVehicleTag,
                                    @NonNull LinearLayout llVoiceAndImage, @NonNull MapView map,
                                    @NonNull RoundedImageView rivOne, @NonNull RoundedImageView rivThree,
                                    @NonNull RoundedImageView rivTwo, @NonNull RelativeLayout rlCancel,
                                    @NonNull RelativeLayout rlCarDefects, @NonNull RelativeLayout rlCarInfo,
                                    @NonNull RelativeLayout rlDiagFixPrice, @NonNull RelativeLayout rlImageOne,
                                    @NonNull RelativeLayout rlImageThree, @NonNull RelativeLayout rlImageTwo,
                                    @NonNull RelativeLayout rlModuleState, @NonNull RelativeLayout rlMoreDetail,
                                    @NonNull RelativeLayout rlNewRequest, @NonNull RelativeLayout rlNotifs,
                                    @NonNull RelativeLayout rlProblemDetail,
                                    @NonNull RelativeLayout rlProblemDetailMedia,
                                    @NonNull RelativeLayout rlTitle, @NonNull ScrollView scrollView,
                                    @NonNull ShimmerFrameLayout shimmer, @NonNull ScrollView svMain,
                                    @NonNull TextView tvCancel, @NonNull TextView tvCarInfoValue,
                                    @NonNull TextView tvContent, @NonNull TextView tvDiagFixPrice,
                                    @NonNull TextView tvModuleState, @NonNull TextView tvMoreDetail,
                                    @NonNull TextView tvNotifs, @NonNull TextView tvProblemDetail,
                                    @NonNull TextView tvReqNum, @NonNull TextView tvStatus,
                                    @NonNull TextView tvUnit, @NonNull TextView tvValue) {
        // One plain assignment per parameter. Every field is final, so each must be assigned
        // exactly once here or the class will not compile.
        this.rootView = rootView;
        this.boxReverseSing = boxReverseSing;
        this.btnBidSubmit = btnBidSubmit;
        this.btnCancelRequest = btnCancelRequest;
        this.btnPlayReverse = btnPlayReverse;
        this.circularProgressBarPlay = circularProgressBarPlay;
        this.contentPlay = contentPlay;
        this.dsvRequests = dsvRequests;
        this.etValueVehicleTagP1 = etValueVehicleTagP1;
        this.etValueVehicleTagP4 = etValueVehicleTagP4;
        this.fabMain = fabMain;
        this.imgArrowMore = imgArrowMore;
        this.imgDiagReq = imgDiagReq;
        this.imgMiniSupport = imgMiniSupport;
        this.imgMore = imgMore;
        this.imgNotifs = imgNotifs;
        this.imgRepairReq = imgRepairReq;
        this.llDistance = llDistance;
        this.llImages = llImages;
        this.llVehicleTag = llVehicleTag;
        this.llVoiceAndImage = llVoiceAndImage;
        this.map = map;
        this.rivOne = rivOne;
        this.rivThree = rivThree;
        this.rivTwo = rivTwo;
        this.rlCancel = rlCancel;
        this.rlCarDefects = rlCarDefects;
        this.rlCarInfo = rlCarInfo;
        this.rlDiagFixPrice = rlDiagFixPrice;
        this.rlImageOne = rlImageOne;
        this.rlImageThree = rlImageThree;
        this.rlImageTwo = rlImageTwo;
        this.rlModuleState = rlModuleState;
        this.rlMoreDetail = rlMoreDetail;
        this.rlNewRequest = rlNewRequest;
        this.rlNotifs = rlNotifs;
        this.rlProblemDetail = rlProblemDetail;
        this.rlProblemDetailMedia = rlProblemDetailMedia;
        this.rlTitle = rlTitle;
        this.scrollView = scrollView;
        this.shimmer = shimmer;
        this.svMain = svMain;
        this.tvCancel = tvCancel;
        this.tvCarInfoValue = tvCarInfoValue;
        this.tvContent = tvContent;
        this.tvDiagFixPrice = tvDiagFixPrice;
        this.tvModuleState = tvModuleState;
        this.tvMoreDetail = tvMoreDetail;
        this.tvNotifs = tvNotifs;
        this.tvProblemDetail = tvProblemDetail;
        this.tvReqNum = tvReqNum;
        this.tvStatus = tvStatus;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
    }

    /**
     * Returns the same root instance on every call, narrowed from the View type that the
     * ViewBinding interface declares to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for inflating with no parent. No parent layout params reach the root and the view
     * is attached nowhere, so the caller decides where the returned root goes.
     */
    @NonNull
    public static ActivityRequest2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. parent may be null only when attachToParent is false; when
     * it is true, parent is dereferenced to add the view.
     */
    @NonNull
    public static ActivityRequest2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates with attachToRoot false even when the view will be attached. With true,
        // LayoutInflater returns the parent instead of the layout root, and bind needs the root. A
        // non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_request2, parent, false);
        // The view is attached by hand here, so the same root view is both added to parent and
        // passed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing ID surfaces here as the NullPointerException from bind, possibly after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Binds a view tree that has already been inflated from this layout. rootView must be a
     * RelativeLayout that holds a view of a compatible type for every required ID. Otherwise the
     * method throws NullPointerException for an absent ID, or ClassCastException for a view of the
     * wrong class.
     */
    @NonNull
    public static ActivityRequest2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the error path after the block can still read
        // the ID that failed.
        int id;
        // The labeled block works as a structured jump: any failed lookup breaks out to the shared
        // error code below, while full success returns from inside the block. Falling out of the
        // block therefore always means a required view was not found.
        missingId: {
            // Each step follows the same pattern: set id, look it up under rootView, and stop at
            // the first null. findChildViewById is generic, so each assignment carries an implicit
            // cast to the variable's declared type.
            id = R.id.box_reverse_sing;
            RelativeLayout boxReverseSing = ViewBindings.findChildViewById(rootView, id);
            if (boxReverseSing == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of field name, not in layout order. Only the first
            // missing ID is reported, so when several are absent, fixing one can reveal the next.
            id = R.id.btn_bid_submit;
            Button btnBidSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnBidSubmit == null) {
                break missingId;
            }

            id = R.id.btn_cancel_request;
            Button btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRequest == null) {
                break missingId;
            }

            // IDs here mix underscore and camelCase styles (btnPlayReverse,
            // circularProgressBar_play, tvDiagFixPrice). Each lookup uses the R constant exactly
            // as named, so renaming an ID in the layout needs the matching change here.
            id = R.id.btnPlayReverse;
            ImageButton btnPlayReverse = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayReverse == null) {
                break missingId;
            }

            id = R.id.circularProgressBar_play;
            CircularProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBarPlay == null) {
                break missingId;
            }

            id = R.id.content_play;
            RippleBackground contentPlay = ViewBindings.findChildViewById(rootView, id);
            if (contentPlay == null) {
                break missingId;
            }

            id = R.id.dsv_requests;
            DiscreteScrollView dsvRequests = ViewBindings.findChildViewById(rootView, id);
            if (dsvRequests == null) {
                break missingId;
            }

            // A view under this ID that is not a TextView throws ClassCastException at this
            // assignment, before the null check is reached.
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

            // Example: if the layout keeps every ID from box_reverse_sing through
            // et_value_vehicle_tag_p4 but lacks fab_main, id holds R.id.fab_main when this lookup
            // returns null. The break then skips every later lookup and the constructor call, and
            // the thrown message names fab_main.
            id = R.id.fab_main;
            FloatingActionButton fabMain = ViewBindings.findChildViewById(rootView, id);
            if (fabMain == null) {
                break missingId;
            }

            id = R.id.img_arrow_more;
            ImageView imgArrowMore = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowMore == null) {
                break missingId;
            }

            id = R.id.img_diag_req;
            ImageView imgDiagReq = ViewBindings.findChildViewById(rootView, id);
            if (imgDiagReq == null) {
                break missingId;
            }

            id = R.id.img_mini_support;
            ImageView imgMiniSupport = ViewBindings.findChildViewById(rootView, id);
            if (imgMiniSupport == null) {
                break missingId;
            }

            id = R.id.img_more;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.img_notifs;
            ImageView imgNotifs = ViewBindings.findChildViewById(rootView, id);
            if (imgNotifs == null) {
                break missingId;
            }

            id = R.id.img_repair_req;
            ImageView imgRepairReq = ViewBindings.findChildViewById(rootView, id);
            if (imgRepairReq == null) {
                break missingId;
            }

            id = R.id.ll_distance;
            LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
            if (llDistance == null) {
                break missingId;
            }

            id = R.id.ll_images;
            LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
            if (llImages == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_tag;
            LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleTag == null) {
                break missingId;
            }

            id = R.id.ll_voice_and_image;
            LinearLayout llVoiceAndImage = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceAndImage == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.riv_one;
            RoundedImageView rivOne = ViewBindings.findChildViewById(rootView, id);
            if (rivOne == null) {
                break missingId;
            }

            id = R.id.riv_three;
            RoundedImageView rivThree = ViewBindings.findChildViewById(rootView, id);
            if (rivThree == null) {
                break missingId;
            }

            id = R.id.riv_two;
            RoundedImageView rivTwo = ViewBindings.findChildViewById(rootView, id);
            if (rivTwo == null) {
                break missingId;
            }

            id = R.id.rl_cancel;
            RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }

            id = R.id.rl_car_defects;
            RelativeLayout rlCarDefects = ViewBindings.findChildViewById(rootView, id);
            if (rlCarDefects == null) {
                break missingId;
            }

            id = R.id.rl_car_info;
            RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlCarInfo == null) {
                break missingId;
            }

            id = R.id.rl_diag_fix_price;
            RelativeLayout rlDiagFixPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlDiagFixPrice == null) {
                break missingId;
            }

            id = R.id.rl_image_one;
            RelativeLayout rlImageOne = ViewBindings.findChildViewById(rootView, id);
            if (rlImageOne == null) {
                break missingId;
            }

            id = R.id.rl_image_three;
            RelativeLayout rlImageThree = ViewBindings.findChildViewById(rootView, id);
            if (rlImageThree == null) {
                break missingId;
            }

            id = R.id.rl_image_two;
            RelativeLayout rlImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlImageTwo == null) {
                break missingId;
            }

            id = R.id.rl_module_state;
            RelativeLayout rlModuleState = ViewBindings.findChildViewById(rootView, id);
            if (rlModuleState == null) {
                break missingId;
            }

            id = R.id.rl_more_detail;
            RelativeLayout rlMoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlMoreDetail == null) {
                break missingId;
            }

            id = R.id.rl_new_request;
            RelativeLayout rlNewRequest = ViewBindings.findChildViewById(rootView, id);
            if (rlNewRequest == null) {
                break missingId;
            }

            id = R.id.rl_notifs;
            RelativeLayout rlNotifs = ViewBindings.findChildViewById(rootView, id);
            if (rlNotifs == null) {
                break missingId;
            }

            id = R.id.rl_problem_detail;
            RelativeLayout rlProblemDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlProblemDetail == null) {
                break missingId;
            }

            id = R.id.rl_problem_detail_media;
            RelativeLayout rlProblemDetailMedia = ViewBindings.findChildViewById(rootView, id);
            if (rlProblemDetailMedia == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.sv_main;
            ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
            if (svMain == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_car_info_value;
            TextView tvCarInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfoValue == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDiagFixPrice;
            TextView tvDiagFixPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiagFixPrice == null) {
                break missingId;
            }

            id = R.id.tv_module_state;
            TextView tvModuleState = ViewBindings.findChildViewById(rootView, id);
            if (tvModuleState == null) {
                break missingId;
            }

            id = R.id.tv_more_detail;
            TextView tvMoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreDetail == null) {
                break missingId;
            }

            id = R.id.tv_notifs;
            TextView tvNotifs = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifs == null) {
                break missingId;
            }

            id = R.id.tv_problem_detail;
            TextView tvProblemDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvProblemDetail == null) {
                break missingId;
            }

            id = R.id.tv_req_num;
            TextView tvReqNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReqNum == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The cast of rootView to RelativeLayout
            // happens only here, so a root of another type fails with ClassCastException only
            // after every child lookup has passed.
            return new ActivityRequest2Binding((RelativeLayout) rootView, boxReverseSing, btnBidSubmit,
                    btnCancelRequest, btnPlayReverse, circularProgressBarPlay, contentPlay, dsvRequests,
                    etValueVehicleTagP1, etValueVehicleTagP4, fabMain, imgArrowMore, imgDiagReq, imgMiniSupport,
                    imgMore, imgNotifs, imgRepairReq, llDistance, llImages, llVehicleTag, llVoiceAndImage, map,
                    rivOne, rivThree, rivTwo, rlCancel, rlCarDefects, rlCarInfo, rlDiagFixPrice, rlImageOne,
                    rlImageThree, rlImageTwo, rlModuleState, rlMoreDetail, rlNewRequest, rlNotifs, rlProblemDetail,
                    rlProblemDetailMedia, rlTitle, scrollView, shimmer, svMain, tvCancel, tvCarInfoValue, tvContent,
                    tvDiagFixPrice, tvModuleState, tvMoreDetail, tvNotifs, tvProblemDetail, tvReqNum, tvStatus,
                    tvUnit, tvValue);
        }
        // Error path: id still holds the ID whose lookup failed. getResourceName turns that
        // integer into a full resource name of the form package:id/entry, so the message shows the
        // layout's ID name instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps every field's @NonNull promise. A caller
        // that wants to tolerate a missing view has to catch this around inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
