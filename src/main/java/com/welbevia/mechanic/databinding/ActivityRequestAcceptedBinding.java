/*
 * Holds typed references to the views of the activity_request_accepted layout, so callers reach
 * its buttons, text views, map and bottom sheet without looking up ids themselves. Either inflate
 * overload builds the layout and hands its root to bind, or a caller passes an already inflated
 * root straight to bind. bind resolves each id beneath that root in a fixed order and, once every
 * required view is found, passes them all to the private constructor, which stores them in final
 * fields. A missing required view stops binding with an exception naming that id, while btnDebug
 * and btnRemoteDebug may stay null.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.maps.MapView;
import com.welbevia.mechanic.R;

import edmt.dev.advancednestedscrollview.AdvancedNestedScrollView;

public final class ActivityRequestAcceptedBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to RelativeLayout, so the layout
   * root must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final Button btnAcceptPayValue;

  @NonNull
  public final Button btnArriveToDriver;

  @NonNull
  public final Button btnCallDest;

  @NonNull
  public final Button btnChangePayValue;

  /**
   * Null when the layout has no btn_debug view, because bind stores the lookup result without
   * checking it; test for null before setting listeners or visibility.
   */
  @Nullable
  public final Button btnDebug;

  @NonNull
  public final Button btnMenuRemaining;

  /**
   * Like btnDebug, null whenever btn_remote_debug is absent, so every use needs a null check; the
   * llDebugBtns container, by contrast, is required.
   */
  @Nullable
  public final Button btnRemoteDebug;

  @NonNull
  public final Button btnShowDefects;

  @NonNull
  public final Button btnWaitingForPay;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView imgNotifs;

  @NonNull
  public final ImageView imgbtnArrowTop;

  @NonNull
  public final ImageButton imgbtnDrawer;

  @NonNull
  public final LinearLayout llDebugBtns;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llPayBtns;

  @NonNull
  public final LinearLayout llVehicleTag;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AdvancedNestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlBid;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final RelativeLayout rlNotifs;

  @NonNull
  public final RelativeLayout rlRouting;

  /**
   * Typed as LinearLayout, so the view with id rl_service_step1 must be a LinearLayout (or
   * subclass) in the layout, otherwise the assignment from the generic lookup in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlServiceStep1;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBidKey;

  @NonNull
  public final TextView tvBidUnit;

  @NonNull
  public final TextView tvBidValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCarInfoKey;

  @NonNull
  public final TextView tvCarInfoValue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotifs;

  @NonNull
  public final TextView tvRouting;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueVehicleTagP1;

  @NonNull
  public final TextView tvValueVehicleTagP2;

  @NonNull
  public final TextView tvValueVehicleTagP3;

  @NonNull
  public final TextView tvValueVehicleTagP4;

  /**
   * Private, so instances come only from bind, which passes every required view already checked
   * for null; the two debug buttons are the only arguments that may be null. Arguments follow the
   * field order, so adding a view means changing the field list, this signature, the assignments
   * and the call in bind together.
   */
  private ActivityRequestAcceptedBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull Button btnAcceptPayValue,
      @NonNull Button btnArriveToDriver, @NonNull Button btnCallDest,
      @NonNull Button btnChangePayValue, @Nullable Button btnDebug,
      @NonNull Button btnMenuRemaining, @Nullable Button btnRemoteDebug,
      @NonNull Button btnShowDefects, @NonNull Button btnWaitingForPay,
      @NonNull FrameLayout cardContainer, @NonNull RelativeLayout cardView,
      @NonNull ImageView imgNotifs, @NonNull ImageView imgbtnArrowTop,
      @NonNull ImageButton imgbtnDrawer, @NonNull LinearLayout llDebugBtns,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llPayBtns,
      @NonNull LinearLayout llVehicleTag, @NonNull MapView mapView,
      @NonNull AdvancedNestedScrollView nestedScrollView, @NonNull RelativeLayout rlBid,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlCarInfo,
      @NonNull RelativeLayout rlNotifs, @NonNull RelativeLayout rlRouting,
      @NonNull LinearLayout rlServiceStep1, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvBidKey, @NonNull TextView tvBidUnit, @NonNull TextView tvBidValue,
      @NonNull TextView tvCancel, @NonNull TextView tvCarInfoKey, @NonNull TextView tvCarInfoValue,
      @NonNull TextView tvContent, @NonNull TextView tvNotifs, @NonNull TextView tvRouting,
      @NonNull TextView tvStatus, @NonNull TextView tvUnit, @NonNull TextView tvValue,
      @NonNull TextView tvValueVehicleTagP1, @NonNull TextView tvValueVehicleTagP2,
      @NonNull TextView tvValueVehicleTagP3, @NonNull TextView tvValueVehicleTagP4) {
    // Only stores references; no listeners or state are set, so each view keeps whatever the
    // layout gave it.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAcceptPayValue = btnAcceptPayValue;
    this.btnArriveToDriver = btnArriveToDriver;
    this.btnCallDest = btnCallDest;
    this.btnChangePayValue = btnChangePayValue;
    this.btnDebug = btnDebug;
    this.btnMenuRemaining = btnMenuRemaining;
    this.btnRemoteDebug = btnRemoteDebug;
    this.btnShowDefects = btnShowDefects;
    this.btnWaitingForPay = btnWaitingForPay;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.imgNotifs = imgNotifs;
    this.imgbtnArrowTop = imgbtnArrowTop;
    this.imgbtnDrawer = imgbtnDrawer;
    this.llDebugBtns = llDebugBtns;
    this.llDistance = llDistance;
    this.llPayBtns = llPayBtns;
    this.llVehicleTag = llVehicleTag;
    this.mapView = mapView;
    this.nestedScrollView = nestedScrollView;
    this.rlBid = rlBid;
    this.rlCancel = rlCancel;
    this.rlCarInfo = rlCarInfo;
    this.rlNotifs = rlNotifs;
    this.rlRouting = rlRouting;
    this.rlServiceStep1 = rlServiceStep1;
    this.rlTitle = rlTitle;
    this.tvBidKey = tvBidKey;
    this.tvBidUnit = tvBidUnit;
    this.tvBidValue = tvBidValue;
    this.tvCancel = tvCancel;
    this.tvCarInfoKey = tvCarInfoKey;
    this.tvCarInfoValue = tvCarInfoValue;
    this.tvContent = tvContent;
    this.tvNotifs = tvNotifs;
    this.tvRouting = tvRouting;
    this.tvStatus = tvStatus;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.tvValueVehicleTagP1 = tvValueVehicleTagP1;
    this.tvValueVehicleTagP2 = tvValueVehicleTagP2;
    this.tvValueVehicleTagP3 = tvValueVehicleTagP3;
    this.tvValueVehicleTagP4 = tvValueVehicleTagP4;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top of the layout and the view a
   * caller attaches to a window or parent; every other field holds a view found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root are not resolved against any
   * container and the view is left unattached; the caller must attach getRoot() itself, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityRequestAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: passing the parent lets LayoutInflater build layout
    // parameters suited to it, while any attaching happens below, so this returns the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_request_accepted, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; a null parent throws a NullPointerException before any binding is done.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the root stays added to the
    // parent even though an exception is thrown.
    return bind(root);
  }

  /**
   * Works on a root inflated from activity_request_accepted by any means, including inflate above.
   * Each id is searched beneath rootView and, except for the two debug buttons, a null result
   * leaves the labeled block with id still holding that value. For example, if bottom_sheet and
   * btn_accept_pay_value are found but btn_arrive_to_driver is not, id stays at
   * R.id.btn_arrive_to_driver, no later lookup runs, and the exception names that view.
   */
  @NonNull
  public static ActivityRequestAcceptedBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    // The block ends either by returning the finished binding at its end or by a break, so the
    // code after it runs only when one lookup failed.
    missingId: {
      id = R.id.bottom_sheet;
      CoordinatorLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_accept_pay_value;
      Button btnAcceptPayValue = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPayValue == null) {
        break missingId;
      }

      id = R.id.btn_arrive_to_driver;
      Button btnArriveToDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnArriveToDriver == null) {
        break missingId;
      }

      id = R.id.btn_call_dest;
      Button btnCallDest = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDest == null) {
        break missingId;
      }

      id = R.id.btn_change_pay_value;
      Button btnChangePayValue = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePayValue == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.btn_debug;
      // No null check, so a missing btn_debug leaves this null and binding moves on; id is
      // overwritten right after, so it never reports this view.
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnMenuRemaining;
      Button btnMenuRemaining = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuRemaining == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.btn_remote_debug;
      // Same handling as btn_debug: a null result reaches the constructor unchanged.
      Button btnRemoteDebug = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_show_defects;
      Button btnShowDefects = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDefects == null) {
        break missingId;
      }

      id = R.id.btn_waiting_for_pay;
      Button btnWaitingForPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingForPay == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_notifs;
      ImageView imgNotifs = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifs == null) {
        break missingId;
      }

      id = R.id.imgbtn_arrow_top;
      // The declared type decides the cast: the view with id imgbtn_arrow_top is read as an
      // ImageView, which an ImageButton there would also satisfy since it extends ImageView.
      ImageView imgbtnArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnArrowTop == null) {
        break missingId;
      }

      id = R.id.imgbtn_drawer;
      ImageButton imgbtnDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDrawer == null) {
        break missingId;
      }

      id = R.id.ll_debug_btns;
      LinearLayout llDebugBtns = ViewBindings.findChildViewById(rootView, id);
      if (llDebugBtns == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_pay_btns;
      LinearLayout llPayBtns = ViewBindings.findChildViewById(rootView, id);
      if (llPayBtns == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_tag;
      LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleTag == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Binding only finds the MapView; nothing here calls its lifecycle methods such as onCreate,
      // so the caller has to.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      AdvancedNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_bid;
      RelativeLayout rlBid = ViewBindings.findChildViewById(rootView, id);
      if (rlBid == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_car_info;
      RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCarInfo == null) {
        break missingId;
      }

      id = R.id.rl_notifs;
      RelativeLayout rlNotifs = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifs == null) {
        break missingId;
      }

      id = R.id.rl_routing;
      RelativeLayout rlRouting = ViewBindings.findChildViewById(rootView, id);
      if (rlRouting == null) {
        break missingId;
      }

      id = R.id.rl_service_step1;
      LinearLayout rlServiceStep1 = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceStep1 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_bid_key;
      TextView tvBidKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBidKey == null) {
        break missingId;
      }

      id = R.id.tv_bid_unit;
      TextView tvBidUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBidUnit == null) {
        break missingId;
      }

      id = R.id.tv_bid_value;
      TextView tvBidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBidValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notifs;
      TextView tvNotifs = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifs == null) {
        break missingId;
      }

      id = R.id.tv_routing;
      TextView tvRouting = ViewBindings.findChildViewById(rootView, id);
      if (tvRouting == null) {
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

      id = R.id.tv_value_vehicle_tag_p1;
      TextView tvValueVehicleTagP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP1 == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p2;
      TextView tvValueVehicleTagP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP2 == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p3;
      TextView tvValueVehicleTagP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP3 == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p4;
      TextView tvValueVehicleTagP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP4 == null) {
        break missingId;
      }

      // The RelativeLayout cast is not checked earlier: a root of another class throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityRequestAcceptedBinding((RelativeLayout) rootView, bottomSheet,
          btnAcceptPayValue, btnArriveToDriver, btnCallDest, btnChangePayValue, btnDebug,
          btnMenuRemaining, btnRemoteDebug, btnShowDefects, btnWaitingForPay, cardContainer,
          cardView, imgNotifs, imgbtnArrowTop, imgbtnDrawer, llDebugBtns, llDistance, llPayBtns,
          llVehicleTag, mapView, nestedScrollView, rlBid, rlCancel, rlCarInfo, rlNotifs, rlRouting,
          rlServiceStep1, rlTitle, tvBidKey, tvBidUnit, tvBidValue, tvCancel, tvCarInfoKey,
          tvCarInfoValue, tvContent, tvNotifs, tvRouting, tvStatus, tvUnit, tvValue,
          tvValueVehicleTagP1, tvValueVehicleTagP2, tvValueVehicleTagP3, tvValueVehicleTagP4);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a mismatch between the layout and
    // these fields fails at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
