/*
 * Binds the activity_main2 layout to typed view references, so callers reach each widget through a
 * final field instead of repeated id lookups. A caller either inflates the layout through one of
 * the inflate overloads, which pass the new tree to bind, or hands an existing tree straight to
 * bind. bind looks up every required child in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. A returned instance therefore has every field
 * set. The map widget here is the org.neshan MapView under the id map.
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
import com.welbevia.mechanic.R;

import org.neshan.mapsdk.MapView;

/**
 * Holds one reference per required view; instances come only from bind, since the constructor is
 * private.
 */
public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores this same object in rlMainAct.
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
  public final ImageView imgMiniSupport;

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

  @NonNull
  public final MapView map;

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
   * Only stores views that bind has already found; it does no lookups or null checks of its own.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bluetick,
      @NonNull Button btnOnOff, @NonNull Button btnSupport,
      @NonNull FloatingActionButton icLocation, @NonNull ImageView imgMiniSupport,
      @NonNull ImageView imgNotifs, @NonNull RoundedImageView imgProfile,
      @NonNull ImageView imgStar, @NonNull ImageButton imgbtnMenu, @NonNull LinearLayout llBalance,
      @NonNull RelativeLayout mainContainer, @NonNull MapView map, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlMainAct, @NonNull RelativeLayout rlNotifs,
      @NonNull TextView tvContent, @NonNull TextView tvNotifs, @NonNull TextView tvRank,
      @NonNull TextView tvUnit, @NonNull TextView tvValue, @NonNull TextView tvWaitingCount) {
    this.rootView = rootView;
    this.bluetick = bluetick;
    this.btnOnOff = btnOnOff;
    this.btnSupport = btnSupport;
    this.icLocation = icLocation;
    this.imgMiniSupport = imgMiniSupport;
    this.imgNotifs = imgNotifs;
    this.imgProfile = imgProfile;
    this.imgStar = imgStar;
    this.imgbtnMenu = imgbtnMenu;
    this.llBalance = llBalance;
    this.mainContainer = mainContainer;
    this.map = map;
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
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes do not take effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match its type, and false keeps attaching as a
    // separate step, so the same bind call runs whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so the parent already holds it even if bind then
      // throws for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below;
    // execution cannot fall off the block's end because it finishes with a return.
    missingId: {
      id = R.id.bluetick;
      // findChildViewById returns null when no descendant has the id; a view that has the id but
      // is not an ImageView makes this assignment throw ClassCastException instead of taking the
      // missing-view path.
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

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // rlMainAct is the root itself, not a child, so it is cast rather than looked up and id
      // keeps its previous value; a root that is not a RelativeLayout fails here with
      // ClassCastException.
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

      // Reached only after all 20 lookups return a view; rootView and rlMainAct are passed as the
      // same object.
      return new ActivityMain2Binding((RelativeLayout) rootView, bluetick, btnOnOff, btnSupport,
          icLocation, imgMiniSupport, imgNotifs, imgProfile, imgStar, imgbtnMenu, llBalance,
          mainContainer, map, rl, rlMainAct, rlNotifs, tvContent, tvNotifs, tvRank, tvUnit, tvValue,
          tvWaitingCount);
    }
    // Only the first missing view is named: if both tv_rank and tv_unit are absent, the break at
    // tv_rank leaves id holding tv_rank, and tv_unit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, giving one message that identifies the
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
