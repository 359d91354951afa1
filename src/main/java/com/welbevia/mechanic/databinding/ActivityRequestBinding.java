/*
 * Holds typed references to the views of the activity_request layout: a DiscreteScrollView, a
 * floating action button, a MapView and several image, text and layout views. inflate builds the
 * layout and passes its root to bind, which looks up all fourteen ids in a fixed order and hands
 * them to the private constructor. Unlike ActivityRequestAcceptedBinding, every view here is
 * required, so no field is null and any missing id ends binding with a NullPointerException naming
 * it.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.welbevia.mechanic.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActivityRequestBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the given view to that class when building the
   * binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscreteScrollView dsvRequests;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final ImageView imgArrowMore;

  @NonNull
  public final ImageView imgNotifs;

  @NonNull
  public final LinearLayout llDistance;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlNewRequest;

  @NonNull
  public final RelativeLayout rlNotifs;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotifs;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ActivityRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscreteScrollView dsvRequests, @NonNull FloatingActionButton fabMain,
      @NonNull ImageView imgArrowMore, @NonNull ImageView imgNotifs, @NonNull LinearLayout llDistance,
      @NonNull MapView mapView, @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlNewRequest,
      @NonNull RelativeLayout rlNotifs, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvNotifs, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.dsvRequests = dsvRequests;
    this.fabMain = fabMain;
    this.imgArrowMore = imgArrowMore;
    this.imgNotifs = imgNotifs;
    this.llDistance = llDistance;
    this.mapView = mapView;
    this.rlCancel = rlCancel;
    this.rlNewRequest = rlNewRequest;
    this.rlNotifs = rlNotifs;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvNotifs = tvNotifs;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not applied and the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachToRoot stays false so bind
    // receives the inflated root, not the parent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order starting with dsv_requests; if, say, img_arrow_more is
   * absent, the first two views are found, id stays at R.id.img_arrow_more and nothing after it is
   * looked up.
   */
  @NonNull
  public static ActivityRequestBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dsv_requests;
      DiscreteScrollView dsvRequests = ViewBindings.findChildViewById(rootView, id);
      if (dsvRequests == null) {
        break missingId;
      }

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

      id = R.id.img_notifs;
      ImageView imgNotifs = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifs == null) {
        break missingId;
      }

      id = R.id.ll_distance;
      LinearLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The RelativeLayout cast is applied only after every lookup succeeded, so a root of the
      // wrong class fails with ClassCastException, not with the missing-view message.
      return new ActivityRequestBinding((RelativeLayout) rootView, dsvRequests, fabMain, imgArrowMore,
          imgNotifs, llDistance, mapView, rlCancel, rlNewRequest, rlNotifs, tvCancel, tvContent,
          tvNotifs, tvUnit, tvValue);
    }
    // Reached only through a break; the resource name of the failing id goes into the message, and
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
