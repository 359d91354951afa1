/*
 * Inflates or wraps the device_list_item layout and exposes its two TextViews and one ImageView as
 * typed final fields. Both inflate overloads end in bind, which finds each required id under the
 * root and either builds the binding or throws naming the first id it could not find.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleMac;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final ImageView setDefault;

  private DeviceListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleMac,
      @NonNull TextView bleName, @NonNull ImageView setDefault) {
    this.rootView = rootView;
    this.bleMac = bleMac;
    this.bleName = bleName;
    this.setDefault = setDefault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view it returns is the item root itself and
    // parent only supplies layout parameters; attaching is done by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so lookup
    // order decides what is reported: with ble_mac present and ble_name absent, the message ends
    // with the resource name of ble_name.
    missingId: {
      id = R.id.ble_mac;
      TextView bleMac = ViewBindings.findChildViewById(rootView, id);
      if (bleMac == null) {
        break missingId;
      }

      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.set_default;
      ImageView setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DeviceListItemBinding((RelativeLayout) rootView, bleMac, bleName, setDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
