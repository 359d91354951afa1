/*
 * Binds the dialog_progress layout: a LinearLayout root with a ProgressBar, a message TextView, a
 * percent TextView and a cancel TextView. Its bar is found under dialog_progress_bar, and it adds
 * separate message and percent views that DialogLoadingBinding lacks. bind checks all four ids
 * before anything is constructed.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final ProgressBar dialogProgressBar;

  /**
   * No text is set on the message or percent view here; keeping them in step with the bar is up to
   * the holder of the binding.
   */
  @NonNull
  public final TextView dialogProgressMessage;

  @NonNull
  public final TextView dialogProgressPercent;

  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull ProgressBar dialogProgressBar,
      @NonNull TextView dialogProgressMessage, @NonNull TextView dialogProgressPercent) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogProgressMessage = dialogProgressMessage;
    this.dialogProgressPercent = dialogProgressPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the dialog's LinearLayout; a true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order cancel, bar, message, percent, and the first null stops the search;
    // a layout missing both message and percent reports dialog_progress_message.
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_progress_bar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_message;
      TextView dialogProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressMessage == null) {
        break missingId;
      }

      id = R.id.dialog_progress_percent;
      TextView dialogProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressPercent == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, dialogBtnCancel, dialogProgressBar,
          dialogProgressMessage, dialogProgressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
