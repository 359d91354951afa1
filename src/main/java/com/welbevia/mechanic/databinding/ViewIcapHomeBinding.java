/*
 * Binds the view_icap_home layout, exposing four images, several container layouts, a badge
 * TextView and a plain View under a LinearLayout root. bind finds all ten children in a fixed
 * order and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. The inflate overloads only create the tree and hand it to bind. Instances
 * are immutable, so a layout that drops one of these IDs makes bind fail right away, not at a
 * later field access.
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

import com.welbevia.mechanic.R;

public final class ViewIcapHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAcademy;

  @NonNull
  public final ImageView imgQu;

  @NonNull
  public final ImageView imgRepairShop;

  @NonNull
  public final ImageView imgSpd;

  @NonNull
  public final LinearLayout llDiag;

  /**
   * Typed as RelativeLayout and looked up by ll_repair_shop. The layout's view with that ID must
   * therefore be a RelativeLayout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llRepairShop;

  @NonNull
  public final RelativeLayout rlAcademy;

  @NonNull
  public final RelativeLayout rlTicket;

  @NonNull
  public final TextView tvBadge;

  /**
   * Typed as a plain View, so any view class with the vRepairShop ID satisfies the lookup.
   */
  @NonNull
  public final View vRepairShop;

  private ViewIcapHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAcademy,
      @NonNull ImageView imgQu, @NonNull ImageView imgRepairShop, @NonNull ImageView imgSpd,
      @NonNull LinearLayout llDiag, @NonNull RelativeLayout llRepairShop,
      @NonNull RelativeLayout rlAcademy, @NonNull RelativeLayout rlTicket,
      @NonNull TextView tvBadge, @NonNull View vRepairShop) {
    this.rootView = rootView;
    this.imgAcademy = imgAcademy;
    this.imgQu = imgQu;
    this.imgRepairShop = imgRepairShop;
    this.imgSpd = imgSpd;
    this.llDiag = llDiag;
    this.llRepairShop = llRepairShop;
    this.rlAcademy = rlAcademy;
    this.rlTicket = rlTicket;
    this.tvBadge = tvBadge;
    this.vRepairShop = vRepairShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcapHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it. With a
   * parent and false, the root only takes the parent's layout params.
   */
  @NonNull
  public static ViewIcapHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_icap_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcapHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every check sets id before its lookup, so after a break id names exactly the view that
    // failed. Once an earlier check fails, the later ones are never tried.
    missingId: {
      id = R.id.imgAcademy;
      ImageView imgAcademy = ViewBindings.findChildViewById(rootView, id);
      if (imgAcademy == null) {
        break missingId;
      }

      id = R.id.imgQu;
      ImageView imgQu = ViewBindings.findChildViewById(rootView, id);
      if (imgQu == null) {
        break missingId;
      }

      id = R.id.imgRepairShop;
      ImageView imgRepairShop = ViewBindings.findChildViewById(rootView, id);
      if (imgRepairShop == null) {
        break missingId;
      }

      id = R.id.imgSpd;
      ImageView imgSpd = ViewBindings.findChildViewById(rootView, id);
      if (imgSpd == null) {
        break missingId;
      }

      id = R.id.llDiag;
      LinearLayout llDiag = ViewBindings.findChildViewById(rootView, id);
      if (llDiag == null) {
        break missingId;
      }

      id = R.id.ll_repair_shop;
      RelativeLayout llRepairShop = ViewBindings.findChildViewById(rootView, id);
      if (llRepairShop == null) {
        break missingId;
      }

      id = R.id.rlAcademy;
      RelativeLayout rlAcademy = ViewBindings.findChildViewById(rootView, id);
      if (rlAcademy == null) {
        break missingId;
      }

      id = R.id.rlTicket;
      RelativeLayout rlTicket = ViewBindings.findChildViewById(rootView, id);
      if (rlTicket == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.vRepairShop;
      View vRepairShop = ViewBindings.findChildViewById(rootView, id);
      if (vRepairShop == null) {
        break missingId;
      }

      // All ten references are non-null at this point, which matches the @NonNull fields. The root
      // is cast only now.
      return new ViewIcapHomeBinding((LinearLayout) rootView, imgAcademy, imgQu, imgRepairShop,
          imgSpd, llDiag, llRepairShop, rlAcademy, rlTicket, tvBadge, vRepairShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
