/*
 * Binds a layout whose LinearLayout root also serves as llSnackbar, together with a dismiss image
 * and a description text. inflate passes the new root to bind. bind looks up imgDismiss and tvDesc
 * by id and throws a NullPointerException naming whichever is found missing first.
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

public final class CustomSnackbarBinding implements ViewBinding {
  /**
   * Same object as llSnackbar; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final LinearLayout llSnackbar;

  @NonNull
  public final TextView tvDesc;

  private CustomSnackbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDismiss,
      @NonNull LinearLayout llSnackbar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imgDismiss = imgDismiss;
    this.llSnackbar = llSnackbar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgDismiss;
      ImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      // No lookup is made because the root itself is llSnackbar. This cast runs only after
      // imgDismiss was found, so a non-LinearLayout root with no imgDismiss reports the missing
      // view rather than ClassCastException.
      LinearLayout llSnackbar = (LinearLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new CustomSnackbarBinding((LinearLayout) rootView, imgDismiss, llSnackbar, tvDesc);
    }
    // If only tvDesc is absent, id holds R.id.tvDesc, because imgDismiss passed and the cast sets
    // no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
