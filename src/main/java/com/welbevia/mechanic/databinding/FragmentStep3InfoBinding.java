/*
 * Holds typed references to the views of the fragment_step3_info layout, among them a Mapbox
 * MapView, a FloatingActionButton and several TextViews. inflate creates the layout and hands it
 * to bind, which resolves each ID under the root in turn and builds the instance only after all of
 * them are found. The first null lookup ends the search, and bind throws a NullPointerException
 * naming that ID.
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
import com.mapbox.mapboxsdk.maps.MapView;
import com.welbevia.mechanic.R;

public final class FragmentStep3InfoBinding implements ViewBinding {
  /**
   * Layout root cast to RelativeLayout in bind; exposed only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button here, so the view with ID btn_previous in this layout must be a Button or a
   * subclass.
   */
  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final FloatingActionButton fabCurrLoc;

  @NonNull
  public final ImageView icCustomerLocMeduim;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * MapView is only held here; its lifecycle calls and map setup are the caller's job, because
   * nothing in this class forwards them.
   */
  @NonNull
  public final MapView mapView;

  /**
   * A RelativeLayout nested under the root, distinct from rootView even though both have the same
   * type.
   */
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
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentStep3InfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrevious,
      @NonNull CircularProgressButton btnSubmit, @NonNull FloatingActionButton fabCurrLoc,
      @NonNull ImageView icCustomerLocMeduim, @NonNull LinearLayout llBtns,
      @NonNull MapView mapView, @NonNull RelativeLayout rlAddressSelected,
      @NonNull TextView tvAddressCity, @NonNull TextView tvAddressSelected, @NonNull TextView tvLat,
      @NonNull TextView tvLong, @NonNull TextView tvNeigh, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.fabCurrLoc = fabCurrLoc;
    this.icCustomerLocMeduim = icCustomerLocMeduim;
    this.llBtns = llBtns;
    this.mapView = mapView;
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
  public static FragmentStep3InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the branch below calls
   * parent.addView on it.
   */
  @NonNull
  public static FragmentStep3InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout root, not parent, is returned and
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_step3_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_previous, btn_submit and fab_curr_loc down to tv_state, and the first
   * missing ID in that order is the one reported.
   */
  @NonNull
  public static FragmentStep3InfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the ID just searched, which is why id is assigned before every
    // lookup.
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

      // This ID is written mapView in camelCase, unlike the snake_case IDs around it, so the
      // layout must use exactly that spelling.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      // The root cast throws ClassCastException, not NullPointerException, if the layout's root is
      // not a RelativeLayout.
      return new FragmentStep3InfoBinding((RelativeLayout) rootView, btnPrevious, btnSubmit,
          fabCurrLoc, icCustomerLocMeduim, llBtns, mapView, rlAddressSelected, tvAddressCity,
          tvAddressSelected, tvLat, tvLong, tvNeigh, tvState);
    }
    // Example: with tv_neigh absent, the break leaves id = R.id.tv_neigh, and the message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
