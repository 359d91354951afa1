/*
 * Binds the adapter_general_obd layout, exposing its RelativeLayout root as rlEcuType and one
 * TextView as tvName. Both inflate overloads inflate without attaching, optionally add the root to
 * parent, and pass it to bind. bind needs only a single lookup, so the one failure it reports as
 * missing is tvName.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * A view binding for the given layout.
 */
public final class AdapterGeneralObdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same RelativeLayout as rootView; bind supplies the cast root for both.
   */
  @NonNull
  public final RelativeLayout rlEcuType;

  @NonNull
  public final TextView tvName;

  private AdapterGeneralObdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEcuType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlEcuType = rlEcuType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGeneralObdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGeneralObdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching manually keeps the value passed to bind equal to
    // the layout root, whatever parent is given.
    View root = inflater.inflate(R.layout.adapter_general_obd, parent, false);
    // This step calls addView on parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGeneralObdBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before tvName is searched.
      RelativeLayout rlEcuType = (RelativeLayout) rootView;

      // This is the only lookup in bind, so any NullPointerException thrown at the end of the
      // method always names tvName.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterGeneralObdBinding((RelativeLayout) rootView, rlEcuType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
