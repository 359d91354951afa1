/*
 * Binds the activity_support layout to fourteen typed child fields plus the root. These cover a
 * background image, three option rows (call, chat and FAQs), each with its own layout, icon and
 * title, a close layout, a body layout and two text views. The inflate methods create the tree and
 * pass its root to bind. bind looks up every id in declaration order and builds an instance only
 * if all are found. Otherwise it throws a NullPointerException naming the first missing view.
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

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCallSupport;

  @NonNull
  public final ImageView imgChatSupport;

  @NonNull
  public final ImageView imgFaqs;

  /**
   * Unlike the splash binding, rlBody here is a child found under rl_body, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout rlBody;

  /**
   * Each support option has a matching layout, image and title, all required.
   */
  @NonNull
  public final RelativeLayout rlCallSupport;

  @NonNull
  public final RelativeLayout rlChatSupport;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlFaqs;

  @NonNull
  public final TextView titleCallSupport;

  @NonNull
  public final TextView titleChatSupport;

  @NonNull
  public final TextView titleFaqs;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private ActivitySupportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgCallSupport, @NonNull ImageView imgChatSupport,
      @NonNull ImageView imgFaqs, @NonNull RelativeLayout rlBody,
      @NonNull RelativeLayout rlCallSupport, @NonNull RelativeLayout rlChatSupport,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlFaqs,
      @NonNull TextView titleCallSupport, @NonNull TextView titleChatSupport,
      @NonNull TextView titleFaqs, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgCallSupport = imgCallSupport;
    this.imgChatSupport = imgChatSupport;
    this.imgFaqs = imgFaqs;
    this.rlBody = rlBody;
    this.rlCallSupport = rlCallSupport;
    this.rlChatSupport = rlChatSupport;
    this.rlClose = rlClose;
    this.rlFaqs = rlFaqs;
    this.titleCallSupport = titleCallSupport;
    this.titleChatSupport = titleChatSupport;
    this.titleFaqs = titleFaqs;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the root is added to it only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so the throw after the block always reports the view
    // whose lookup failed.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_call_support;
      ImageView imgCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgCallSupport == null) {
        break missingId;
      }

      id = R.id.img_chat_support;
      ImageView imgChatSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgChatSupport == null) {
        break missingId;
      }

      id = R.id.img_faqs;
      ImageView imgFaqs = ViewBindings.findChildViewById(rootView, id);
      if (imgFaqs == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so rl_body must be a descendant, not the
      // root itself.
      id = R.id.rl_body;
      RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_call_support;
      RelativeLayout rlCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (rlCallSupport == null) {
        break missingId;
      }

      id = R.id.rl_chat_support;
      RelativeLayout rlChatSupport = ViewBindings.findChildViewById(rootView, id);
      if (rlChatSupport == null) {
        break missingId;
      }

      // rl_close is required like the rest; a layout without it makes bind throw before rl_faqs is
      // checked.
      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_faqs;
      RelativeLayout rlFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rlFaqs == null) {
        break missingId;
      }

      id = R.id.title_call_support;
      TextView titleCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (titleCallSupport == null) {
        break missingId;
      }

      id = R.id.title_chat_support;
      TextView titleChatSupport = ViewBindings.findChildViewById(rootView, id);
      if (titleChatSupport == null) {
        break missingId;
      }

      id = R.id.title_faqs;
      TextView titleFaqs = ViewBindings.findChildViewById(rootView, id);
      if (titleFaqs == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new ActivitySupportBinding((RelativeLayout) rootView, imgBg, imgCallSupport,
          imgChatSupport, imgFaqs, rlBody, rlCallSupport, rlChatSupport, rlClose, rlFaqs,
          titleCallSupport, titleChatSupport, titleFaqs, tvInfo, tvName);
    }
    // The numeric id becomes a full resource name for the message; for example, a missing tv_info
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never get a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
