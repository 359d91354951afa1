/*
 * Gives typed access to the twelve child views of the activity_invite_code layout, under a
 * RelativeLayout root. The inflate overloads create the view tree and pass its root to bind. bind
 * also accepts a tree inflated elsewhere. bind resolves the children one by one in declaration
 * order and builds the instance only after all of them are found. A single missing child ends
 * binding with a NullPointerException naming that child's resource, so no partly filled instance
 * ever exists. All fields are final and keep the views found at bind time.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object passed to bind, after the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShareInviteCode;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgRdip;

  @NonNull
  public final ImageButton imgbtnClose;

  @NonNull
  public final LinearLayout layoutAboutModule;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvViralCode;

  private ActivityInviteCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShareInviteCode, @NonNull ImageView imgCopy, @NonNull ImageView imgRdip,
      @NonNull ImageButton imgbtnClose, @NonNull LinearLayout layoutAboutModule,
      @NonNull LottieAnimationView lottieLoading, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDesc, @NonNull TextView tvInviteCount,
      @NonNull TextView tvPageTitle, @NonNull TextView tvViralCode) {
    this.rootView = rootView;
    this.btnShareInviteCode = btnShareInviteCode;
    this.imgCopy = imgCopy;
    this.imgRdip = imgRdip;
    this.imgbtnClose = imgbtnClose;
    this.layoutAboutModule = layoutAboutModule;
    this.lottieLoading = lottieLoading;
    this.progressBar = progressBar;
    this.rlTitle = rlTitle;
    this.tvDesc = tvDesc;
    this.tvInviteCount = tvInviteCount;
    this.tvPageTitle = tvPageTitle;
    this.tvViralCode = tvViralCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-argument form passes no parent and no attaching, so the caller must add getRoot to a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is done by the addView
    // call below rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and control leaves the
    // block, id names the missing view. If all views up to lottieLoading are present but
    // progressBar is absent, the message ends with the resource name of progressBar.
    missingId: {
      id = R.id.btnShareInviteCode;
      Button btnShareInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareInviteCode == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.imgRdip;
      ImageView imgRdip = ViewBindings.findChildViewById(rootView, id);
      if (imgRdip == null) {
        break missingId;
      }

      // The resource ID is imgbtn_close while the field is imgbtnClose. Underscored IDs appear in
      // camel case as field names, and rl_title and tv_page_title below follow the same mapping,
      // so search layouts by the ID form.
      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      id = R.id.layoutAboutModule;
      LinearLayout layoutAboutModule = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutModule == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInviteCount;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvViralCode;
      TextView tvViralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvViralCode == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameter order. The cast requires
      // the layout's top view to be a RelativeLayout.
      return new ActivityInviteCodeBinding((RelativeLayout) rootView, btnShareInviteCode, imgCopy,
          imgRdip, imgbtnClose, layoutAboutModule, lottieLoading, progressBar, rlTitle, tvDesc,
          tvInviteCount, tvPageTitle, tvViralCode);
    }
    // Reached only by a break. Resolves the numeric id to its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
