/*
 * Binds the interface_widget layout, a RelativeLayout holding two text views, to typed fields,
 * with the root also exposed as rlInterface. inflate builds the tree, and bind finds
 * inteface_model and then inteface_name. If either is absent, bind throws a NullPointerException
 * carrying the first missing id's resource name.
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

public final class InterfaceWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView intefaceModel;

  @NonNull
  public final TextView intefaceName;

  /**
   * rlInterface and getRoot refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlInterface;

  private InterfaceWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView intefaceModel,
      @NonNull TextView intefaceName, @NonNull RelativeLayout rlInterface) {
    this.rootView = rootView;
    this.intefaceModel = intefaceModel;
    this.intefaceName = intefaceName;
    this.rlInterface = rlInterface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterfaceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterfaceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated RelativeLayout, not the parent, reaches bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.interface_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterfaceWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inteface_model;
      TextView intefaceModel = ViewBindings.findChildViewById(rootView, id);
      if (intefaceModel == null) {
        break missingId;
      }

      id = R.id.inteface_name;
      TextView intefaceName = ViewBindings.findChildViewById(rootView, id);
      if (intefaceName == null) {
        break missingId;
      }

      // The root is cast here because findChildViewById searches only descendants; this comes
      // after both lookups, so a missing text view is reported before a wrong root type.
      RelativeLayout rlInterface = (RelativeLayout) rootView;

      return new InterfaceWidgetBinding((RelativeLayout) rootView, intefaceModel, intefaceName,
          rlInterface);
    }
    // With only inteface_name absent, id still holds that id, so the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
