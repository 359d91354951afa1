/*
 * Binds the fragment_profile layout: a RelativeLayout root holding seventeen required views, which
 * are images, text fields, layout containers, a RecyclerView and a shimmer container. bind looks
 * each id up under the root in a fixed order and stops at the first one absent, so a binding
 * exists only when all seventeen were found. Otherwise it throws with the missing id's resource
 * name. inflate creates the tree without attaching during inflation, may add it to the parent
 * afterwards, and then delegates to bind. All fields are public and final, so callers read views
 * directly once bind returns.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetick;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final LinearLayout llPersonalInfo;

  /**
   * Declared as CircleImageView, so bind's lookup for profile_image is cast to that class. A view
   * of another class under that id throws ClassCastException there.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rlServices;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvExperts;

  /**
   * Shimmer container from the shimmer library; the binding only stores it and starts or stops
   * nothing.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNationalCode;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStateCityInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bluetick,
      @NonNull ImageView btnEdit, @NonNull LinearLayout llExit, @NonNull LinearLayout llMoreInfo,
      @NonNull LinearLayout llPersonalInfo, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout rlServices, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvExperts, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView tvMobile, @NonNull TextView tvNationalCode,
      @NonNull TextView tvServiceType, @NonNull TextView tvStateCityInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bluetick = bluetick;
    this.btnEdit = btnEdit;
    this.llExit = llExit;
    this.llMoreInfo = llMoreInfo;
    this.llPersonalInfo = llPersonalInfo;
    this.profileImage = profileImage;
    this.rlServices = rlServices;
    this.rlTitle = rlTitle;
    this.rvExperts = rvExperts;
    this.shimmer = shimmer;
    this.tvMobile = tvMobile;
    this.tvNationalCode = tvNationalCode;
    this.tvServiceType = tvServiceType;
    this.tvStateCityInfo = tvStateCityInfo;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs for its RelativeLayout cast;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves id naming the failing view. For example, if
    // llExit and tvVersion are both absent, llExit is checked first and the message names llExit.
    missingId: {
      id = R.id.bluetick;
      ImageView bluetick = ViewBindings.findChildViewById(rootView, id);
      if (bluetick == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.llExit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.llMoreInfo;
      LinearLayout llMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMoreInfo == null) {
        break missingId;
      }

      id = R.id.llPersonalInfo;
      LinearLayout llPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfo == null) {
        break missingId;
      }

      // The layout ids mix snake_case (profile_image, tv_user_name) with camelCase, so each lookup
      // must use the exact id from the layout. Renaming an id in the layout must be mirrored here.
      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rlServices;
      RelativeLayout rlServices = ViewBindings.findChildViewById(rootView, id);
      if (rlServices == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvExperts;
      RecyclerView rvExperts = ViewBindings.findChildViewById(rootView, id);
      if (rvExperts == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvNationalCode;
      TextView tvNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalCode == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_state_city_info;
      TextView tvStateCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStateCityInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The argument order must match the
      // constructor, because many arguments share a type and a swap would still compile.
      return new FragmentProfileBinding((RelativeLayout) rootView, bluetick, btnEdit, llExit,
          llMoreInfo, llPersonalInfo, profileImage, rlServices, rlTitle, rvExperts, shimmer,
          tvMobile, tvNationalCode, tvServiceType, tvStateCityInfo, tvTitle, tvUserName, tvVersion);
    }
    // getResourceName gives the full package:type/entry name. It throws
    // Resources.NotFoundException itself if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
