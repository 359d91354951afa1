/*
 * Binds the login screen layout, a LinearLayout root with one RelativeLayout body, into typed
 * fields. Both inflate overloads end in bind, which finds the body by id and casts the root, then
 * either builds the binding or throws with the missing id's name.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBody;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBody) {
    this.rootView = rootView;
    this.rlBody = rlBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it must be non-null whenever attachToParent is
    // true, since the add below uses it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, rlBody);
    }
    // Reached only after the lookup failed, so id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
