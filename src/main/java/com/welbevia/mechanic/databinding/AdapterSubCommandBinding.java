/*
 * Gives typed access to a sub-command row: a LinearLayout root, exposed again as llSubCommand,
 * with an arrow ImageView and a TextView. bind checks imgArrow and then tvSubCommand, throwing
 * with the first absent view's resource name; only when both are found does it build the binding.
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

public final class AdapterSubCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * An alias of rootView, since bind fills it from the root cast.
   */
  @NonNull
  public final LinearLayout llSubCommand;

  @NonNull
  public final TextView tvSubCommand;

  private AdapterSubCommandBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull LinearLayout llSubCommand, @NonNull TextView tvSubCommand) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.llSubCommand = llSubCommand;
    this.tvSubCommand = tvSubCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachment waits for the check
    // below.
    View root = inflater.inflate(R.layout.adapter_sub_command, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Set before the lookup, so a failure here reports R.id.imgArrow.
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // This cast comes after the imgArrow check, so a root of the wrong type with no arrow view
      // ends in NullPointerException, and with one in ClassCastException.
      LinearLayout llSubCommand = (LinearLayout) rootView;

      id = R.id.tvSubCommand;
      TextView tvSubCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCommand == null) {
        break missingId;
      }

      return new AdapterSubCommandBinding((LinearLayout) rootView, imgArrow, llSubCommand,
          tvSubCommand);
    }
    // Converts the int id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
