/*
 * Binds the activity_main layout to typed view references, built either from a fresh inflation or
 * from an existing tree passed to bind. Both inflate overloads end in bind. bind checks the
 * required children in a fixed order and throws for the first one that is absent, so a returned
 * instance holds all of them. The map widget here is the com.mapbox.mapboxsdk MapView under the id
 * mapView, and there is no imgMiniSupport lookup.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.welbevia.mechanic.R;

/**
 * Instances come only from bind, because the constructor is private; each public field is final
 * and set once.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind also stores this object in rlMainAct.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetick;

  @NonNull
  public final Button btnOnOff;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final FloatingActionButton icLocation;

  @NonNull
  public final ImageView imgNotifs;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageButton imgbtnMenu;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * Typed as the Mapbox MapView, so the view at R.id.mapView must be that class or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlMainAct;

  @NonNull
  public final RelativeLayout rlNotifs;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotifs;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvWaitingCount;

  /**
   * Copies the references bind has already checked; it neither searches nor validates.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bluetick,
      @NonNull Button btnOnOff, @NonNull Button btnSupport,
      @NonNull FloatingActionButton icLocation, @NonNull ImageView imgNotifs,
      @NonNull RoundedImageView imgProfile, @NonNull ImageView imgStar,
      @NonNull ImageButton imgbtnMenu, @NonNull LinearLayout llBalance,
      @NonNull RelativeLayout mainContainer, @NonNull MapView mapView, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlMainAct, @NonNull RelativeLayout rlNotifs,
      @NonNull TextView tvContent, @NonNull TextView tvNotifs, @NonNull TextView tvRank,
      @NonNull TextView tvUnit, @NonNull TextView tvValue, @NonNull TextView tvWaitingCount) {
    this.rootView = rootView;
    this.bluetick = bluetick;
    this.btnOnOff = btnOnOff;
    this.btnSupport = btnSupport;
    this.icLocation = icLocation;
    this.imgNotifs = imgNotifs;
    this.imgProfile = imgProfile;
    this.imgStar = imgStar;
    this.imgbtnMenu = imgbtnMenu;
    this.llBalance = llBalance;
    this.mainContainer = mainContainer;
    this.mapView = mapView;
    this.rl = rl;
    this.rlMainAct = rlMainAct;
    this.rlNotifs = rlNotifs;
    this.tvContent = tvContent;
    this.tvNotifs = tvNotifs;
    this.tvRank = tvRank;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.tvWaitingCount = tvWaitingCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // without adding the view. Adding is done below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a missing-view exception leaves the root already inside
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A failed lookup breaks out of this block to the throw after it; success leaves through the
    // return at the block's end.
    missingId: {
      id = R.id.bluetick;
      // A null result means no descendant carries the id. A match of the wrong class throws
      // ClassCastException here instead.
      ImageView bluetick = ViewBindings.findChildViewById(rootView, id);
      if (bluetick == null) {
        break missingId;
      }

      id = R.id.btn_OnOff;
      Button btnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.btn_support;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.ic_location;
      FloatingActionButton icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.img_notifs;
      ImageView imgNotifs = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifs == null) {
        break missingId;
      }

      id = R.id.img_profile;
      RoundedImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgbtn_menu;
      ImageButton imgbtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnMenu == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since it is rlMainAct itself; id is not
      // updated, and a non-RelativeLayout root throws ClassCastException.
      RelativeLayout rlMainAct = (RelativeLayout) rootView;

      id = R.id.rl_notifs;
      RelativeLayout rlNotifs = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifs == null) {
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

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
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

      id = R.id.tv_waiting_count;
      TextView tvWaitingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed; the root is passed twice, as rootView and as
      // rlMainAct.
      return new ActivityMainBinding((RelativeLayout) rootView, bluetick, btnOnOff, btnSupport,
          icLocation, imgNotifs, imgProfile, imgStar, imgbtnMenu, llBalance, mainContainer, mapView,
          rl, rlMainAct, rlNotifs, tvContent, tvNotifs, tvRank, tvUnit, tvValue, tvWaitingCount);
    }
    // id still holds the value set just before the failing lookup; for example, a missing tv_value
    // with tv_waiting_count also missing reports only tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
