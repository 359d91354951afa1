/*
 * Binds the fragment_register_step32 layout, which pairs a map view with address and coordinate
 * text fields, previous and submit buttons, a floating current-location button and a marker image.
 * The root is a RelativeLayout, and all thirteen child views are required. inflate creates the
 * tree and may attach it, and bind then looks up the children in a fixed order. bind either builds
 * the binding or throws with the name of the first missing id. Only view references are held; no
 * listeners or map state are set.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.R;

import org.neshan.mapsdk.MapView;

public final class FragmentRegisterStep32Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required here, unlike the same btn_previous id in the menu binding, where it may be null.
   */
  @NonNull
  public final Button btnPrevious;

  /**
   * Typed as the loading-button library's CircularProgressButton, so a plain Button under
   * btn_submit fails the cast in bind.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final FloatingActionButton fabCurrLoc;

  @NonNull
  public final ImageView icCustomerLocMeduim;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * Map view from the imported map SDK. The binding holds the reference and calls nothing on it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final RelativeLayout rlAddressSelected;

  @NonNull
  public final TextView tvAddressCity;

  @NonNull
  public final TextView tvAddressSelected;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvNeigh;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so instances come only from bind after all thirteen lookups succeed.
   */
  private FragmentRegisterStep32Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPrevious, @NonNull CircularProgressButton btnSubmit,
      @NonNull FloatingActionButton fabCurrLoc, @NonNull ImageView icCustomerLocMeduim,
      @NonNull LinearLayout llBtns, @NonNull MapView map, @NonNull RelativeLayout rlAddressSelected,
      @NonNull TextView tvAddressCity, @NonNull TextView tvAddressSelected, @NonNull TextView tvLat,
      @NonNull TextView tvLong, @NonNull TextView tvNeigh, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.fabCurrLoc = fabCurrLoc;
    this.icCustomerLocMeduim = icCustomerLocMeduim;
    this.llBtns = llBtns;
    this.map = map;
    this.rlAddressSelected = rlAddressSelected;
    this.tvAddressCity = tvAddressCity;
    this.tvAddressSelected = tvAddressSelected;
    this.tvLat = tvLat;
    this.tvLong = tvLong;
    this.tvNeigh = tvNeigh;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind casts to RelativeLayout. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_step32, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep32Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failure. For example, a layout
    // with btn_previous and btn_submit but no fab_curr_loc leaves id = R.id.fab_curr_loc, and the
    // exception names that entry.
    missingId: {
      id = R.id.btn_previous;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fab_curr_loc;
      FloatingActionButton fabCurrLoc = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrLoc == null) {
        break missingId;
      }

      id = R.id.ic_customer_loc_meduim;
      ImageView icCustomerLocMeduim = ViewBindings.findChildViewById(rootView, id);
      if (icCustomerLocMeduim == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // The map is found like any other child; the generic lookup result is cast to MapView at
      // this assignment.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rl_address_selected;
      RelativeLayout rlAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressSelected == null) {
        break missingId;
      }

      id = R.id.tv_address_city;
      TextView tvAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCity == null) {
        break missingId;
      }

      id = R.id.tv_address_selected;
      TextView tvAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSelected == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_long;
      TextView tvLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tv_neigh;
      TextView tvNeigh = ViewBindings.findChildViewById(rootView, id);
      if (tvNeigh == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // All thirteen were found. The argument order must match the constructor's, because six are
      // TextViews and a swap among them would still compile.
      return new FragmentRegisterStep32Binding((RelativeLayout) rootView, btnPrevious, btnSubmit,
          fabCurrLoc, icCustomerLocMeduim, llBtns, map, rlAddressSelected, tvAddressCity,
          tvAddressSelected, tvLat, tvLong, tvNeigh, tvState);
    }
    // getResourceName yields the full resource name, so the message identifies the missing view by
    // name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
