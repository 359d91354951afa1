/*
 * Binds adapter_banner_view_pager, a LinearLayout root holding one ImageView. inflate hands the
 * new tree to bind, which requires imgBanner and throws naming its id when it is absent. Otherwise
 * bind wraps the root, which is exposed twice: privately through getRoot and publicly as
 * layoutBanner.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterBannerViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final LinearLayout layoutBanner;

  private AdapterBannerViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBanner, @NonNull LinearLayout layoutBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.layoutBanner = layoutBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannerViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the inflated LinearLayout; inflating with attach
    // true would return the parent instead. The parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_banner_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerViewPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // layoutBanner is the root, not a child, so it needs no lookup and cannot be reported
      // missing.
      LinearLayout layoutBanner = (LinearLayout) rootView;

      return new AdapterBannerViewPagerBinding((LinearLayout) rootView, imgBanner, layoutBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
