/*
 * Binds the views of the activity_accepted_request2 layout to typed final fields, so callers reach
 * them without their own findViewById calls. Either inflate method inflates the layout and hands
 * the root to bind. bind looks up 47 required child views in a fixed order, then passes them to
 * the private constructor along with the root cast to RelativeLayout. If any lookup finds nothing,
 * bind stops at that point and throws a NullPointerException naming the missing id, so a binding
 * object exists only when every field is filled. The instance holds no other state, and getRoot
 * returns the view that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.R;

import edmt.dev.advancednestedscrollview.AdvancedNestedScrollView;

import org.neshan.mapsdk.MapView;

/**
 * Implementing ViewBinding gives generic code a getRoot method, so it can take the inflated root
 * without knowing this layout's set of fields.
 */
public final class ActivityAcceptedRequest2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same View object passed to bind,
   * narrowed to RelativeLayout, so it is the layout's top-level element and not one of the
   * looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor from the lookup of the matching id
   * in bind. The field name is the id in camel case, so btn_accept_pay_value becomes
   * btnAcceptPayValue, while ids already written in camel case, such as imgArrow or rcEcus, keep
   * their spelling.
   */
  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final CircularProgressButton btnAcceptPayValue;

  @NonNull
  public final CircularProgressButton btnArriveToDriver;

  @NonNull
  public final Button btnCallDest;

  @NonNull
  public final Button btnCancelService;

  @NonNull
  public final Button btnChangePayValue;

  @NonNull
  public final Button btnShowDefects;

  @NonNull
  public final Button btnWaitingForPay;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView etValueVehicleTagP1;

  @NonNull
  public final TextView etValueVehicleTagP4;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrowNearDiag;

  @NonNull
  public final ImageView imgMiniSupport;

  @NonNull
  public final ImageView imgNotifs;

  @NonNull
  public final ImageButton imgbtnDrawer;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final LinearLayout llNearDiag;

  @NonNull
  public final LinearLayout llPayBtns;

  @NonNull
  public final LinearLayout llRemoteDiag;

  @NonNull
  public final LinearLayout llVehicleTag;

  /**
   * Found through the same child lookup as the plain widgets, so this view must sit under the root
   * like every other field; this class does no setup on it beyond storing the reference.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final AdvancedNestedScrollView nestedScrollView;

  @NonNull
  public final TextView newmsgcount;

  @NonNull
  public final RecyclerView rcEcus;

  @NonNull
  public final RecyclerView rcNearEcu;

  @NonNull
  public final RelativeLayout rlActiveService;

  @NonNull
  public final RelativeLayout rlBid;

  @NonNull
  public final RelativeLayout rlButtonsAbove;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final RelativeLayout rlNotifs;

  @NonNull
  public final RelativeLayout rlRouting;

  @NonNull
  public final LinearLayout rlServiceStep1;

  @NonNull
  public final ShimmerFrameLayout shimmerDistance;

  @NonNull
  public final ShimmerFrameLayout shimmerTinfo;

  @NonNull
  public final ShimmerFrameLayout shimmerTitle;

  @NonNull
  public final TextView tvBidKey;

  @NonNull
  public final TextView tvBidUnit;

  @NonNull
  public final TextView tvBidValue;

  @NonNull
  public final TextView tvCarInfoValue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotifs;

  @NonNull
  public final TextView tvRouting;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view. The
   * parameter order must match the argument order at the return in bind: several neighbouring
   * parameters share a type, such as the five Button parameters, so a swap would still compile but
   * bind the wrong views.
   */
  private ActivityAcceptedRequest2Binding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull CircularProgressButton btnAcceptPayValue,
      @NonNull CircularProgressButton btnArriveToDriver, @NonNull Button btnCallDest,
      @NonNull Button btnCancelService, @NonNull Button btnChangePayValue,
      @NonNull Button btnShowDefects, @NonNull Button btnWaitingForPay,
      @NonNull FrameLayout cardContainer, @NonNull RelativeLayout cardView,
      @NonNull TextView etValueVehicleTagP1, @NonNull TextView etValueVehicleTagP4,
      @NonNull FloatingActionButton fabChat, @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrowNearDiag, @NonNull ImageView imgMiniSupport,
      @NonNull ImageView imgNotifs, @NonNull ImageButton imgbtnDrawer,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llNearDiag,
      @NonNull LinearLayout llPayBtns, @NonNull LinearLayout llRemoteDiag,
      @NonNull LinearLayout llVehicleTag, @NonNull MapView map,
      @NonNull AdvancedNestedScrollView nestedScrollView, @NonNull TextView newmsgcount,
      @NonNull RecyclerView rcEcus, @NonNull RecyclerView rcNearEcu,
      @NonNull RelativeLayout rlActiveService, @NonNull RelativeLayout rlBid,
      @NonNull RelativeLayout rlButtonsAbove, @NonNull RelativeLayout rlCarInfo,
      @NonNull RelativeLayout rlNotifs, @NonNull RelativeLayout rlRouting,
      @NonNull LinearLayout rlServiceStep1, @NonNull ShimmerFrameLayout shimmerDistance,
      @NonNull ShimmerFrameLayout shimmerTinfo, @NonNull ShimmerFrameLayout shimmerTitle,
      @NonNull TextView tvBidKey, @NonNull TextView tvBidUnit, @NonNull TextView tvBidValue,
      @NonNull TextView tvCarInfoValue, @NonNull TextView tvContent, @NonNull TextView tvNotifs,
      @NonNull TextView tvRouting, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAcceptPayValue = btnAcceptPayValue;
    this.btnArriveToDriver = btnArriveToDriver;
    this.btnCallDest = btnCallDest;
    this.btnCancelService = btnCancelService;
    this.btnChangePayValue = btnChangePayValue;
    this.btnShowDefects = btnShowDefects;
    this.btnWaitingForPay = btnWaitingForPay;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.etValueVehicleTagP1 = etValueVehicleTagP1;
    this.etValueVehicleTagP4 = etValueVehicleTagP4;
    this.fabChat = fabChat;
    this.imgArrow = imgArrow;
    this.imgArrowNearDiag = imgArrowNearDiag;
    this.imgMiniSupport = imgMiniSupport;
    this.imgNotifs = imgNotifs;
    this.imgbtnDrawer = imgbtnDrawer;
    this.llDistance = llDistance;
    this.llNearDiag = llNearDiag;
    this.llPayBtns = llPayBtns;
    this.llRemoteDiag = llRemoteDiag;
    this.llVehicleTag = llVehicleTag;
    this.map = map;
    this.nestedScrollView = nestedScrollView;
    this.newmsgcount = newmsgcount;
    this.rcEcus = rcEcus;
    this.rcNearEcu = rcNearEcu;
    this.rlActiveService = rlActiveService;
    this.rlBid = rlBid;
    this.rlButtonsAbove = rlButtonsAbove;
    this.rlCarInfo = rlCarInfo;
    this.rlNotifs = rlNotifs;
    this.rlRouting = rlRouting;
    this.rlServiceStep1 = rlServiceStep1;
    this.shimmerDistance = shimmerDistance;
    this.shimmerTinfo = shimmerTinfo;
    this.shimmerTitle = shimmerTitle;
    this.tvBidKey = tvBidKey;
    this.tvBidUnit = tvBidUnit;
    this.tvBidValue = tvBidValue;
    this.tvCarInfoValue = tvCarInfoValue;
    this.tvContent = tvContent;
    this.tvNotifs = tvNotifs;
    this.tvRouting = tvRouting;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  /**
   * Returns the root this binding was created from, typed as RelativeLayout rather than View, so
   * callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater
   * builds no layout parameters for the root from a parent.
   */
  @NonNull
  public static ActivityAcceptedRequest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptedRequest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root that fit it.
    // attachToRoot is always false here, because with true inflate would return the parent instead
    // of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_accepted_request2, parent, false);
    // Attachment is done by hand after inflation, so when attachToParent is true the parent must
    // be non-null; with false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind, so a layout that lacks one of the required ids fails here, at
    // inflation time, with the exception thrown by bind.
    return bind(root);
  }

  /**
   * Can also be called directly on a view already inflated from this layout. rootView must be a
   * RelativeLayout for the cast at the end, and the lookups search the views below rootView rather
   * than rootView itself.
   */
  @NonNull
  public static ActivityAcceptedRequest2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // error code below, with id still holding the resource id that was not found.
    missingId: {
      // id is assigned before each lookup, not after, because a break leaves the last assigned
      // value in id and the error message reads it. Reordering these two lines would report the
      // previous id, which was found, instead.
      id = R.id.bottom_sheet;
      CoordinatorLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order written and stop at the first null, so only the first missing id
      // is reported. For example, if btn_call_dest were absent, the first three lookups succeed,
      // id is set to R.id.btn_call_dest, the fourth returns null, and the message names that id
      // even if later ids are also absent.
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_accept_pay_value;
      // The view under each id must be an instance of the declared field type. The generic lookup
      // result is cast on assignment, so a view of another type fails here with a
      // ClassCastException rather than the missing-id message.
      CircularProgressButton btnAcceptPayValue = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPayValue == null) {
        break missingId;
      }

      id = R.id.btn_arrive_to_driver;
      CircularProgressButton btnArriveToDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnArriveToDriver == null) {
        break missingId;
      }

      id = R.id.btn_call_dest;
      Button btnCallDest = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDest == null) {
        break missingId;
      }

      id = R.id.btn_cancel_service;
      Button btnCancelService = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelService == null) {
        break missingId;
      }

      id = R.id.btn_change_pay_value;
      Button btnChangePayValue = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePayValue == null) {
        break missingId;
      }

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

      id = R.id.fab_chat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgArrowNearDiag;
      ImageView imgArrowNearDiag = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowNearDiag == null) {
        break missingId;
      }

      id = R.id.img_mini_support;
      ImageView imgMiniSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgMiniSupport == null) {
        break missingId;
      }

      id = R.id.img_notifs;
      ImageView imgNotifs = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifs == null) {
        break missingId;
      }

      id = R.id.imgbtn_drawer;
      ImageButton imgbtnDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDrawer == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.llNearDiag;
      LinearLayout llNearDiag = ViewBindings.findChildViewById(rootView, id);
      if (llNearDiag == null) {
        break missingId;
      }

      id = R.id.ll_pay_btns;
      LinearLayout llPayBtns = ViewBindings.findChildViewById(rootView, id);
      if (llPayBtns == null) {
        break missingId;
      }

      id = R.id.llRemoteDiag;
      LinearLayout llRemoteDiag = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteDiag == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_tag;
      LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleTag == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      AdvancedNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newmsgcount;
      TextView newmsgcount = ViewBindings.findChildViewById(rootView, id);
      if (newmsgcount == null) {
        break missingId;
      }

      id = R.id.rcEcus;
      RecyclerView rcEcus = ViewBindings.findChildViewById(rootView, id);
      if (rcEcus == null) {
        break missingId;
      }

      id = R.id.rcNearEcu;
      RecyclerView rcNearEcu = ViewBindings.findChildViewById(rootView, id);
      if (rcNearEcu == null) {
        break missingId;
      }

      id = R.id.rl_active_service;
      RelativeLayout rlActiveService = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveService == null) {
        break missingId;
      }

      id = R.id.rl_bid;
      RelativeLayout rlBid = ViewBindings.findChildViewById(rootView, id);
      if (rlBid == null) {
        break missingId;
      }

      id = R.id.rl_buttons_above;
      RelativeLayout rlButtonsAbove = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonsAbove == null) {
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

      id = R.id.shimmer_distance;
      ShimmerFrameLayout shimmerDistance = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDistance == null) {
        break missingId;
      }

      id = R.id.shimmer_tinfo;
      ShimmerFrameLayout shimmerTinfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTinfo == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      ShimmerFrameLayout shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Last required id. Passing this check means all lookups succeeded and the block ends by
      // returning, so the code after the block runs only when a view is missing.
      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child was found, so a root of another
      // type raises a ClassCastException here, not the missing-id NullPointerException.
      return new ActivityAcceptedRequest2Binding((RelativeLayout) rootView, bottomSheet,
          btnAcceptPayValue, btnArriveToDriver, btnCallDest, btnCancelService, btnChangePayValue,
          btnShowDefects, btnWaitingForPay, cardContainer, cardView, etValueVehicleTagP1,
          etValueVehicleTagP4, fabChat, imgArrow, imgArrowNearDiag, imgMiniSupport, imgNotifs,
          imgbtnDrawer, llDistance, llNearDiag, llPayBtns, llRemoteDiag, llVehicleTag, map,
          nestedScrollView, newmsgcount, rcEcus, rcNearEcu, rlActiveService, rlBid, rlButtonsAbove,
          rlCarInfo, rlNotifs, rlRouting, rlServiceStep1, shimmerDistance, shimmerTinfo,
          shimmerTitle, tvBidKey, tvBidUnit, tvBidValue, tvCarInfoValue, tvContent, tvNotifs,
          tvRouting, tvUnit, tvValue);
    }
    // getResourceName turns the numeric id back into its package-qualified name, of the form
    // package:id/entry, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate methods be declared
    // NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
