/*
 * Binds the activity_idiag layout to typed final fields: buttons, a code entry field with a paste
 * image, three step images, progress and session layouts, MQTT status views, a Lottie loading view
 * and the header. Either inflate method builds the view tree and passes its root to bind. bind
 * runs twenty-six lookups in a fixed order and stops at the first missing one with a
 * NullPointerException naming that id. Only when all of them succeed does it cast the root to
 * RelativeLayout and call the private constructor, so every field of a returned instance is set.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class ActivityIdiagBinding implements ViewBinding {
  /**
   * Not looked up; bind casts the view it received and stores it here, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnEnd;

  /**
   * Declared as TextView despite the btn prefix, so only TextView methods are available on it, and
   * the layout view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnMqttRetry;

  @NonNull
  public final Button btnRemoteDiag;

  /**
   * A CircularProgressButton rather than a plain Button, which is why the lookup for this id uses
   * that type.
   */
  @NonNull
  public final CircularProgressButton btnRequestCode;

  @NonNull
  public final EditText etCode;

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
  public final LinearLayout llEnterCode;

  @NonNull
  public final LinearLayout llMqttStatus;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llSessionInfo;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvMqttStatus;

  @NonNull
  public final TextView tvSessionTitle;

  @NonNull
  public final TextView tvStatue;

  @NonNull
  public final TextView tvTitleKeyName;

  @NonNull
  public final TextView tvVehicle;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewMqttDot;

  /**
   * Private, so bind is the only source of instances; the twenty-seven arguments are positional
   * and several share a type, such as four Buttons and seven TextViews, so reordering them at the
   * call in bind would still compile while binding the wrong views.
   */
  private ActivityIdiagBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnEnd, @NonNull TextView btnMqttRetry,
      @NonNull Button btnRemoteDiag, @NonNull CircularProgressButton btnRequestCode,
      @NonNull EditText etCode, @NonNull ImageView imgPaste, @NonNull ImageView imgStep1,
      @NonNull ImageView imgStep2, @NonNull ImageView imgStep3, @NonNull View l1, @NonNull View l2,
      @NonNull LinearLayout llEnterCode, @NonNull LinearLayout llMqttStatus,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llSessionInfo,
      @NonNull LottieAnimationView lottieLoading, @NonNull HeaderBinding rlHeader,
      @NonNull TextView tvCustomerName, @NonNull TextView tvMqttStatus,
      @NonNull TextView tvSessionTitle, @NonNull TextView tvStatue, @NonNull TextView tvTitleKeyName,
      @NonNull TextView tvVehicle, @NonNull View viewMqttDot) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnEnd = btnEnd;
    this.btnMqttRetry = btnMqttRetry;
    this.btnRemoteDiag = btnRemoteDiag;
    this.btnRequestCode = btnRequestCode;
    this.etCode = etCode;
    this.imgPaste = imgPaste;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.l1 = l1;
    this.l2 = l2;
    this.llEnterCode = llEnterCode;
    this.llMqttStatus = llMqttStatus;
    this.llProgress = llProgress;
    this.llSessionInfo = llSessionInfo;
    this.lottieLoading = lottieLoading;
    this.rlHeader = rlHeader;
    this.tvCustomerName = tvCustomerName;
    this.tvMqttStatus = tvMqttStatus;
    this.tvSessionTitle = tvSessionTitle;
    this.tvStatue = tvStatue;
    this.tvTitleKeyName = tvTitleKeyName;
    this.tvVehicle = tvVehicle;
    this.viewMqttDot = viewMqttDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the root is added by
    // hand, which requires a non-null parent, and otherwise parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_idiag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiagBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found; with
    // imgStep2 and viewMqttDot both absent, the exception names only imgStep2.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnEnd;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnMqttRetry;
      // The lookup returns this view as a TextView, matching the declared field type rather than
      // the btn name.
      TextView btnMqttRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnMqttRetry == null) {
        break missingId;
      }

      id = R.id.btnRemoteDiag;
      Button btnRemoteDiag = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoteDiag == null) {
        break missingId;
      }

      id = R.id.btnRequestCode;
      CircularProgressButton btnRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCode == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.llEnterCode;
      LinearLayout llEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (llEnterCode == null) {
        break missingId;
      }

      id = R.id.llMqttStatus;
      LinearLayout llMqttStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMqttStatus == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llSessionInfo;
      LinearLayout llSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSessionInfo == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and then wrapped by HeaderBinding.bind; the field
      // stores that nested binding.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvMqttStatus;
      TextView tvMqttStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMqttStatus == null) {
        break missingId;
      }

      id = R.id.tvSessionTitle;
      TextView tvSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTitle == null) {
        break missingId;
      }

      id = R.id.tvStatue;
      TextView tvStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatue == null) {
        break missingId;
      }

      // The layout id is tv_title_key_name while the field is tvTitleKeyName, so a search of the
      // layout for the field name will not find it.
      id = R.id.tv_title_key_name;
      TextView tvTitleKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleKeyName == null) {
        break missingId;
      }

      id = R.id.tvVehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.viewMqttDot;
      View viewMqttDot = ViewBindings.findChildViewById(rootView, id);
      if (viewMqttDot == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups pass, so a wrong root type
      // gives ClassCastException rather than the missing-view error.
      return new ActivityIdiagBinding((RelativeLayout) rootView, btnCancel, btnConfirm, btnEnd,
          btnMqttRetry, btnRemoteDiag, btnRequestCode, etCode, imgPaste, imgStep1, imgStep2,
          imgStep3, l1, l2, llEnterCode, llMqttStatus, llProgress, llSessionInfo, lottieLoading,
          binding_rlHeader, tvCustomerName, tvMqttStatus, tvSessionTitle, tvStatue, tvTitleKeyName,
          tvVehicle, viewMqttDot);
    }
    // Reached only by a break; getResourceName turns id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
