/*
 * Gives typed access to the activity_rdip_connection layout: its LinearLayout root, an animation
 * view, a RecyclerView and an included header wrapped in HeaderBinding. inflate builds the tree
 * and hands the root to bind. bind casts the root, finds the three children by id, and either
 * returns a binding or throws a NullPointerException naming the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public final class ActivityRdipConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView; it comes from a cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LottieAnimationView lottieBle;

  @NonNull
  public final RecyclerView rcDevices;

  @NonNull
  public final HeaderBinding rlHeader;

  private ActivityRdipConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull LottieAnimationView lottieBle,
      @NonNull RecyclerView rcDevices, @NonNull HeaderBinding rlHeader) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.lottieBle = lottieBle;
    this.rcDevices = rcDevices;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRdipConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRdipConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rdip_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRdipConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class throws ClassCastException at
      // once, and this view can never be reported as missing.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.lottieBle;
      LottieAnimationView lottieBle = ViewBindings.findChildViewById(rootView, id);
      if (lottieBle == null) {
        break missingId;
      }

      id = R.id.rcDevices;
      RecyclerView rcDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcDevices == null) {
        break missingId;
      }

      // Looked up last, so HeaderBinding.bind runs only after lottieBle and rcDevices have been
      // found.
      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      return new ActivityRdipConnectionBinding((LinearLayout) rootView, layoutRoot, lottieBle,
          rcDevices, binding_rlHeader);
    }
    // The id left by the break, for example R.id.rcDevices when that list is absent, is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
