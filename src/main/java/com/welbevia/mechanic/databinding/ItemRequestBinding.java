/*
 * Wraps the inflated item_request layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one it cannot find. If every child is found, bind hands them all to the private constructor. A
 * missing child ends in a NullPointerException naming its resource, and a root that is not a
 * RelativeLayout fails on the cast, so the layout and this class must agree on every id and on the
 * root type.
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

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.R;
import com.skyfishjy.library.RippleBackground;

/**
 * An instance can only come from bind, so each public field holds a view that was present when the
 * tree was bound. The fields are final and keep referring to those views even if the tree changes
 * later.
 */
public final class ItemRequestBinding implements ViewBinding {
  /**
   * Exposed through getRoot and is the same object as rl, because bind passes the root view for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields follow the ids used in bind, turned into camel case: btnBidSubmit comes from
   * R.id.btn_bid_submit and rlModuleState from R.id.rl_module_state. Renaming an id in the layout
   * therefore means changing the matching lookup here.
   */
  @NonNull
  public final RelativeLayout boxPlayVoice;

  @NonNull
  public final Button btnBidSubmit;

  @NonNull
  public final CircularProgressButton btnCancelRequest;

  @NonNull
  public final ImageButton btnPlayReverse;

  @NonNull
  public final CircularProgressBar circularProgressBarPlay;

  @NonNull
  public final RippleBackground contentPlay;

  @NonNull
  public final ImageView imgMoreDetails;

  @NonNull
  public final ImageView imgRequestType;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llVehicleTag;

  @NonNull
  public final RoundedImageView riv1;

  @NonNull
  public final RoundedImageView riv2;

  @NonNull
  public final RoundedImageView riv3;

