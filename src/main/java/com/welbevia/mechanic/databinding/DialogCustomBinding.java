/*
 * Binds the dialog_custom layout: a LinearLayout root holding an icon, a title, a message and a
 * container of three action views. The negative action is a plain TextView, while the neutral and
 * positive actions are Buttons. Callers either inflate through one of the overloads or pass an
 * existing view to bind. Every path ends in bind, so an instance exists only when all seven
 * looked-up child ids resolve.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBtnNegative;

  @NonNull
  public final Button dialogBtnNeutral;

  @NonNull
  public final Button dialogBtnPositive;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view; the
   * dialog root is thus reachable both as this public field and through getRoot.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView dialogTitle;

  private DialogCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogBtnNegative,
      @NonNull Button dialogBtnNeutral, @NonNull Button dialogBtnPositive,
      @NonNull LinearLayout dialogButtonContainer, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage, @NonNull LinearLayout dialogRoot,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnNegative = dialogBtnNegative;
    this.dialogBtnNeutral = dialogBtnNeutral;
    this.dialogBtnPositive = dialogBtnPositive;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogRoot = dialogRoot;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the dialog root rather than the
    // parent; passing true for attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null from any of them breaks to the throw with id left at
    // that lookup, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.dialogBtnNegative;
      TextView dialogBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnNegative == null) {
        break missingId;
      }

      id = R.id.dialog_btn_neutral;
      Button dialogBtnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnNeutral == null) {
        break missingId;
      }

      id = R.id.dialogBtnPositive;
      Button dialogBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnPositive == null) {
        break missingId;
      }

      id = R.id.dialogButtonContainer;
      LinearLayout dialogButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonContainer == null) {
        break missingId;
      }

      id = R.id.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // This cast comes before the dialogTitle lookup, so a root that is not a LinearLayout fails
      // here with ClassCastException before the title is ever checked.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogCustomBinding((LinearLayout) rootView, dialogBtnNegative, dialogBtnNeutral,
          dialogBtnPositive, dialogButtonContainer, dialogIcon, dialogMessage, dialogRoot,
          dialogTitle);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message reads like "Missing required view with ID: <package>:id/dialogTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
