/*
 * Gives typed access to the sixteen child views of the chat screen's layout, from the send button
 * and message field to the connecting animation and status text. A binding comes from one of the
 * inflate methods, which inflate the layout and delegate to bind, or from bind on an existing
 * root. bind resolves the children in a fixed order and returns a binding only when every child is
 * found. Otherwise it throws naming the first child that is absent, so code holding a binding can
 * use any field without a null check.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevia.mechanic.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its declared type is RelativeLayout because bind casts the root to that
   * class.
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
  public final LinearLayout layoutConnecting;

  @NonNull
  public final LottieAnimationView lottieConnecting;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWriteMessage;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Button startChat;

  @NonNull
  public final TextView tvConnectivityStatus;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final EditText writeMessage;

  /**
   * Called only from bind once all sixteen views have been found. Every public field is therefore
   * assigned exactly once, from a non-null lookup result.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSendMessage, @NonNull ProgressBar circularProgressBar,
      @NonNull FloatingActionButton fabScrollDown, @NonNull ImageView imgInfo,
      @NonNull ImageButton imgbtnClose, @NonNull LinearLayout layoutConnecting,
      @NonNull LottieAnimationView lottieConnecting, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlWriteMessage,
      @NonNull RecyclerView rv, @NonNull Button startChat,
      @NonNull TextView tvConnectivityStatus, @NonNull TextView tvInfo,
      @NonNull TextView tvPageTitle, @NonNull EditText writeMessage) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.circularProgressBar = circularProgressBar;
    this.fabScrollDown = fabScrollDown;
    this.imgInfo = imgInfo;
    this.imgbtnClose = imgbtnClose;
    this.layoutConnecting = layoutConnecting;
    this.lottieConnecting = lottieConnecting;
    this.rlInfo = rlInfo;
    this.rlTitle = rlTitle;
    this.rlWriteMessage = rlWriteMessage;
    this.rv = rv;
    this.startChat = startChat;
    this.tvConnectivityStatus = tvConnectivityStatus;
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
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because an attaching inflate would return the parent rather
    // than the layout root that bind expects. The parent, when given, only supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // The view is added by hand when asked. A null parent with attachToParent set to true throws
      // a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides what a failure reports. With both rl_title and tv_info
      // absent, the break fires at rl_title, so only rl_title is named.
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

      id = R.id.layoutConnecting;
      LinearLayout layoutConnecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnecting == null) {
        break missingId;
      }

      // id is assigned before each lookup so that, if this lookup is the one that breaks out, the
      // report below names this id and not the previous one.
      id = R.id.lottieConnecting;
      LottieAnimationView lottieConnecting = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnecting == null) {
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

      id = R.id.start_chat;
      Button startChat = ViewBindings.findChildViewById(rootView, id);
      if (startChat == null) {
        break missingId;
      }

      id = R.id.tvConnectivityStatus;
      TextView tvConnectivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectivityStatus == null) {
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

      // Reached only after every lookup returned a view. The cast throws ClassCastException if the
      // layout's top-level view is not a RelativeLayout.
      return new ActivityChatBinding((RelativeLayout) rootView, btnSendMessage, circularProgressBar,
          fabScrollDown, imgInfo, imgbtnClose, layoutConnecting, lottieConnecting, rlInfo, rlTitle,
          rlWriteMessage, rv, startChat, tvConnectivityStatus, tvInfo, tvPageTitle, writeMessage);
    }
    // Only a break leads here, so id is the failed lookup. getResourceName converts the int into
    // its full resource name, which makes the NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
