/*
 * Gives typed, non-null handles to the views of the fragment_service layout, so callers can reach
 * them without their own findViewById calls. Control runs one way: either inflate overload builds
 * the view tree from R.layout.fragment_service and hands its root to bind. bind looks up sixty
 * child ids under that root, and only when every lookup succeeds does it call the private
 * constructor, which stores each reference in a final field. A lookup that comes back null stops
 * the chain and raises an exception naming that id, so a half-filled binding is never returned.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.airbnb.lottie.LottieAnimationView;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import edmt.dev.advancednestedscrollview.AdvancedNestedScrollView;

import org.neshan.mapsdk.MapView;

/**
 * Implements ViewBinding by narrowing getRoot to RelativeLayout. The view references it holds
 * never change after construction, because every field is final and is set only in the
 * constructor.
 */
public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same view object that was passed to bind,
   * cast there to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is marked NonNull because bind builds the object only after confirming that
   * this field's lookup found a view. The declared class matches the type bind asks
   * findChildViewById for.
   */
  @NonNull
  public final CoordinatorLayout bottomSheet;

  /**
   * Typed as CircularProgressButton rather than plain Button, so its progress-related members are
   * reachable without a cast. btnArriveToDriver has the same type.
   */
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

  /**
   * Declared as RelativeLayout rather than Button, so Button-specific members are not available
   * through this field without a cast. btnTurnOn, btnWaitingHaveServiceTurnOff and
   * btnWaitingNoServiceTurnOff have the same type.
   */
  @NonNull
  public final RelativeLayout btnTry;

  @NonNull
  public final RelativeLayout btnTurnOn;

  @NonNull
  public final Button btnWaitingForPay;

  @NonNull
  public final RelativeLayout btnWaitingHaveServiceTurnOff;

  @NonNull
  public final RelativeLayout btnWaitingNoServiceTurnOff;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final RelativeLayout cardView;

  /**
   * Typed as DiscreteScrollView, which extends RecyclerView. The binding attaches no adapter, so
   * it shows no items until its owner supplies one.
   */
  @NonNull
  public final DiscreteScrollView dsvRequests;

  /**
   * Typed as TextView. If the layout places an EditText here, the lookup still succeeds because
   * EditText extends TextView, but its edit-specific methods need a cast. etValueVehicleTagP4 is
   * typed the same way.
   */
  @NonNull
  public final TextView etValueVehicleTagP1;

  @NonNull
  public final TextView etValueVehicleTagP4;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final FloatingActionButton fabOffLocation;

  @NonNull
  public final FloatingActionButton fabWaitingHaveServiceLocation;

  @NonNull
  public final FloatingActionButton fabWaitingNoServiceLocation;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrowMore;

  @NonNull
  public final ImageView imgArrowNearDiag;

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

  @NonNull
  public final MapView map;

  @NonNull
  public final AdvancedNestedScrollView nestedScrollView;

  @NonNull
  public final TextView newmsgcount;

  /**
   * A Lottie animation view rather than a ProgressBar, so progress is shown by starting or
   * stopping its animation.
   */
  @NonNull
  public final LottieAnimationView progressIndicator;

  /**
   * Bound without an adapter, as rcNearEcu is. The owner must supply one before any rows appear.
   */
  @NonNull
  public final RecyclerView rcEcus;

  @NonNull
  public final RecyclerView rcNearEcu;

  @NonNull
  public final RelativeLayout rlActiveService;

  @NonNull
  public final RelativeLayout rlBid;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final RelativeLayout rlInService;

  @NonNull
  public final RelativeLayout rlNewRequest;

  @NonNull
  public final RelativeLayout rlOff;

  @NonNull
  public final RelativeLayout rlRouting;

  /**
   * Declared as LinearLayout even though it shares the rl prefix with the RelativeLayout fields
   * around it. rlWaitingNoServiceStatus is a LinearLayout too.
   */
  @NonNull
  public final LinearLayout rlServiceStep1;

  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RelativeLayout rlWaitingHaveService;

  @NonNull
  public final RelativeLayout rlWaitingNoService;

  @NonNull
  public final LinearLayout rlWaitingNoServiceStatus;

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
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvRouting;

  @NonNull
  public final TextView tvTry;

  @NonNull
  public final TextView tvTurnOn;

  @NonNull
  public final TextView tvTurnOn2;

  @NonNull
  public final TextView tvTurnOn3;

  @NonNull
  public final TextView tvWaitingNoService;

  /**
   * Only stores references and does not check them. bind is its sole caller and has already
   * rejected nulls. Many parameters share a type, so the argument order must match the call in
   * bind exactly: a swap would still compile but would wire the wrong view to a field.
   */
  private FragmentServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull CircularProgressButton btnAcceptPayValue,
      @NonNull CircularProgressButton btnArriveToDriver, @NonNull Button btnCallDest,
      @NonNull Button btnCancelService, @NonNull Button btnChangePayValue,
      @NonNull Button btnShowDefects, @NonNull RelativeLayout btnTry, @NonNull RelativeLayout btnTurnOn,
      @NonNull Button btnWaitingForPay, @NonNull RelativeLayout btnWaitingHaveServiceTurnOff,
      @NonNull RelativeLayout btnWaitingNoServiceTurnOff, @NonNull FrameLayout cardContainer,
      @NonNull RelativeLayout cardView, @NonNull DiscreteScrollView dsvRequests,
      @NonNull TextView etValueVehicleTagP1, @NonNull TextView etValueVehicleTagP4,
      @NonNull FloatingActionButton fabChat, @NonNull FloatingActionButton fabOffLocation,
      @NonNull FloatingActionButton fabWaitingHaveServiceLocation,
      @NonNull FloatingActionButton fabWaitingNoServiceLocation, @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrowMore, @NonNull ImageView imgArrowNearDiag,
      @NonNull LinearLayout llDistance, @NonNull LinearLayout llNearDiag,
      @NonNull LinearLayout llPayBtns, @NonNull LinearLayout llRemoteDiag,
      @NonNull LinearLayout llVehicleTag, @NonNull MapView map,
      @NonNull AdvancedNestedScrollView nestedScrollView, @NonNull TextView newmsgcount,
      @NonNull LottieAnimationView progressIndicator, @NonNull RecyclerView rcEcus,
      @NonNull RecyclerView rcNearEcu, @NonNull RelativeLayout rlActiveService,
      @NonNull RelativeLayout rlBid, @NonNull RelativeLayout rlCarInfo,
      @NonNull RelativeLayout rlInService, @NonNull RelativeLayout rlNewRequest,
      @NonNull RelativeLayout rlOff, @NonNull RelativeLayout rlRouting,
      @NonNull LinearLayout rlServiceStep1, @NonNull RelativeLayout rlWaiting,
      @NonNull RelativeLayout rlWaitingHaveService, @NonNull RelativeLayout rlWaitingNoService,
      @NonNull LinearLayout rlWaitingNoServiceStatus, @NonNull TextView tvBidKey,
      @NonNull TextView tvBidUnit, @NonNull TextView tvBidValue, @NonNull TextView tvCarInfoValue,
      @NonNull TextView tvContent, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvRouting, @NonNull TextView tvTry, @NonNull TextView tvTurnOn,
      @NonNull TextView tvTurnOn2, @NonNull TextView tvTurnOn3, @NonNull TextView tvWaitingNoService) {
    // The assignments mirror the parameter list one to one. Adding a view needs five matching
    // edits kept in the same order: a field, a parameter here, an assignment, a lookup in bind and
    // an argument in its final call.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnAcceptPayValue = btnAcceptPayValue;
    this.btnArriveToDriver = btnArriveToDriver;
    this.btnCallDest = btnCallDest;
    this.btnCancelService = btnCancelService;
    this.btnChangePayValue = btnChangePayValue;
    this.btnShowDefects = btnShowDefects;
    this.btnTry = btnTry;
    this.btnTurnOn = btnTurnOn;
    this.btnWaitingForPay = btnWaitingForPay;
    this.btnWaitingHaveServiceTurnOff = btnWaitingHaveServiceTurnOff;
    this.btnWaitingNoServiceTurnOff = btnWaitingNoServiceTurnOff;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.dsvRequests = dsvRequests;
    this.etValueVehicleTagP1 = etValueVehicleTagP1;
    this.etValueVehicleTagP4 = etValueVehicleTagP4;
    this.fabChat = fabChat;
    this.fabOffLocation = fabOffLocation;
    this.fabWaitingHaveServiceLocation = fabWaitingHaveServiceLocation;
    this.fabWaitingNoServiceLocation = fabWaitingNoServiceLocation;
    this.imgArrow = imgArrow;
    this.imgArrowMore = imgArrowMore;
    this.imgArrowNearDiag = imgArrowNearDiag;
    this.llDistance = llDistance;
    this.llNearDiag = llNearDiag;
    this.llPayBtns = llPayBtns;
    this.llRemoteDiag = llRemoteDiag;
    this.llVehicleTag = llVehicleTag;
    this.map = map;
    this.nestedScrollView = nestedScrollView;
    this.newmsgcount = newmsgcount;
    this.progressIndicator = progressIndicator;
    this.rcEcus = rcEcus;
    this.rcNearEcu = rcNearEcu;
    this.rlActiveService = rlActiveService;
    this.rlBid = rlBid;
    this.rlCarInfo = rlCarInfo;
    this.rlInService = rlInService;
    this.rlNewRequest = rlNewRequest;
    this.rlOff = rlOff;
    this.rlRouting = rlRouting;
    this.rlServiceStep1 = rlServiceStep1;
    this.rlWaiting = rlWaiting;
    this.rlWaitingHaveService = rlWaitingHaveService;
    this.rlWaitingNoService = rlWaitingNoService;
    this.rlWaitingNoServiceStatus = rlWaitingNoServiceStatus;
    this.tvBidKey = tvBidKey;
    this.tvBidUnit = tvBidUnit;
    this.tvBidValue = tvBidValue;
    this.tvCarInfoValue = tvCarInfoValue;
    this.tvContent = tvContent;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvRouting = tvRouting;
    this.tvTry = tvTry;
    this.tvTurnOn = tvTurnOn;
    this.tvTurnOn2 = tvTurnOn2;
    this.tvTurnOn3 = tvTurnOn3;
    this.tvWaitingNoService = tvWaitingNoService;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the top of the inflated tree and the
   * view to attach to a container or hand to a host.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout_ attributes are not turned into
   * LayoutParams. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls addView on it. Passing null with false behaves like the single-argument overload.
   */
  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when the caller asked to attach, so inflate returns the
    // layout's own root rather than parent. Supplying parent still lets LayoutParams suited to
    // that parent be generated for the root.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // Adding the view after inflation keeps root pointing at the layout's top view, which is what
    // bind must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes this throw before the caller gets a binding. With attachToParent true,
    // the view has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Also accepts a tree built elsewhere, as long as its root is a RelativeLayout and all sixty ids
   * exist beneath it. Lookups run in a fixed order, and the first absent id decides which name the
   * exception carries.
   */
  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it still holds the id that failed. The
    // error path turns that id into a readable name.
    int id;
    // A labeled block used as a forward jump. Any break skips straight to the error path below,
    // while full success returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      // Every step follows one pattern: set id, search below rootView, break on null. Example: if
      // both map and tv_routing are absent, map is checked first, so the message names map.
      id = R.id.bottom_sheet;
      // The result type is inferred from the variable declaration. A view that exists with this id
      // but belongs to an incompatible class therefore fails with ClassCastException at this
      // assignment, not with the missing-view message.
      CoordinatorLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_accept_pay_value;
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

      // Requested as RelativeLayout to match the field. A Button carrying this id in the layout
      // would fail the assignment cast even though the id is present.
      id = R.id.btnTry;
      RelativeLayout btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.btnTurnOn;
      RelativeLayout btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.btn_waiting_for_pay;
      Button btnWaitingForPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingForPay == null) {
        break missingId;
      }

      id = R.id.btnWaitingHaveServiceTurnOff;
      RelativeLayout btnWaitingHaveServiceTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingHaveServiceTurnOff == null) {
        break missingId;
      }

      id = R.id.btnWaitingNoServiceTurnOff;
      RelativeLayout btnWaitingNoServiceTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingNoServiceTurnOff == null) {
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

      id = R.id.dsvRequests;
      DiscreteScrollView dsvRequests = ViewBindings.findChildViewById(rootView, id);
      if (dsvRequests == null) {
        break missingId;
      }

      // Requested as TextView, so an EditText with this id also passes, while the field keeps
      // exposing only the TextView type.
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

      id = R.id.fabOffLocation;
      FloatingActionButton fabOffLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabOffLocation == null) {
        break missingId;
      }

      id = R.id.fabWaitingHaveServiceLocation;
      FloatingActionButton fabWaitingHaveServiceLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabWaitingHaveServiceLocation == null) {
        break missingId;
      }

      id = R.id.fabWaitingNoServiceLocation;
      FloatingActionButton fabWaitingNoServiceLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabWaitingNoServiceLocation == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrow_more;
      ImageView imgArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowMore == null) {
        break missingId;
      }

      id = R.id.imgArrowNearDiag;
      ImageView imgArrowNearDiag = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowNearDiag == null) {
        break missingId;
      }

      id = R.id.llDistance;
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

      // The map view is resolved the same way as plain widgets. Nothing in this class configures
      // it or forwards calls to it.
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

      id = R.id.progressIndicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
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

      id = R.id.rl_car_info;
      RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCarInfo == null) {
        break missingId;
      }

      id = R.id.rlInService;
      RelativeLayout rlInService = ViewBindings.findChildViewById(rootView, id);
      if (rlInService == null) {
        break missingId;
      }

      id = R.id.rlNewRequest;
      RelativeLayout rlNewRequest = ViewBindings.findChildViewById(rootView, id);
      if (rlNewRequest == null) {
        break missingId;
      }

      id = R.id.rlOff;
      RelativeLayout rlOff = ViewBindings.findChildViewById(rootView, id);
      if (rlOff == null) {
        break missingId;
      }

      id = R.id.rl_routing;
      RelativeLayout rlRouting = ViewBindings.findChildViewById(rootView, id);
      if (rlRouting == null) {
        break missingId;
      }

      // Requested as LinearLayout to match the field type. A RelativeLayout with this id would
      // fail the assignment cast.
      id = R.id.rl_service_step1;
      LinearLayout rlServiceStep1 = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceStep1 == null) {
        break missingId;
      }

      id = R.id.rlWaiting;
      RelativeLayout rlWaiting = ViewBindings.findChildViewById(rootView, id);
      if (rlWaiting == null) {
        break missingId;
      }

      id = R.id.rlWaitingHaveService;
      RelativeLayout rlWaitingHaveService = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingHaveService == null) {
        break missingId;
      }

      id = R.id.rlWaitingNoService;
      RelativeLayout rlWaitingNoService = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingNoService == null) {
        break missingId;
      }

      id = R.id.rlWaitingNoServiceStatus;
      LinearLayout rlWaitingNoServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlWaitingNoServiceStatus == null) {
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

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_routing;
      TextView tvRouting = ViewBindings.findChildViewById(rootView, id);
      if (tvRouting == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      id = R.id.tvTurnOn;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      id = R.id.tvTurnOn2;
      TextView tvTurnOn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn2 == null) {
        break missingId;
      }

      id = R.id.tvTurnOn3;
      TextView tvTurnOn3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn3 == null) {
        break missingId;
      }

      // The last lookup. Getting past this check means all sixty locals hold views.
      id = R.id.tvWaitingNoService;
      TextView tvWaitingNoService = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingNoService == null) {
        break missingId;
      }

      // The cast happens only after every lookup passes. A root that is not a RelativeLayout
      // therefore fails with ClassCastException even when every child was found.
      return new FragmentServiceBinding((RelativeLayout) rootView, bottomSheet, btnAcceptPayValue,
          btnArriveToDriver, btnCallDest, btnCancelService, btnChangePayValue, btnShowDefects,
          btnTry, btnTurnOn, btnWaitingForPay, btnWaitingHaveServiceTurnOff,
          btnWaitingNoServiceTurnOff, cardContainer, cardView, dsvRequests, etValueVehicleTagP1,
          etValueVehicleTagP4, fabChat, fabOffLocation, fabWaitingHaveServiceLocation,
          fabWaitingNoServiceLocation, imgArrow, imgArrowMore, imgArrowNearDiag, llDistance,
          llNearDiag, llPayBtns, llRemoteDiag, llVehicleTag, map, nestedScrollView, newmsgcount,
          progressIndicator, rcEcus, rcNearEcu, rlActiveService, rlBid, rlCarInfo, rlInService,
          rlNewRequest, rlOff, rlRouting, rlServiceStep1, rlWaiting, rlWaitingHaveService,
          rlWaitingNoService, rlWaitingNoServiceStatus, tvBidKey, tvBidUnit, tvBidValue,
          tvCarInfoValue, tvContent, tvDistance, tvDistanceUnit, tvRouting, tvTry, tvTurnOn,
          tvTurnOn2, tvTurnOn3, tvWaitingNoService);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the resource rather than a number. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, with the resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