  /**
   * Not found by id: bind fills it with the root view itself, so rl and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlDiagPrice;

  @NonNull
  public final RelativeLayout rlImage1;

  @NonNull
  public final RelativeLayout rlImage2;

  @NonNull
  public final RelativeLayout rlImage3;

  @NonNull
  public final RelativeLayout rlModuleState;

  @NonNull
  public final RelativeLayout rlMoreDetails;

  @NonNull
  public final RelativeLayout rlProblemDetails;

  @NonNull
  public final RelativeLayout rlProblemDetailsMedia;

  @NonNull
  public final RelativeLayout rlRequestInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView scr;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvDiagFixPrice;

  @NonNull
  public final TextView tvModuleState;

  @NonNull
  public final TextView tvMoreDetails;

  @NonNull
  public final TextView tvProblemDetail;

  @NonNull
  public final TextView tvRequestType;

  @NonNull
  public final TextView tvVehicleTagP1;

  @NonNull
  public final TextView tvVehicleTagP2;

  /**
   * Private so that only bind can build an instance, and only after it has checked every argument
   * for null.
   */
  private ItemRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxPlayVoice, @NonNull Button btnBidSubmit,
      @NonNull CircularProgressButton btnCancelRequest, @NonNull ImageButton btnPlayReverse,
      @NonNull CircularProgressBar circularProgressBarPlay, @NonNull RippleBackground contentPlay,
      @NonNull ImageView imgMoreDetails, @NonNull ImageView imgRequestType,
      @NonNull LinearLayout llImages, @NonNull LinearLayout llVehicleTag,
      @NonNull RoundedImageView riv1, @NonNull RoundedImageView riv2,
      @NonNull RoundedImageView riv3, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlDiagPrice, @NonNull RelativeLayout rlImage1,
      @NonNull RelativeLayout rlImage2, @NonNull RelativeLayout rlImage3,
      @NonNull RelativeLayout rlModuleState, @NonNull RelativeLayout rlMoreDetails,
      @NonNull RelativeLayout rlProblemDetails, @NonNull RelativeLayout rlProblemDetailsMedia,
      @NonNull RelativeLayout rlRequestInfo, @NonNull RelativeLayout rlTitle,
      @NonNull ScrollView scr, @NonNull TextView tvCarName, @NonNull TextView tvDiagFixPrice,
      @NonNull TextView tvModuleState, @NonNull TextView tvMoreDetails,
      @NonNull TextView tvProblemDetail, @NonNull TextView tvRequestType,
      @NonNull TextView tvVehicleTagP1, @NonNull TextView tvVehicleTagP2) {
    // Plain stores with no checks of their own; the @NonNull promises on the fields rest entirely
    // on bind having rejected each null lookup.
    this.rootView = rootView;
    this.boxPlayVoice = boxPlayVoice;
    this.btnBidSubmit = btnBidSubmit;
    this.btnCancelRequest = btnCancelRequest;
    this.btnPlayReverse = btnPlayReverse;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.contentPlay = contentPlay;
    this.imgMoreDetails = imgMoreDetails;
    this.imgRequestType = imgRequestType;
    this.llImages = llImages;
    this.llVehicleTag = llVehicleTag;
    this.riv1 = riv1;
    this.riv2 = riv2;
    this.riv3 = riv3;
    this.rl = rl;
    this.rlDiagPrice = rlDiagPrice;
    this.rlImage1 = rlImage1;
    this.rlImage2 = rlImage2;
    this.rlImage3 = rlImage3;
    this.rlModuleState = rlModuleState;
    this.rlMoreDetails = rlMoreDetails;
    this.rlProblemDetails = rlProblemDetails;
    this.rlProblemDetailsMedia = rlProblemDetailsMedia;
    this.rlRequestInfo = rlRequestInfo;
    this.rlTitle = rlTitle;
    this.scr = scr;
    this.tvCarName = tvCarName;
    this.tvDiagFixPrice = tvDiagFixPrice;
    this.tvModuleState = tvModuleState;
    this.tvMoreDetails = tvMoreDetails;
    this.tvProblemDetail = tvProblemDetail;
    this.tvRequestType = tvRequestType;
    this.tvVehicleTagP1 = tvVehicleTagP1;
    this.tvVehicleTagP2 = tvVehicleTagP2;
  }

  /**
   * Returns the RelativeLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false to the inflater. A given parent therefore still
   * supplies the layout params for the root, but the root is not added yet. The add happens
   * explicitly below, and bind always receives the layout's own root rather than the parent.
   */
  @NonNull
  public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_request, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, because parent.addView
    // would otherwise throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from item_request and checks the lookups in the order
   * written below. Only the first missing id is reported, and the ids after it are not checked at
   * all.
   */
  @NonNull
  public static ItemRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block and skips the return. Control lands on the throw after
    // the block, with id still holding the id of the view that was not found.
    missingId: {
      id = R.id.boxPlayVoice;
      // findChildViewById is generic, so the assignment casts to the declared type. A view with
      // the right id but the wrong class fails here with ClassCastException, not with the
      // missing-view exception.
      RelativeLayout boxPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (boxPlayVoice == null) {
        break missingId;
      }

      id = R.id.btn_bid_submit;
      Button btnBidSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnBidSubmit == null) {
        break missingId;
      }

      id = R.id.btn_cancel_request;
      CircularProgressButton btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.btnPlayReverse;
      ImageButton btnPlayReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayReverse == null) {
        break missingId;
      }

      id = R.id.circularProgressBarPlay;
      CircularProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.contentPlay;
      RippleBackground contentPlay = ViewBindings.findChildViewById(rootView, id);
      if (contentPlay == null) {
        break missingId;
      }

      id = R.id.imgMoreDetails;
      ImageView imgMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreDetails == null) {
        break missingId;
      }

      id = R.id.imgRequestType;
      ImageView imgRequestType = ViewBindings.findChildViewById(rootView, id);
      if (imgRequestType == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.llVehicleTag;
      LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleTag == null) {
        break missingId;
      }

      id = R.id.riv1;
      RoundedImageView riv1 = ViewBindings.findChildViewById(rootView, id);
      if (riv1 == null) {
        break missingId;
      }

      id = R.id.riv2;
      RoundedImageView riv2 = ViewBindings.findChildViewById(rootView, id);
      if (riv2 == null) {
        break missingId;
      }

      id = R.id.riv3;
      RoundedImageView riv3 = ViewBindings.findChildViewById(rootView, id);
      if (riv3 == null) {
        break missingId;
      }

      // The root fills rl instead of a lookup. The cast throws ClassCastException if the inflated
      // root is not a RelativeLayout, and because no break is involved, the missing-view message
      // is never produced for a wrong root type.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rlDiagPrice;
      RelativeLayout rlDiagPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlDiagPrice == null) {
        break missingId;
      }

      id = R.id.rlImage1;
      RelativeLayout rlImage1 = ViewBindings.findChildViewById(rootView, id);
      if (rlImage1 == null) {
        break missingId;
      }

      id = R.id.rlImage2;
      RelativeLayout rlImage2 = ViewBindings.findChildViewById(rootView, id);
      if (rlImage2 == null) {
        break missingId;
      }

      id = R.id.rlImage3;
      RelativeLayout rlImage3 = ViewBindings.findChildViewById(rootView, id);
      if (rlImage3 == null) {
        break missingId;
      }

      id = R.id.rl_module_state;
      RelativeLayout rlModuleState = ViewBindings.findChildViewById(rootView, id);
      if (rlModuleState == null) {
        break missingId;
      }

      id = R.id.rlMoreDetails;
      RelativeLayout rlMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreDetails == null) {
        break missingId;
      }

      id = R.id.rlProblemDetails;
      RelativeLayout rlProblemDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlProblemDetails == null) {
        break missingId;
      }

      id = R.id.rlProblemDetailsMedia;
      RelativeLayout rlProblemDetailsMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlProblemDetailsMedia == null) {
        break missingId;
      }

      id = R.id.rlRequestInfo;
      RelativeLayout rlRequestInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlRequestInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scr;
      ScrollView scr = ViewBindings.findChildViewById(rootView, id);
      if (scr == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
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

      id = R.id.tvMoreDetails;
      TextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvProblemDetail;
      TextView tvProblemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDetail == null) {
        break missingId;
      }

      id = R.id.tvRequestType;
      TextView tvRequestType = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestType == null) {
        break missingId;
      }

      id = R.id.tvVehicleTagP1;
      TextView tvVehicleTagP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTagP1 == null) {
        break missingId;
      }

      id = R.id.tvVehicleTagP2;
      TextView tvVehicleTagP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTagP2 == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view; the root is cast again for the private
      // rootView field.
      return new ItemRequestBinding((RelativeLayout) rootView, boxPlayVoice, btnBidSubmit,
          btnCancelRequest, btnPlayReverse, circularProgressBarPlay, contentPlay, imgMoreDetails,
          imgRequestType, llImages, llVehicleTag, riv1, riv2, riv3, rl, rlDiagPrice, rlImage1,
          rlImage2, rlImage3, rlModuleState, rlMoreDetails, rlProblemDetails, rlProblemDetailsMedia,
          rlRequestInfo, rlTitle, scr, tvCarName, tvDiagFixPrice, tvModuleState, tvMoreDetails,
          tvProblemDetail, tvRequestType, tvVehicleTagP1, tvVehicleTagP2);
    }
    // getResourceName returns the full name in package:type/entry form. If btnPlayReverse were
    // missing, the message would be the fixed prefix followed by a name ending in
    // :id/btnPlayReverse.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and both inflate overloads can fail with it even though none of them
    // declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
