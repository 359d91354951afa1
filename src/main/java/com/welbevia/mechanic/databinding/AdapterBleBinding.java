/*
 * Binds adapter_ble, a LinearLayout root holding two ImageViews, a ProgressBar and two TextViews.
 * inflate passes the new tree to bind, which looks up the five children in a fixed order. If one
 * is not found, it throws a NullPointerException with the resource name of the first missing one.
 * When all are present, the constructor stores them along with the root, which doubles as
 * layoutRoot.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBltState;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvName;

  private AdapterBleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgBltState, @NonNull LinearLayout layoutRoot, @NonNull ProgressBar pb,
      @NonNull TextView tvConnecting, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgBltState = imgBltState;
    this.layoutRoot = layoutRoot;
    this.pb = pb;
    this.tvConnecting = tvConnecting;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always sees the row's own root. Attaching by hand
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The id resource is img_blt_state while the field is imgBltState. A layout change must keep
      // that id name for this lookup to succeed.
      id = R.id.img_blt_state;
      ImageView imgBltState = ViewBindings.findChildViewById(rootView, id);
      if (imgBltState == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the root is not a LinearLayout, it throws
      // ClassCastException before pb, tvConnecting and tvName are checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      TextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterBleBinding((LinearLayout) rootView, imageView, imgBltState, layoutRoot, pb,
          tvConnecting, tvName);
    }
    // For example, a layout lacking both pb and tvName breaks at pb, so only pb's name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
