/*
 * Gives typed access to a log row whose root LinearLayout, also exposed as rlInterface, holds
 * TextViews for comment, ECU name and time. bind checks the three ids in that order and throws
 * with the first absent one's resource name, so a returned binding always has every view set.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterSpdLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root cast instead of an id lookup.
   */
  @NonNull
  public final LinearLayout rlInterface;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvTime;

  private AdapterSpdLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlInterface,
      @NonNull TextView tvComment, @NonNull TextView tvEcuName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rlInterface = rlInterface;
    this.tvComment = tvComment;
    this.tvEcuName = tvEcuName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpdLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpdLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets layout params for that parent; the view is
    // added only if the flag asks for it.
    View root = inflater.inflate(R.layout.adapter_spd_log, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpdLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      LinearLayout rlInterface = (LinearLayout) rootView;

      // The lookup order is tvComment, tvEcuName, tvTime; if tvEcuName and tvTime were both
      // absent, the error would name tvEcuName.
      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvEcuName;
      TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views.
      return new AdapterSpdLogBinding((LinearLayout) rootView, rlInterface, tvComment, tvEcuName,
          tvTime);
    }
    // id still holds the id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
