/*
 * Binds the adapter_file_list layout, whose root is a RelativeLayout, to fields for an ImageView,
 * the root itself and a TextView. The inflate overloads create the tree and always pass it through
 * bind. bind finds imgType, takes the root as rl, and then finds tv_company_name. It throws on the
 * first lookup that returns null, naming that id.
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

public final class AdapterFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgType;

  /**
   * rl is the root view itself, the same instance as rootView, so it holds no separate child.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCompanyName;

  private AdapterFileListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgType,
      @NonNull RelativeLayout rl, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.rl = rl;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so inflate returns the RelativeLayout root and not
    // parent, which keeps the casts in bind valid.
    View root = inflater.inflate(R.layout.adapter_file_list, parent, false);
    // A null parent together with attachToParent true cannot be honoured, because addView is
    // called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFileListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a missing imgType is reported before the root
      // type is ever checked.
      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Both rootView and rl receive the cast root, so the two fields always refer to the same
      // view.
      return new AdapterFileListBinding((RelativeLayout) rootView, imgType, rl, tvCompanyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
