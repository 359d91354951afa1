/*
 * Binds the views of the sign-up rules bottom sheet to typed fields, including a JustifiedTextView
 * body and a NestedScrollView. inflate creates the layout and passes its root to bind. bind looks
 * up adjuster, btn_submit, nest_scroll, tv_body and vw_div in that order and constructs the
 * binding only when all of them are present. The root is cast to RelativeLayout and also serves as
 * bottomSheet.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codesgood.views.JustifiedTextView;
import com.welbevia.mechanic.R;

public final class BottomSheetSignupRulesBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bottomSheet is the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View adjuster;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final JustifiedTextView tvBody;

  @NonNull
  public final View vwDiv;

  private BottomSheetSignupRulesBinding(@NonNull RelativeLayout rootView, @NonNull View adjuster,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnSubmit,
      @NonNull NestedScrollView nestScroll, @NonNull JustifiedTextView tvBody,
      @NonNull View vwDiv) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.btnSubmit = btnSubmit;
    this.nestScroll = nestScroll;
    this.tvBody = tvBody;
    this.vwDiv = vwDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSignupRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSignupRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is added to it by hand
    // after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.bottom_sheet_signup_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSignupRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the root is the sheet. A root that is not a
      // RelativeLayout throws ClassCastException here, before btn_submit is searched.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.tv_body;
      JustifiedTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.vw_div;
      View vwDiv = ViewBindings.findChildViewById(rootView, id);
      if (vwDiv == null) {
        break missingId;
      }

      return new BottomSheetSignupRulesBinding((RelativeLayout) rootView, adjuster, bottomSheet,
          btnSubmit, nestScroll, tvBody, vwDiv);
    }
    // This point is reached only through a break, with id naming the first missing view. If
    // tv_body is absent, vw_div is never looked up and the message ends with the tv_body resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
