/*
 * Exposes the adapter_expert layout as a LinearLayout root with one ImageView and two TextViews.
 * The inflate overloads inflate the layout without attaching, optionally add it to parent, and
 * then delegate to bind. bind searches the root's descendants for the three ids in turn and
 * creates the binding only after all are found. A missing id stops the search at once and is
 * reported by name in a NullPointerException.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Construction goes only through bind, so callers can use every public field without a null check.
 */
public final class AdapterExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPassword;

  private AdapterExpertBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRemove,
      @NonNull TextView tvMobile, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.imgRemove = imgRemove;
    this.tvMobile = tvMobile;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpertBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Order matters for error reporting: with imgRemove and tvPassword both missing, only
      // imgRemove's name appears.
      id = R.id.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // even when the root is not a LinearLayout.
      return new AdapterExpertBinding((LinearLayout) rootView, imgRemove, tvMobile, tvPassword);
    }
    // id is definitely assigned before every break, so this line always has the id of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
