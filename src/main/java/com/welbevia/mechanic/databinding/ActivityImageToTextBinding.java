/*
 * Holds typed references to the activity_image_to_text layout. It has a RelativeLayout root with
 * an EditText, a rounded image view, a circular progress submit button, four image buttons,
 * several RelativeLayout containers and text views, and an included header wrapped in a
 * HeaderBinding. The resource ids are written in snake_case while the fields use camelCase, for
 * example R.id.et_vin goes to etVin. bind looks up each id in order, binds the header as soon as
 * it is found, and throws naming the first missing id. Otherwise it builds the instance through
 * the private constructor.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.welbevia.mechanic.R;

public final class ActivityImageToTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps the capital T of its resource id Text_of_panel. The field name and the id bind looks up
   * are separate, so renaming one does not change the other.
   */
  @NonNull
  public final TextView TextOfPanel;

  /**
   * CircularProgressButton comes from the loading-button library. bind fails with
   * ClassCastException if the view under btn_submit is of another class, and the same holds for
   * imageOfVin and RoundedImageView.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final EditText etVin;

  @NonNull
  public final RoundedImageView imageOfVin;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageButton imgbtnCamera;

  @NonNull
  public final ImageButton imgbtnDelete;

  @NonNull
  public final ImageButton imgbtnEdit;

  @NonNull
  public final ImageButton imgbtnGallery;

  /**
   * Holds the included header's nested binding rather than its root view.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlPanel;

  @NonNull
  public final RelativeLayout rlPick;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView textDesc;

  /**
   * Private, so instances come only from bind. The seventeen arguments after the root follow the
   * field order, with the header passed as its HeaderBinding.
   */
  private ActivityImageToTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextOfPanel, @NonNull CircularProgressButton btnSubmit,
      @NonNull EditText etVin, @NonNull RoundedImageView imageOfVin, @NonNull ImageView imgInfo,
      @NonNull ImageButton imgbtnCamera, @NonNull ImageButton imgbtnDelete,
      @NonNull ImageButton imgbtnEdit, @NonNull ImageButton imgbtnGallery,
      @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlPanel, @NonNull RelativeLayout rlPick,
      @NonNull TextView subText, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.TextOfPanel = TextOfPanel;
    this.btnSubmit = btnSubmit;
    this.etVin = etVin;
    this.imageOfVin = imageOfVin;
    this.imgInfo = imgInfo;
    this.imgbtnCamera = imgbtnCamera;
    this.imgbtnDelete = imgbtnDelete;
    this.imgbtnEdit = imgbtnEdit;
    this.imgbtnGallery = imgbtnGallery;
    this.rlHeader = rlHeader;
    this.rlImage = rlImage;
    this.rlInfo = rlInfo;
    this.rlPanel = rlPanel;
    this.rlPick = rlPick;
    this.subText = subText;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach set to true the inflater would return
    // the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_image_to_text, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was null.
    // Example: if et_vin is missing, the message reports et_vin, the resource entry, not the field
    // name etVin, because getResourceName reads resource names.
    missingId: {
      id = R.id.Text_of_panel;
      TextView TextOfPanel = ViewBindings.findChildViewById(rootView, id);
      if (TextOfPanel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_vin;
      EditText etVin = ViewBindings.findChildViewById(rootView, id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.image_of_vin;
      RoundedImageView imageOfVin = ViewBindings.findChildViewById(rootView, id);
      if (imageOfVin == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgbtn_camera;
      ImageButton imgbtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnCamera == null) {
        break missingId;
      }

      id = R.id.imgbtn_delete;
      ImageButton imgbtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDelete == null) {
        break missingId;
      }

      id = R.id.imgbtn_edit;
      ImageButton imgbtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnEdit == null) {
        break missingId;
      }

      id = R.id.imgbtn_gallery;
      ImageButton imgbtnGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnGallery == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Only its presence is checked here; its typed children are resolved by HeaderBinding.bind
      // on the next line.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs before rl_image and the later lookups, so a failure inside HeaderBinding.bind
      // surfaces ahead of those checks.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_panel;
      RelativeLayout rlPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlPanel == null) {
        break missingId;
      }

      id = R.id.rl_pick;
      RelativeLayout rlPick = ViewBindings.findChildViewById(rootView, id);
      if (rlPick == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ActivityImageToTextBinding((RelativeLayout) rootView, TextOfPanel, btnSubmit,
          etVin, imageOfVin, imgInfo, imgbtnCamera, imgbtnDelete, imgbtnEdit, imgbtnGallery,
          binding_rlHeader, rlImage, rlInfo, rlPanel, rlPick, subText, textDesc);
    }
    // Maps the failed id to its package:id/entry name so the exception names the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
