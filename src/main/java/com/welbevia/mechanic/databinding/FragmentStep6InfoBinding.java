/*
 * Wraps one inflated fragment_step6_info layout and gives typed references to 49 of its descendant
 * views, plus the RelativeLayout root. The static inflate methods build the view tree and pass it
 * to bind. bind looks up every required id once. It stops at the first absent one with a
 * NullPointerException naming it; otherwise it passes all the found views to the private
 * constructor. The views are a title, previous and submit buttons, a button bar, three row
 * containers, and sets of image, add-image, delete and help views with suffixes One to Six. Once
 * built, the references are final and are never looked up again.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.welbevia.mechanic.R;

public final class FragmentStep6InfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's root
   * must be that type, or bind throws ClassCastException after every lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPrevious;

  /**
   * Declared as CircularProgressButton rather than a platform Button, so code holding the binding
   * can call that class's own methods without a cast.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  /**
   * Has no number suffix: the image set is this one plus One, Three, Four, Five and Six, with no
   * Two member, unlike the delete, help, riv, rlAddImage and rlImage sets.
   */
  @NonNull
  public final ImageView imgAddImage;

  @NonNull
  public final ImageView imgAddImageFive;

  @NonNull
  public final ImageView imgAddImageFour;

  @NonNull
  public final ImageView imgAddImageOne;

  @NonNull
  public final ImageView imgAddImageSix;

  @NonNull
  public final ImageView imgAddImageThree;

  /**
   * Six delete buttons, one per suffix One to Six. Nothing in this class links a button to the
   * image with the same suffix, so callers pair them by name.
   */
  @NonNull
  public final ImageButton imgbtnDeleteFive;

  @NonNull
  public final ImageButton imgbtnDeleteFour;

  @NonNull
  public final ImageButton imgbtnDeleteOne;

  @NonNull
  public final ImageButton imgbtnDeleteSix;

  @NonNull
  public final ImageButton imgbtnDeleteThree;

  @NonNull
  public final ImageButton imgbtnDeleteTwo;

  /**
   * Six help buttons, carrying the same One to Six suffixes as the delete buttons and the rounded
   * images.
   */
  @NonNull
  public final ImageButton imgbtnHelpFive;

  @NonNull
  public final ImageButton imgbtnHelpFour;

  @NonNull
  public final ImageButton imgbtnHelpOne;

  @NonNull
  public final ImageButton imgbtnHelpSix;

  @NonNull
  public final ImageButton imgbtnHelpThree;

  @NonNull
  public final ImageButton imgbtnHelpTwo;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * Declared as the library's RoundedImageView type, one per suffix One to Six.
   */
  @NonNull
  public final RoundedImageView rivFive;

  @NonNull
  public final RoundedImageView rivFour;

  @NonNull
  public final RoundedImageView rivOne;

  @NonNull
  public final RoundedImageView rivSix;

  @NonNull
  public final RoundedImageView rivThree;

  @NonNull
  public final RoundedImageView rivTwo;

  /**
   * Six RelativeLayouts, one per suffix. A second set, rlImage*, follows with the same suffixes,
   * and both sets are plain references with no visibility logic in this class.
   */
  @NonNull
  public final RelativeLayout rlAddImageFive;

  @NonNull
  public final RelativeLayout rlAddImageFour;

  @NonNull
  public final RelativeLayout rlAddImageOne;

  @NonNull
  public final RelativeLayout rlAddImageSix;

  @NonNull
  public final RelativeLayout rlAddImageThree;

  @NonNull
  public final RelativeLayout rlAddImageTwo;

  @NonNull
  public final RelativeLayout rlImageFive;

  @NonNull
  public final RelativeLayout rlImageFour;

  @NonNull
  public final RelativeLayout rlImageOne;

  @NonNull
  public final RelativeLayout rlImageSix;

  @NonNull
  public final RelativeLayout rlImageThree;

  @NonNull
  public final RelativeLayout rlImageTwo;

  /**
   * Named with an rl prefix but typed LinearLayout; the declared type, not the prefix, decides
   * which methods are available on it.
   */
  @NonNull
  public final LinearLayout rlRowOne;

  @NonNull
  public final LinearLayout rlRowThree;

  @NonNull
  public final LinearLayout rlRowTwo;

  /**
   * Like imgAddImage, this one is unsuffixed, and the tvAddImage set has no Two member.
   */
  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvAddImageFive;

  @NonNull
  public final TextView tvAddImageFour;

  @NonNull
  public final TextView tvAddImageOne;

  @NonNull
  public final TextView tvAddImageSix;

  @NonNull
  public final TextView tvAddImageThree;

  /**
   * Last field in the alphabetical order that the constructor parameters and the bind lookups also
   * follow.
   */
  @NonNull
  public final TextView tvPageTitle;

  /**
   * Stores each argument unchanged. With 49 child parameters, many of the same type, swapping two
   * ImageButtons or TextViews at the call site still compiles and silently binds the wrong views,
   * so this order must match the call in bind exactly.
   */
  private FragmentStep6InfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPrevious,
      @NonNull CircularProgressButton btnSubmit, @NonNull ImageView imgAddImage,
      @NonNull ImageView imgAddImageFive, @NonNull ImageView imgAddImageFour,
      @NonNull ImageView imgAddImageOne, @NonNull ImageView imgAddImageSix,
      @NonNull ImageView imgAddImageThree, @NonNull ImageButton imgbtnDeleteFive,
      @NonNull ImageButton imgbtnDeleteFour, @NonNull ImageButton imgbtnDeleteOne,
      @NonNull ImageButton imgbtnDeleteSix, @NonNull ImageButton imgbtnDeleteThree,
      @NonNull ImageButton imgbtnDeleteTwo, @NonNull ImageButton imgbtnHelpFive,
      @NonNull ImageButton imgbtnHelpFour, @NonNull ImageButton imgbtnHelpOne,
      @NonNull ImageButton imgbtnHelpSix, @NonNull ImageButton imgbtnHelpThree,
      @NonNull ImageButton imgbtnHelpTwo, @NonNull LinearLayout llBtns,
      @NonNull RoundedImageView rivFive, @NonNull RoundedImageView rivFour,
      @NonNull RoundedImageView rivOne, @NonNull RoundedImageView rivSix,
      @NonNull RoundedImageView rivThree, @NonNull RoundedImageView rivTwo,
      @NonNull RelativeLayout rlAddImageFive, @NonNull RelativeLayout rlAddImageFour,
      @NonNull RelativeLayout rlAddImageOne, @NonNull RelativeLayout rlAddImageSix,
      @NonNull RelativeLayout rlAddImageThree, @NonNull RelativeLayout rlAddImageTwo,
      @NonNull RelativeLayout rlImageFive, @NonNull RelativeLayout rlImageFour,
      @NonNull RelativeLayout rlImageOne, @NonNull RelativeLayout rlImageSix,
      @NonNull RelativeLayout rlImageThree, @NonNull RelativeLayout rlImageTwo,
      @NonNull LinearLayout rlRowOne, @NonNull LinearLayout rlRowThree,
      @NonNull LinearLayout rlRowTwo, @NonNull TextView tvAddImage,
      @NonNull TextView tvAddImageFive, @NonNull TextView tvAddImageFour,
      @NonNull TextView tvAddImageOne, @NonNull TextView tvAddImageSix,
      @NonNull TextView tvAddImageThree, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.imgAddImage = imgAddImage;
    this.imgAddImageFive = imgAddImageFive;
    this.imgAddImageFour = imgAddImageFour;
    this.imgAddImageOne = imgAddImageOne;
    this.imgAddImageSix = imgAddImageSix;
    this.imgAddImageThree = imgAddImageThree;
    this.imgbtnDeleteFive = imgbtnDeleteFive;
    this.imgbtnDeleteFour = imgbtnDeleteFour;
    this.imgbtnDeleteOne = imgbtnDeleteOne;
    this.imgbtnDeleteSix = imgbtnDeleteSix;
    this.imgbtnDeleteThree = imgbtnDeleteThree;
    this.imgbtnDeleteTwo = imgbtnDeleteTwo;
    this.imgbtnHelpFive = imgbtnHelpFive;
    this.imgbtnHelpFour = imgbtnHelpFour;
    this.imgbtnHelpOne = imgbtnHelpOne;
    this.imgbtnHelpSix = imgbtnHelpSix;
    this.imgbtnHelpThree = imgbtnHelpThree;
    this.imgbtnHelpTwo = imgbtnHelpTwo;
    this.llBtns = llBtns;
    this.rivFive = rivFive;
    this.rivFour = rivFour;
    this.rivOne = rivOne;
    this.rivSix = rivSix;
    this.rivThree = rivThree;
    this.rivTwo = rivTwo;
    this.rlAddImageFive = rlAddImageFive;
    this.rlAddImageFour = rlAddImageFour;
    this.rlAddImageOne = rlAddImageOne;
    this.rlAddImageSix = rlAddImageSix;
    this.rlAddImageThree = rlAddImageThree;
    this.rlAddImageTwo = rlAddImageTwo;
    this.rlImageFive = rlImageFive;
    this.rlImageFour = rlImageFour;
    this.rlImageOne = rlImageOne;
    this.rlImageSix = rlImageSix;
    this.rlImageThree = rlImageThree;
    this.rlImageTwo = rlImageTwo;
    this.rlRowOne = rlRowOne;
    this.rlRowThree = rlRowThree;
    this.rlRowTwo = rlRowTwo;
    this.tvAddImage = tvAddImage;
    this.tvAddImageFive = tvAddImageFive;
    this.tvAddImageFour = tvAddImageFour;
    this.tvAddImageOne = tvAddImageOne;
    this.tvAddImageSix = tvAddImageSix;
    this.tvAddImageThree = tvAddImageThree;
    this.tvPageTitle = tvPageTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root without
   * a cast; it is the same object that was handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attaching. With no parent, LayoutInflater ignores the layout_
   * attributes on the layout's root, and the container the view is later added to supplies default
   * params.
   */
  @NonNull
  public static FragmentStep6InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: passing attachToParent as true needs a non-null parent, since parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentStep6InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent, while parent still supplies LayoutParams built from the XML attributes.
    View root = inflater.inflate(R.layout.fragment_step6_info, parent, false);
    // Adding the view here, after inflation, gives the same final tree as attaching during
    // inflate, while root still points at the layout's root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view exception leaves the inflated view already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 49 ids, including one inflated elsewhere. Because
   * findChildViewById is generic, a view of a different class under a matching id fails with
   * ClassCastException at that local's assignment.
   */
  @NonNull
  public static FragmentStep6InfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // The label and the String local of the same name further down are both legal, because Java
    // keeps statement labels and variables in separate namespaces.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id whose
      // lookup just failed.
      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_add_image;
      ImageView imgAddImage = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImage == null) {
        break missingId;
      }

      id = R.id.img_add_image_five;
      ImageView imgAddImageFive = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImageFive == null) {
        break missingId;
      }

      id = R.id.img_add_image_four;
      ImageView imgAddImageFour = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImageFour == null) {
        break missingId;
      }

      id = R.id.img_add_image_one;
      ImageView imgAddImageOne = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImageOne == null) {
        break missingId;
      }

      id = R.id.img_add_image_six;
      ImageView imgAddImageSix = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImageSix == null) {
        break missingId;
      }

      id = R.id.img_add_image_three;
      ImageView imgAddImageThree = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImageThree == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_five;
      ImageButton imgbtnDeleteFive = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteFive == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_four;
      ImageButton imgbtnDeleteFour = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteFour == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_one;
      ImageButton imgbtnDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteOne == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete_six;
      ImageButton imgbtnDeleteSix = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDeleteSix == null) {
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

      id = R.id.imgbtn_help_five;
      ImageButton imgbtnHelpFive = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHelpFive == null) {
        break missingId;
      }

      id = R.id.imgbtn_help_four;
      ImageButton imgbtnHelpFour = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHelpFour == null) {
        break missingId;
      }

      id = R.id.imgbtn_help_one;
      ImageButton imgbtnHelpOne = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHelpOne == null) {
        break missingId;
      }

      id = R.id.imgbtn_help_six;
      ImageButton imgbtnHelpSix = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHelpSix == null) {
        break missingId;
      }

      id = R.id.imgbtn_help_three;
      ImageButton imgbtnHelpThree = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHelpThree == null) {
        break missingId;
      }

      id = R.id.imgbtn_help_two;
      ImageButton imgbtnHelpTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHelpTwo == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // Like every suffixed group, the six lookups run Five, Four, One, Six, Three, Two, which is
      // alphabetical by name rather than numeric.
      id = R.id.riv_five;
      RoundedImageView rivFive = ViewBindings.findChildViewById(rootView, id);
      if (rivFive == null) {
        break missingId;
      }

      id = R.id.riv_four;
      RoundedImageView rivFour = ViewBindings.findChildViewById(rootView, id);
      if (rivFour == null) {
        break missingId;
      }

      id = R.id.riv_one;
      RoundedImageView rivOne = ViewBindings.findChildViewById(rootView, id);
      if (rivOne == null) {
        break missingId;
      }

      id = R.id.riv_six;
      RoundedImageView rivSix = ViewBindings.findChildViewById(rootView, id);
      if (rivSix == null) {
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

      id = R.id.rl_add_image_five;
      RelativeLayout rlAddImageFive = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImageFive == null) {
        break missingId;
      }

      id = R.id.rl_add_image_four;
      RelativeLayout rlAddImageFour = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImageFour == null) {
        break missingId;
      }

      id = R.id.rl_add_image_one;
      RelativeLayout rlAddImageOne = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImageOne == null) {
        break missingId;
      }

      id = R.id.rl_add_image_six;
      RelativeLayout rlAddImageSix = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImageSix == null) {
        break missingId;
      }

      id = R.id.rl_add_image_three;
      RelativeLayout rlAddImageThree = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImageThree == null) {
        break missingId;
      }

      id = R.id.rl_add_image_two;
      RelativeLayout rlAddImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImageTwo == null) {
        break missingId;
      }

      id = R.id.rl_image_five;
      RelativeLayout rlImageFive = ViewBindings.findChildViewById(rootView, id);
      if (rlImageFive == null) {
        break missingId;
      }

      id = R.id.rl_image_four;
      RelativeLayout rlImageFour = ViewBindings.findChildViewById(rootView, id);
      if (rlImageFour == null) {
        break missingId;
      }

      id = R.id.rl_image_one;
      RelativeLayout rlImageOne = ViewBindings.findChildViewById(rootView, id);
      if (rlImageOne == null) {
        break missingId;
      }

      id = R.id.rl_image_six;
      RelativeLayout rlImageSix = ViewBindings.findChildViewById(rootView, id);
      if (rlImageSix == null) {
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

      id = R.id.rl_row_one;
      LinearLayout rlRowOne = ViewBindings.findChildViewById(rootView, id);
      if (rlRowOne == null) {
        break missingId;
      }

      id = R.id.rl_row_three;
      LinearLayout rlRowThree = ViewBindings.findChildViewById(rootView, id);
      if (rlRowThree == null) {
        break missingId;
      }

      id = R.id.rl_row_two;
      LinearLayout rlRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlRowTwo == null) {
        break missingId;
      }

      id = R.id.tv_add_image;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_add_image_five;
      TextView tvAddImageFive = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageFive == null) {
        break missingId;
      }

      id = R.id.tv_add_image_four;
      TextView tvAddImageFour = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageFour == null) {
        break missingId;
      }

      id = R.id.tv_add_image_one;
      TextView tvAddImageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageOne == null) {
        break missingId;
      }

      id = R.id.tv_add_image_six;
      TextView tvAddImageSix = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageSix == null) {
        break missingId;
      }

      id = R.id.tv_add_image_three;
      TextView tvAddImageThree = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageThree == null) {
        break missingId;
      }

      // Last check; if only tv_page_title is absent, the 48 views already found are discarded and
      // the exception names tv_page_title.
      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Runs only when all 49 lookups returned non-null. The argument list repeats the field
      // order, and the cast here is the one place a root that is not a RelativeLayout fails.
      return new FragmentStep6InfoBinding((RelativeLayout) rootView, btnPrevious, btnSubmit,
          imgAddImage, imgAddImageFive, imgAddImageFour, imgAddImageOne, imgAddImageSix,
          imgAddImageThree, imgbtnDeleteFive, imgbtnDeleteFour, imgbtnDeleteOne, imgbtnDeleteSix,
          imgbtnDeleteThree, imgbtnDeleteTwo, imgbtnHelpFive, imgbtnHelpFour, imgbtnHelpOne,
          imgbtnHelpSix, imgbtnHelpThree, imgbtnHelpTwo, llBtns, rivFive, rivFour, rivOne, rivSix,
          rivThree, rivTwo, rlAddImageFive, rlAddImageFour, rlAddImageOne, rlAddImageSix,
          rlAddImageThree, rlAddImageTwo, rlImageFive, rlImageFour, rlImageOne, rlImageSix,
          rlImageThree, rlImageTwo, rlRowOne, rlRowThree, rlRowTwo, tvAddImage, tvAddImageFive,
          tvAddImageFour, tvAddImageOne, tvAddImageSix, tvAddImageThree, tvPageTitle);
    }
    // Reached only by a break. For example, if every view is present except imgbtn_delete_three,
    // twelve lookups succeed and the thirteenth returns null with id set to
    // R.id.imgbtn_delete_three. getResourceName then turns that id into a full name ending in
    // id/imgbtn_delete_three for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract. Callers see one
    // exception naming only the first missing id, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
