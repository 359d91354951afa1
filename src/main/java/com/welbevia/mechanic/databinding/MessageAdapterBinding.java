/*
 * Binds the message_adapter layout, a RelativeLayout root holding two parallel blocks, rl_left and
 * rl_right, each with a message text and a time text, plus one date text. All seven children must
 * be present; bind either fills every field or throws. Both inflate overloads go through bind, so
 * a binding obtained either way has all fields non-null.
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

public final class MessageAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageleft;

  @NonNull
  public final TextView tvMessageright;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  private MessageAdapterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvDate,
      @NonNull TextView tvMessageleft, @NonNull TextView tvMessageright,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvDate = tvDate;
    this.tvMessageleft = tvMessageleft;
    this.tvMessageright = tvMessageright;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent only providing layout params. The
    // addView below attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first absent view breaks out with id set to its id. For
    // example, if the four lookups before tvMessageright succeed and tvMessageright is missing, id
    // is left as R.id.tvMessageright.
    missingId: {
      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessageleft;
      TextView tvMessageleft = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageleft == null) {
        break missingId;
      }

      id = R.id.tvMessageright;
      TextView tvMessageright = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageright == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_right;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds. A non-ViewGroup root
      // makes the first lookup return null, so that case reports a missing id rather than a cast
      // error.
      return new MessageAdapterBinding((RelativeLayout) rootView, rlLeft, rlRight, tvDate,
          tvMessageleft, tvMessageright, tvTimeLeft, tvTimeRight);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, which makes
    // the message readable. It throws Resources.NotFoundException if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
