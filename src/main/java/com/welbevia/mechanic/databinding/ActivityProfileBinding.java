/*
 * Gives typed access to the 22 child views of the activity_profile layout and to its
 * RelativeLayout root. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order and passes all of them to the private constructor. If any lookup
 * fails, no binding is built and a NullPointerException names the missing id. Callers then read or
 * change the views through the public final fields, which never change after construction.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetick;

  @NonNull
  public final ImageButton imgbtnClose;

  @NonNull
  public final ImageButton imgbtnEdit;

  /**
   * Declared as CircleImageView, so the view with id profile_image must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rlPersonalInfo;

  @NonNull
  public final RelativeLayout rlSpecialInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvExperts;

  /**
   * Declared as ShimmerFrameLayout, so the view with id shimmer must be of that type for bind to
   * succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Each label field and its Info-suffixed partner is a separate TextView with its own id, so text
   * set on one never reaches the other.
   */
  @NonNull
  public final TextView tvBirthCertificate;

  @NonNull
  public final TextView tvBirthCertificateInfo;

  @NonNull
  public final TextView tvDescriptions;

  @NonNull
  public final TextView tvDescriptionsInfo;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvMobileNumberInfo;

  @NonNull
  public final TextView tvNationalCode;

  @NonNull
  public final TextView tvNationalCodeInfo;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSpecialInfo;

  @NonNull
  public final TextView tvStateCity;

  @NonNull
  public final TextView tvStateCityInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores references and checks nothing, which is why it is private and reached only from
   * bind after every lookup has returned non-null.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bluetick,
      @NonNull ImageButton imgbtnClose, @NonNull ImageButton imgbtnEdit,
      @NonNull CircleImageView profileImage, @NonNull RelativeLayout rlPersonalInfo,
      @NonNull RelativeLayout rlSpecialInfo, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvExperts, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView tvBirthCertificate, @NonNull TextView tvBirthCertificateInfo,
      @NonNull TextView tvDescriptions, @NonNull TextView tvDescriptionsInfo,
      @NonNull TextView tvMobileNumber, @NonNull TextView tvMobileNumberInfo,
      @NonNull TextView tvNationalCode, @NonNull TextView tvNationalCodeInfo,
      @NonNull TextView tvPageTitle, @NonNull TextView tvSpecialInfo,
      @NonNull TextView tvStateCity, @NonNull TextView tvStateCityInfo,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bluetick = bluetick;
    this.imgbtnClose = imgbtnClose;
    this.imgbtnEdit = imgbtnEdit;
    this.profileImage = profileImage;
    this.rlPersonalInfo = rlPersonalInfo;
    this.rlSpecialInfo = rlSpecialInfo;
    this.rlTitle = rlTitle;
    this.rvExperts = rvExperts;
    this.shimmer = shimmer;
    this.tvBirthCertificate = tvBirthCertificate;
    this.tvBirthCertificateInfo = tvBirthCertificateInfo;
    this.tvDescriptions = tvDescriptions;
    this.tvDescriptionsInfo = tvDescriptionsInfo;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumberInfo = tvMobileNumberInfo;
    this.tvNationalCode = tvNationalCode;
    this.tvNationalCodeInfo = tvNationalCodeInfo;
    this.tvPageTitle = tvPageTitle;
    this.tvSpecialInfo = tvSpecialInfo;
    this.tvStateCity = tvStateCity;
    this.tvStateCityInfo = tvStateCityInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must add or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps one inflate path for both cases,
    // while parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups form one labeled block: each failure breaks out with id still set to the view
    // just sought. For example, if tv_mobile_number is absent, id holds R.id.tv_mobile_number at
    // the break and the ids from tv_mobile_number_info to tv_user_name are never searched.
    missingId: {
      id = R.id.bluetick;
      // findChildViewById returns null rather than throwing when no view carries the id, which is
      // what lets each step test for null and break.
      ImageView bluetick = ViewBindings.findChildViewById(rootView, id);
      if (bluetick == null) {
        break missingId;
      }

      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      id = R.id.imgbtn_edit;
      ImageButton imgbtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnEdit == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The generic lookup's result is cast to CircleImageView on assignment, so a view of the
      // wrong type fails here before the null check.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rl_personal_info;
      RelativeLayout rlPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInfo == null) {
        break missingId;
      }

      id = R.id.rl_special_info;
      RelativeLayout rlSpecialInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_experts;
      RecyclerView rvExperts = ViewBindings.findChildViewById(rootView, id);
      if (rvExperts == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Same typed lookup for the shimmer container; a wrong class throws ClassCastException
      // rather than reaching the missing-id report.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_birth_certificate;
      TextView tvBirthCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthCertificate == null) {
        break missingId;
      }

      id = R.id.tv_birth_certificate_info;
      TextView tvBirthCertificateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthCertificateInfo == null) {
        break missingId;
      }

      id = R.id.tv_descriptions;
      TextView tvDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptions == null) {
        break missingId;
      }

      id = R.id.tv_descriptions_info;
      TextView tvDescriptionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionsInfo == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number_info;
      TextView tvMobileNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberInfo == null) {
        break missingId;
      }

      id = R.id.tv_national_code;
      TextView tvNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalCode == null) {
        break missingId;
      }

      id = R.id.tv_national_code_info;
      TextView tvNationalCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_special_info;
      TextView tvSpecialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialInfo == null) {
        break missingId;
      }

      id = R.id.tv_state_city;
      TextView tvStateCity = ViewBindings.findChildViewById(rootView, id);
      if (tvStateCity == null) {
        break missingId;
      }

      id = R.id.tv_state_city_info;
      TextView tvStateCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStateCityInfo == null) {
        break missingId;
      }

      // Last of the 22 lookups; reaching the return below means every one of them found a view.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another layout class throws
      // ClassCastException even when all children were found.
      return new ActivityProfileBinding((RelativeLayout) rootView, bluetick, imgbtnClose,
          imgbtnEdit, profileImage, rlPersonalInfo, rlSpecialInfo, rlTitle, rvExperts, shimmer,
          tvBirthCertificate, tvBirthCertificateInfo, tvDescriptions, tvDescriptionsInfo,
          tvMobileNumber, tvMobileNumberInfo, tvNationalCode, tvNationalCodeInfo, tvPageTitle,
          tvSpecialInfo, tvStateCity, tvStateCityInfo, tvUserName);
    }
    // The id left by the failed step is turned into its resource name for the message, so the
    // exception names one view, the first missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
