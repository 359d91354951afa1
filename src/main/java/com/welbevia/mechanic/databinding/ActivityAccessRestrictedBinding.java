/*
 * Binds the activity_access_restricted layout's four required child views to final fields. inflate
 * hands the root to bind, and bind looks up each id in order, building the object only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityAccessRestrictedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCallSupport;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvBody;

  private ActivityAccessRestrictedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCallSupport, @NonNull ImageView img, @NonNull RelativeLayout rlInfo,
      @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.btnCallSupport = btnCallSupport;
    this.img = img;
    this.rlInfo = rlInfo;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_access_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessRestrictedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_call_support;
      Button btnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnCallSupport == null) {
        break missingId;
      }

      // The view under img must be an ImageView; a view of another type fails on this assignment
      // with a ClassCastException, not the missing-id message.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; rootView must be a RelativeLayout for
      // this cast.
      return new ActivityAccessRestrictedBinding((RelativeLayout) rootView, btnCallSupport, img,
          rlInfo, tvBody);
    }
    // id still holds the id of the failed lookup, because each id is assigned before its lookup.
    // getResourceName then turns it into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
