/*
 * Gives typed access to the adapter_folder_list layout: an ImageView, the LinearLayout root
 * exposed as rl, and a folder-name TextView. Inflation goes through the two inflate overloads, and
 * both end in bind. bind checks imgCompany, casts the root, then checks tvFolderName, returning
 * the binding only when both lookups succeed. Otherwise it raises a NullPointerException naming
 * the first missing id.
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
 * A view binding for the given layout.
 */
public final class AdapterFolderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCompany;

  /**
   * The same object as rootView, even though the field name suggests a separate view, because bind
   * passes the root for both.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView tvFolderName;

  private AdapterFolderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCompany,
      @NonNull LinearLayout rl, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.imgCompany = imgCompany;
    this.rl = rl;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout root, and the optional attach happens
    // below with addView.
    View root = inflater.inflate(R.layout.adapter_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFolderListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // A null result here skips the tvFolderName lookup and the root cast entirely.
      id = R.id.imgCompany;
      ImageView imgCompany = ViewBindings.findChildViewById(rootView, id);
      if (imgCompany == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after imgCompany was
      // found.
      LinearLayout rl = (LinearLayout) rootView;

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      return new AdapterFolderListBinding((LinearLayout) rootView, imgCompany, rl, tvFolderName);
    }
    // Resolving the id to a name needs rootView's Resources, so the name comes from the same
    // resources the view was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
