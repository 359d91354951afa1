/*
 * Binds the support-chat layout's fourteen child views to typed fields, including a
 * NestedScrollView that holds the message list. A binding comes from an inflate method, which
 * inflates the layout and passes the root to bind, or from a direct call to bind on an inflated
 * root. bind finds each child in a fixed order and builds the binding only when all are present.
 * On the first absence it throws with that view's resource name, so a returned binding has every
 * field filled.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.R;

public final class ActivityChatToSupportBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the RelativeLayout that bind cast the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSendMessage;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final FloatingActionButton fabScrollDown;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageButton imgbtnClose;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWriteMessage;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrMessages;

  @NonNull
  public final Button startChat;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final EditText writeMessage;

  /**
   * Private, so instances come only from bind, which has already checked each of the fourteen
   * views for null.
   */
  private ActivityChatToSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSendMessage, @NonNull ProgressBar circularProgressBar,
      @NonNull FloatingActionButton fabScrollDown, @NonNull ImageView imgInfo,
      @NonNull ImageButton imgbtnClose, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlWriteMessage,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrMessages, @NonNull Button startChat,
      @NonNull TextView tvInfo, @NonNull TextView tvPageTitle, @NonNull EditText writeMessage) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.circularProgressBar = circularProgressBar;
    this.fabScrollDown = fabScrollDown;
    this.imgInfo = imgInfo;
    this.imgbtnClose = imgbtnClose;
    this.rlInfo = rlInfo;
    this.rlTitle = rlTitle;
    this.rlWriteMessage = rlWriteMessage;
    this.rv = rv;
    this.scrMessages = scrMessages;
    this.startChat = startChat;
    this.tvInfo = tvInfo;
    this.tvPageTitle = tvPageTitle;
    this.writeMessage = writeMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatToSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no LayoutParams from its layout attributes
    // and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatToSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, because it would then return the parent and bind would
    // search the wrong root. A given parent is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_chat_to_support, parent, false);
    if (attachToParent) {
      // Manual attachment needs a non-null parent. A true attachToParent with a null parent throws
      // a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatToSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookup order sets which id is reported. With both rv and tv_info absent, the break fires
      // at rv first.
      id = R.id.btn_send_message;
      ImageButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.fab_scroll_down;
      FloatingActionButton fabScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollDown == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_write_message;
      RelativeLayout rlWriteMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlWriteMessage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Looked up like any other child. A missing scr_messages stops the remaining lookups, and
      // its id is reported.
      id = R.id.scr_messages;
      NestedScrollView scrMessages = ViewBindings.findChildViewById(rootView, id);
      if (scrMessages == null) {
        break missingId;
      }

      id = R.id.start_chat;
      Button startChat = ViewBindings.findChildViewById(rootView, id);
      if (startChat == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.write_message;
      EditText writeMessage = ViewBindings.findChildViewById(rootView, id);
      if (writeMessage == null) {
        break missingId;
      }

      // All fourteen lookups passed. The cast requires a RelativeLayout at the layout's top level
      // and throws ClassCastException otherwise.
      return new ActivityChatToSupportBinding((RelativeLayout) rootView, btnSendMessage,
          circularProgressBar, fabScrollDown, imgInfo, imgbtnClose, rlInfo, rlTitle, rlWriteMessage,
          rv, scrMessages, startChat, tvInfo, tvPageTitle, writeMessage);
    }
    // Only a break gets here, so id holds the failed lookup. If the first nine views exist but
    // scr_messages does not, id is R.id.scr_messages and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
