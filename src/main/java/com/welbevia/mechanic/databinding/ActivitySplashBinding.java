/*
 * Binds the activity_splash layout to typed fields: a reconnect button, a logo image, a Lottie
 * animation, four text views and the body layout. The inflate methods build the tree and call
 * bind. bind looks up seven child views by id and throws a NullPointerException naming the first
 * missing one. rlBody is not looked up at all: it is the root itself, so rootView and rlBody
 * always refer to the same RelativeLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LottieAnimationView lottieLoading;

  /**
   * Same object as rootView, assigned by bind from the root instead of by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final TextView tvCompanyDesc;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvNoNet;

  @NonNull
  public final TextView tvVersionName;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReconnect,
      @NonNull ImageView imgLogo, @NonNull LottieAnimationView lottieLoading,
      @NonNull RelativeLayout rlBody, @NonNull TextView tvCompanyDesc,
      @NonNull TextView tvCompanyName, @NonNull TextView tvNoNet, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.imgLogo = imgLogo;
    this.lottieLoading = lottieLoading;
    this.rlBody = rlBody;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvCompanyName = tvCompanyName;
    this.tvNoNet = tvNoNet;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root, usually via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A null parent together with a true flag fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any lookup skips the return and lands on the throw after this block.
    missingId: {
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is used directly and needs no
      // null check; it does not change id.
      RelativeLayout rlBody = (RelativeLayout) rootView;

      id = R.id.tv_company_desc;
      TextView tvCompanyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDesc == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_no_net;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, though the
      // cast for rlBody above has already required that.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnReconnect, imgLogo,
          lottieLoading, rlBody, tvCompanyDesc, tvCompanyName, tvNoNet, tvVersionName);
    }
    // id holds the last id tried before the break; for example, a missing tv_no_net gives its full
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
