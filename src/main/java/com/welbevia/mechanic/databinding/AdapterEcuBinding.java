/*
 * Wraps the adapter_ecu layout so callers can reach its image, its root LinearLayout and its name
 * TextView as fields. Each inflate overload creates the tree and passes it to bind. bind checks
 * imgEcuType first, takes the root as layoutEcu, then checks tvEcuName. Any missing child ends in
 * an exception carrying that child's resource name.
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
public final class AdapterEcuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEcuType;

  @NonNull
  public final LinearLayout layoutEcu;

  @NonNull
  public final TextView tvEcuName;

  private AdapterEcuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEcuType,
      @NonNull LinearLayout layoutEcu, @NonNull TextView tvEcuName) {
    this.rootView = rootView;
    this.imgEcuType = imgEcuType;
    this.layoutEcu = layoutEcu;
    this.tvEcuName = tvEcuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEcuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when a parent is given, so the returned view
    // is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.adapter_ecu, parent, false);
    if (attachToParent) {
      // This step runs only when asked, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEcuBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The image is looked up before the root cast on the next step, so a missing image is
      // reported before the root's type is checked.
      id = R.id.imgEcuType;
      ImageView imgEcuType = ViewBindings.findChildViewById(rootView, id);
      if (imgEcuType == null) {
        break missingId;
      }

      // layoutEcu is the root itself, not a child, so it needs no lookup and cannot be missing.
      LinearLayout layoutEcu = (LinearLayout) rootView;

      id = R.id.tvEcuName;
      TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layoutEcu end up as the
      // same instance.
      return new AdapterEcuBinding((LinearLayout) rootView, imgEcuType, layoutEcu, tvEcuName);
    }
    // Two lookups can fail in this method; whichever failed first leaves its id in id for this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
