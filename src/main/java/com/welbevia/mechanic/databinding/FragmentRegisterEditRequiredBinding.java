/*
 * Binds the fragment_register_edit_required layout: a RelativeLayout root with a button, an image,
 * an inner RelativeLayout and a body TextView, all of them required. inflate produces the tree and
 * may attach it. bind then resolves each child by id in the declared order, building the binding
 * or throwing with the name of the first missing view.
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

public final class FragmentRegisterEditRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartEdit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvBody;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentRegisterEditRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStartEdit, @NonNull ImageView img, @NonNull RelativeLayout rlInfo,
      @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.btnStartEdit = btnStartEdit;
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
  public static FragmentRegisterEditRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEditRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, as bind expects; parent only supplies
    // layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_edit_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEditRequiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the missing view. For
    // example, if img is absent the block exits before rl_info is searched, and the message names
    // img.
    missingId: {
      id = R.id.btn_start_edit;
      Button btnStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnStartEdit == null) {
        break missingId;
      }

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

      // All four children were found. The cast assumes the layout's root is a RelativeLayout and
      // throws ClassCastException otherwise.
      return new FragmentRegisterEditRequiredBinding((RelativeLayout) rootView, btnStartEdit, img,
          rlInfo, tvBody);
    }
    // Converts the numeric id into its package:type/entry name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
