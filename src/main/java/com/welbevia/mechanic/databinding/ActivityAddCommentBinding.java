/*
 * Binds the activity_add_comment layout to typed fields for its views, with a RelativeLayout at
 * the root. Callers either use one of the inflate overloads, which both end in bind, or call bind
 * directly on a view tree that is already inflated. bind looks up every view by id in a fixed
 * order and passes them all to the private constructor, which only stores them in final fields, so
 * an instance exists only once every view has been found. The header is the one entry kept as a
 * nested HeaderBinding rather than a raw view. A missing view stops binding with a
 * NullPointerException that names the resource.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.R;
import com.skyfishjy.library.RippleBackground;

/**
 * Holds no state beyond the final view references set once in the constructor, and adds no
 * behaviour of its own beyond getRoot and the static factories.
 */
public final class ActivityAddCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boxReverseSing;

  @NonNull
  public final Button btnDeleteVoice;

  @NonNull
  public final ImageButton btnPlayReverse;

  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final CircularProgressBar circularProgressBarPlay;

  @NonNull
  public final RippleBackground contentPlay;

  @NonNull
  public final EditText etProblemDetail;

  @NonNull
  public final ImageView imgAddImage;

  @NonNull
  public final ImageButton imgbtnDeleteOne;

  @NonNull
  public final ImageButton imgbtnDeleteThree;

  @NonNull
  public final ImageButton imgbtnDeleteTwo;

  @NonNull
  public final ImageButton imgbtnEditOne;

  @NonNull
  public final ImageButton imgbtnEditThree;

  @NonNull
  public final ImageButton imgbtnEditTwo;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final RoundedImageView rivOne;

  @NonNull
  public final RoundedImageView rivThree;

  @NonNull
  public final RoundedImageView rivTwo;

  @NonNull
  public final RelativeLayout rlAddImages;

  /**
   * Unlike every other field, this holds a HeaderBinding built from the view under R.id.rlHeader,
   * not the view itself.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlImageOne;

  @NonNull
  public final RelativeLayout rlImageThree;

  @NonNull
  public final RelativeLayout rlImageTwo;

  @NonNull
  public final RelativeLayout rlProblemDetail;

  @NonNull
  public final LinearLayout rlProblemDetailMedia;

  @NonNull
  public final ShimmerFrameLayout shimmerRecordVoiceWarn;

  @NonNull
  public final Space sp1;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvRecordWarn;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor does no checks and only copies references.
   */
  private ActivityAddCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxReverseSing, @NonNull Button btnDeleteVoice,
      @NonNull ImageButton btnPlayReverse, @NonNull CircularProgressButton btnSubmit,
      @NonNull CircularProgressBar circularProgressBarPlay, @NonNull RippleBackground contentPlay,
      @NonNull EditText etProblemDetail, @NonNull ImageView imgAddImage,
      @NonNull ImageButton imgbtnDeleteOne, @NonNull ImageButton imgbtnDeleteThree,
      @NonNull ImageButton imgbtnDeleteTwo, @NonNull ImageButton imgbtnEditOne,
      @NonNull ImageButton imgbtnEditThree, @NonNull ImageButton imgbtnEditTwo,
      @NonNull RecordButton recordButton, @NonNull RecordView recordView,
      @NonNull RoundedImageView rivOne, @NonNull RoundedImageView rivThree,
      @NonNull RoundedImageView rivTwo, @NonNull RelativeLayout rlAddImages,
      @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlImageOne,
      @NonNull RelativeLayout rlImageThree, @NonNull RelativeLayout rlImageTwo,
      @NonNull RelativeLayout rlProblemDetail, @NonNull LinearLayout rlProblemDetailMedia,
      @NonNull ShimmerFrameLayout shimmerRecordVoiceWarn, @NonNull Space sp1,
      @NonNull TextView tvAddImage, @NonNull TextView tvRecordWarn) {
    this.rootView = rootView;
    this.boxReverseSing = boxReverseSing;
    this.btnDeleteVoice = btnDeleteVoice;
    this.btnPlayReverse = btnPlayReverse;
    this.btnSubmit = btnSubmit;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.contentPlay = contentPlay;
    this.etProblemDetail = etProblemDetail;
    this.imgAddImage = imgAddImage;
    this.imgbtnDeleteOne = imgbtnDeleteOne;
    this.imgbtnDeleteThree = imgbtnDeleteThree;
    this.imgbtnDeleteTwo = imgbtnDeleteTwo;
    this.imgbtnEditOne = imgbtnEditOne;
    this.imgbtnEditThree = imgbtnEditThree;
    this.imgbtnEditTwo = imgbtnEditTwo;
    this.recordButton = recordButton;
    this.recordView = recordView;
    this.rivOne = rivOne;
    this.rivThree = rivThree;
    this.rivTwo = rivTwo;
    this.rlAddImages = rlAddImages;
    this.rlHeader = rlHeader;
    this.rlImageOne = rlImageOne;
    this.rlImageThree = rlImageThree;
    this.rlImageTwo = rlImageTwo;
    this.rlProblemDetail = rlProblemDetail;
    this.rlProblemDetailMedia = rlProblemDetailMedia;
    this.shimmerRecordVoiceWarn = shimmerRecordVoiceWarn;
    this.sp1 = sp1;
    this.tvAddImage = tvAddImage;
    this.tvRecordWarn = tvRecordWarn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes have no parent
    // from which LayoutParams can be built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build matching
    // LayoutParams for the root. Attaching by hand on the next line means the root of the new
    // layout is what reaches bind, whereas an inflate call that attaches returns the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_add_comment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddCommentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed. Reaching the return inside the block is the only way out without
    // throwing.
    missingId: {
      // Lookups follow the alphabetical order of the field names, and only the first failure is
      // reported: if both riv_one and tv_add_image are absent, the message names riv_one.
      id = R.id.box_reverse_sing;
      // findChildViewById searches the descendants of rootView. The result type comes from the
      // assignment target, so a view with this id but an incompatible class fails with
      // ClassCastException, not with the missing-view error.
      RelativeLayout boxReverseSing = ViewBindings.findChildViewById(rootView, id);
      if (boxReverseSing == null) {
        break missingId;
      }

      id = R.id.btn_delete_voice;
      Button btnDeleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteVoice == null) {
        break missingId;
      }

      id = R.id.btnPlayReverse;
      ImageButton btnPlayReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayReverse == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.circularProgressBar_play;
      CircularProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.content_play;
      RippleBackground contentPlay = ViewBindings.findChildViewById(rootView, id);
      if (contentPlay == null) {
        break missingId;
      }

      id = R.id.et_problem_detail;
      EditText etProblemDetail = ViewBindings.findChildViewById(rootView, id);
      if (etProblemDetail == null) {
        break missingId;
      }

      id = R.id.img_add_image;
      ImageView imgAddImage = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImage == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_one;
      ImageButton imgbtnDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteOne == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_three;
      ImageButton imgbtnDeleteThree = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteThree == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_two;
      ImageButton imgbtnDeleteTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteTwo == null) {
        break missingId;
      }

      id = R.id.imgbtn_edit_one;
      ImageButton imgbtnEditOne = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnEditOne == null) {
        break missingId;
      }

      id = R.id.imgbtn_edit_three;
      ImageButton imgbtnEditThree = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnEditThree == null) {
        break missingId;
      }

      id = R.id.imgbtn_edit_two;
      ImageButton imgbtnEditTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnEditTwo == null) {
        break missingId;
      }

      id = R.id.record_button;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.riv_one;
      RoundedImageView rivOne = ViewBindings.findChildViewById(rootView, id);
      if (rivOne == null) {
        break missingId;
      }

      id = R.id.riv_three;
      RoundedImageView rivThree = ViewBindings.findChildViewById(rootView, id);
      if (rivThree == null) {
        break missingId;
      }

      id = R.id.riv_two;
      RoundedImageView rivTwo = ViewBindings.findChildViewById(rootView, id);
      if (rivTwo == null) {
        break missingId;
      }

      id = R.id.rlAddImages;
      RelativeLayout rlAddImages = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImages == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Fetched as a plain View because only its presence is checked here; the typed wrapper is
      // built on the next step.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // If HeaderBinding.bind throws for a problem of its own, that exception leaves this method
      // directly and does not go through the missing-id report below.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rl_image_one;
      RelativeLayout rlImageOne = ViewBindings.findChildViewById(rootView, id);
      if (rlImageOne == null) {
        break missingId;
      }

      id = R.id.rl_image_three;
      RelativeLayout rlImageThree = ViewBindings.findChildViewById(rootView, id);
      if (rlImageThree == null) {
        break missingId;
      }

      id = R.id.rl_image_two;
      RelativeLayout rlImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlImageTwo == null) {
        break missingId;
      }

      id = R.id.rl_problem_detail;
      RelativeLayout rlProblemDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlProblemDetail == null) {
        break missingId;
      }

      id = R.id.rl_problem_detail_media;
      LinearLayout rlProblemDetailMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlProblemDetailMedia == null) {
        break missingId;
      }

      id = R.id.shimmer_record_voice_warn;
      ShimmerFrameLayout shimmerRecordVoiceWarn = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecordVoiceWarn == null) {
        break missingId;
      }

      id = R.id.sp1;
      Space sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      id = R.id.tv_add_image;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_record_warn;
      TextView tvRecordWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordWarn == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after all the lookups have succeeded.
      return new ActivityAddCommentBinding((RelativeLayout) rootView, boxReverseSing,
          btnDeleteVoice, btnPlayReverse, btnSubmit, circularProgressBarPlay, contentPlay,
          etProblemDetail, imgAddImage, imgbtnDeleteOne, imgbtnDeleteThree, imgbtnDeleteTwo,
          imgbtnEditOne, imgbtnEditThree, imgbtnEditTwo, recordButton, recordView, rivOne, rivThree,
          rivTwo, rlAddImages, binding_rlHeader, rlImageOne, rlImageThree, rlImageTwo,
          rlProblemDetail, rlProblemDetailMedia, shimmerRecordVoiceWarn, sp1, tvAddImage,
          tvRecordWarn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a failure on
    // R.id.sp1 yields text ending in id/sp1 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
