/*
 * Holds typed references to the activity_ido_vehicle_logs layout: a RelativeLayout root, a button,
 * a RecyclerView, an image, a text view, the llNoLog container, and an included header. The
 * header's own views are wrapped in a nested HeaderBinding. bind looks up each id in order and
 * builds the nested binding as soon as the header view is found. It throws naming the first
 * missing id, or else builds the instance through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityIdoVehicleLogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llNoLog;

  /**
   * Holds a HeaderBinding, not a View. The included header's views are reached through this nested
   * binding.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView txt;

  private ActivityIdoVehicleLogsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelect, @NonNull ImageView img, @NonNull LinearLayout llNoLog,
      @NonNull HeaderBinding rlHeader, @NonNull RecyclerView rvItems, @NonNull TextView txt) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.img = img;
    this.llNoLog = llNoLog;
    this.rlHeader = rlHeader;
    this.rvItems = rvItems;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdoVehicleLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdoVehicleLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView so that bind receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_ido_vehicle_logs, parent, false);
    // Setting attachToParent to true needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdoVehicleLogsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress, so a break reports the first missing view among
    // btnSelect, img, llNoLog, rlHeader, rvItems and txt.
    missingId: {
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llNoLog;
      LinearLayout llNoLog = ViewBindings.findChildViewById(rootView, id);
      if (llNoLog == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from HeaderBinding.bind.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The nested binding is built before rvItems and txt are looked up, so a failure inside
      // HeaderBinding.bind surfaces before those later checks. Its result, not the raw view, goes
      // to the constructor.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new ActivityIdoVehicleLogsBinding((RelativeLayout) rootView, btnSelect, img,
          llNoLog, binding_rlHeader, rvItems, txt);
    }
    // Turns the failed id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
