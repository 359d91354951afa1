/*
 * Maps the activity_spd layout to typed references held in final fields beside the RelativeLayout
 * root. bind looks up 25 ids: 24 become view fields and one, rlHeader, becomes a nested header
 * binding. inflate builds the tree from R.layout.activity_spd and always hands its root to bind,
 * so bind is the single place where views are looked up. bind checks each id in field order and
 * wraps the rlHeader view with HeaderBinding.bind as soon as it is found, before the remaining
 * lookups. The first missing id aborts with a NullPointerException carrying that id's resource
 * name.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Built only through bind because the constructor is private; the final fields cannot be swapped
 * later, so a new view tree needs a new binding.
 */
public final class ActivitySpdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its RelativeLayout type, which bind obtains by casting
   * the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCancelSession;

  @NonNull
  public final Button btnSendRequest;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnSubmitLink;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final ProgressBar circularProgressBar2;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView imgPaste;

  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  @NonNull
  public final View l1;

  @NonNull
  public final View l2;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llBtns2;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlAcceptedRequest;

  /**
   * Holds a binding, not a view: bind finds the header view by id and wraps it with
   * HeaderBinding.bind, so callers reach the header through HeaderBinding's members rather than
   * through a View.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlLoading2;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlSendRequest;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoading2;

  /**
   * Stores the arguments as given; the null checks happen in bind before this is called.
   */
  private ActivitySpdBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnCancelSession, @NonNull Button btnSendRequest, @NonNull Button btnStart,
      @NonNull Button btnSubmitLink, @NonNull ProgressBar circularProgressBar,
      @NonNull ProgressBar circularProgressBar2, @NonNull EditText etLink,
      @NonNull ImageView imgPaste, @NonNull ImageView imgStep1, @NonNull ImageView imgStep2,
      @NonNull ImageView imgStep3, @NonNull View l1, @NonNull View l2,
      @NonNull LinearLayout llBtns, @NonNull LinearLayout llBtns2, @NonNull LinearLayout llProgress,
      @NonNull RelativeLayout rlAcceptedRequest, @NonNull HeaderBinding rlHeader,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlLoading2,
      @NonNull RelativeLayout rlScan, @NonNull RelativeLayout rlSendRequest,
      @NonNull TextView tvLoading, @NonNull TextView tvLoading2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelSession = btnCancelSession;
    this.btnSendRequest = btnSendRequest;
    this.btnStart = btnStart;
    this.btnSubmitLink = btnSubmitLink;
    this.circularProgressBar = circularProgressBar;
    this.circularProgressBar2 = circularProgressBar2;
    this.etLink = etLink;
    this.imgPaste = imgPaste;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.l1 = l1;
    this.l2 = l2;
    this.llBtns = llBtns;
    this.llBtns2 = llBtns2;
    this.llProgress = llProgress;
    this.rlAcceptedRequest = rlAcceptedRequest;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.rlLoading2 = rlLoading2;
    this.rlScan = rlScan;
    this.rlSendRequest = rlSendRequest;
    this.tvLoading = tvLoading;
    this.tvLoading2 = tvLoading2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind must
    // receive; parent, if given, only supplies layout params, and attaching is done on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_spd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups follow field order; because id is set first, a break leaves it on the missing
      // view, and no later ids are checked.
      id = R.id.btnCancel;
      // findChildViewById is generic, so this assignment casts to TextView; a view of another type
      // under this id would throw ClassCastException rather than reach the missing-id path.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelSession;
      TextView btnCancelSession = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSession == null) {
        break missingId;
      }

      id = R.id.btnSendRequest;
      Button btnSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRequest == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnSubmitLink;
      Button btnSubmitLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitLink == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.circularProgressBar2;
      ProgressBar circularProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar2 == null) {
        break missingId;
      }

      id = R.id.etLink;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.imgPaste;
      ImageView imgPaste = ViewBindings.findChildViewById(rootView, id);
      if (imgPaste == null) {
        break missingId;
      }

      id = R.id.imgStep1;
      ImageView imgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.imgStep2;
      ImageView imgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.imgStep3;
      ImageView imgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.l1;
      View l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      View l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.llBtns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.llBtns2;
      LinearLayout llBtns2 = ViewBindings.findChildViewById(rootView, id);
      if (llBtns2 == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rlAcceptedRequest;
      RelativeLayout rlAcceptedRequest = ViewBindings.findChildViewById(rootView, id);
      if (rlAcceptedRequest == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Looked up as a plain View because the field stores a HeaderBinding built from it, not the
      // view itself.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if a later id is missing, the header binding made
      // here is dropped along with the exception.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rlLoading2;
      RelativeLayout rlLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading2 == null) {
        break missingId;
      }

      id = R.id.rlScan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rlSendRequest;
      RelativeLayout rlSendRequest = ViewBindings.findChildViewById(rootView, id);
      if (rlSendRequest == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLoading2;
      TextView tvLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the RelativeLayout cast matches getRoot's
      // return type and fails with ClassCastException for a root of another type.
      return new ActivitySpdBinding((RelativeLayout) rootView, btnCancel, btnCancelSession,
          btnSendRequest, btnStart, btnSubmitLink, circularProgressBar, circularProgressBar2,
          etLink, imgPaste, imgStep1, imgStep2, imgStep3, l1, l2, llBtns, llBtns2, llProgress,
          rlAcceptedRequest, binding_rlHeader, rlLoading, rlLoading2, rlScan, rlSendRequest,
          tvLoading, tvLoading2);
    }
    // getResourceName converts the int id into its full name, so a missing etLink gives a message
    // ending in id/etLink, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
