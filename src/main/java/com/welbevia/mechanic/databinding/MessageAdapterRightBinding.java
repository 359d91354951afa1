/*
 * Binds message_adapter_right, a RelativeLayout root with an image, a LinearLayout message
 * container, and date, message and time text views. bind requires all five children. It shares the
 * tv_date, tvMessage and tv_time ids with MessageAdapterLeftBinding and adds imgDeliveryMessage
 * and layoutMessage. Callers inflate through either overload, both of which end in bind, then use
 * the public fields; any binding that is returned has every field set.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class MessageAdapterRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDeliveryMessage;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private MessageAdapterRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDeliveryMessage, @NonNull LinearLayout layoutMessage,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgDeliveryMessage = imgDeliveryMessage;
    this.layoutMessage = layoutMessage;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the attach flag false, so only layout params come from parent.
    // The manual addView then attaches the root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_adapter_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterRightBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw, with id naming that
    // view. imgDeliveryMessage is tried first, so a layout lacking every child reports
    // imgDeliveryMessage.
    missingId: {
      id = R.id.imgDeliveryMessage;
      ImageView imgDeliveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryMessage == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      // The lookup's generic result is cast by this assignment. If the view with this id is not a
      // LinearLayout, it throws ClassCastException rather than reporting a missing id.
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new MessageAdapterRightBinding((RelativeLayout) rootView, imgDeliveryMessage,
          layoutMessage, tvDate, tvMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
