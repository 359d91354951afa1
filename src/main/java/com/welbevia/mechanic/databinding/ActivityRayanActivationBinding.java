/*
 * Gives typed access to the 19 child views of the activity_rayan_activation layout and to its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds each
 * child by id in declaration order and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set once by
 * the private constructor, so a binding always refers to the views of the single tree it was built
 * from.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityRayanActivationBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view with id bluetooth_btn must be an ImageView or subclass for
   * bind to succeed.
   */
  @NonNull
  public final ImageView bluetoothBtn;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed LinearLayout, so the view with id rl_your_point must be a LinearLayout; a RelativeLayout
   * with that id would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout rlYourPoint;

  @NonNull
  public final RecyclerView rv;

  /**
   * Five separate TextViews, one per id from tv_step_1 to tv_step_5, each checked by its own
   * lookup.
   */
  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvStep5;

  /**
   * viewDivider and the four vwLine fields are plain View, so any view class carrying those ids
   * passes the lookup with no type restriction.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View vwLine1;

  @NonNull
  public final View vwLine2;

  @NonNull
  public final View vwLine3;

  @NonNull
  public final View vwLine4;

  /**
   * Takes the root plus all 19 children in the same order bind finds them; it stores them without
   * checking.
   */
  private ActivityRayanActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bluetoothBtn, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull ImageView imgClose, @NonNull LinearLayout llBtns, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout rlYourPoint, @NonNull RecyclerView rv,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvStep4, @NonNull TextView tvStep5, @NonNull View viewDivider,
      @NonNull View vwLine1, @NonNull View vwLine2, @NonNull View vwLine3, @NonNull View vwLine4) {
    this.rootView = rootView;
    this.bluetoothBtn = bluetoothBtn;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.imgClose = imgClose;
    this.llBtns = llBtns;
    this.rl = rl;
    this.rlTitle = rlTitle;
    this.rlYourPoint = rlYourPoint;
    this.rv = rv;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.viewDivider = viewDivider;
    this.vwLine1 = vwLine1;
    this.vwLine2 = vwLine2;
    this.vwLine3 = vwLine3;
    this.vwLine4 = vwLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRayanActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRayanActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_rayan_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRayanActivationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before its lookup, so breaking out leaves the id of the failed view. For
    // example, if vw_line3 is absent, the first 17 lookups succeed, id holds R.id.vw_line3, and
    // vw_line4 is never searched.
    missingId: {
      id = R.id.bluetooth_btn;
      ImageView bluetoothBtn = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothBtn == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // This lookup and the later rv lookup use short ids, but each is found by its own id like
      // the rest.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_your_point;
      LinearLayout rlYourPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlYourPoint == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_4;
      TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_step_5;
      TextView tvStep5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vw_line1;
      View vwLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vwLine1 == null) {
        break missingId;
      }

      id = R.id.vw_line2;
      View vwLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vwLine2 == null) {
        break missingId;
      }

      id = R.id.vw_line3;
      View vwLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vwLine3 == null) {
        break missingId;
      }

      id = R.id.vw_line4;
      View vwLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vwLine4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here
      // even when every child was found.
      return new ActivityRayanActivationBinding((ConstraintLayout) rootView, bluetoothBtn, btnNext,
          btnPrevious, imgClose, llBtns, rl, rlTitle, rlYourPoint, rv, tvStep1, tvStep2, tvStep3,
          tvStep4, tvStep5, viewDivider, vwLine1, vwLine2, vwLine3, vwLine4);
    }
    // Converts the id left by the break into its package:type/name form, so the message names
    // exactly one view, the first missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
