/*
 * Holds typed references to the fifteen child views of the activity_ticket layout under a
 * RelativeLayout root: text fields, icon images, a loading area, a scroll view, a send button from
 * the loading-button library and a nested HeaderBinding. The inflate overloads build the tree and
 * pass it to bind. bind looks each id up in field order and returns a complete object, or throws
 * an exception naming the first id that is absent. A caller therefore holds either a binding with
 * every view set or nothing at all.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

/**
 * Instances can't change once built: each view reference is final and set once in the private
 * constructor that bind calls.
 */
public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircularProgressButton, so the view under R.id.btnSend must be that class or a
   * subclass. Any other type fails with a ClassCastException when the lookup result is assigned in
   * bind.
   */
  @NonNull
  public final CircularProgressButton btnSend;

  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final EditText etText;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etVersion;

  @NonNull
  public final ImageView imgCleanEcu;

  @NonNull
  public final ImageView imgCleanTitle;

  @NonNull
  public final ImageView imgDropdownSerial;

  @NonNull
  public final ImageView imgDropdownVersion;

  @NonNull
  public final ImageView imgRefresh;

  /**
   * The header is a nested binding built from the view found under R.id.rlHeader.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final ScrollView scr;

  @NonNull
  public final TextView tvEcu;

  private ActivityTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnSend, @NonNull ProgressBar circularProgressBarPlay,
      @NonNull EditText etSerial, @NonNull EditText etText, @NonNull EditText etTitle,
      @NonNull EditText etVersion, @NonNull ImageView imgCleanEcu, @NonNull ImageView imgCleanTitle,
      @NonNull ImageView imgDropdownSerial, @NonNull ImageView imgDropdownVersion,
      @NonNull ImageView imgRefresh, @NonNull HeaderBinding rlHeader,
      @NonNull RelativeLayout rlLoading, @NonNull ScrollView scr, @NonNull TextView tvEcu) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.etSerial = etSerial;
    this.etText = etText;
    this.etTitle = etTitle;
    this.etVersion = etVersion;
    this.imgCleanEcu = imgCleanEcu;
    this.imgCleanTitle = imgCleanTitle;
    this.imgDropdownSerial = imgDropdownSerial;
    this.imgDropdownVersion = imgDropdownVersion;
    this.imgRefresh = imgRefresh;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.scr = scr;
    this.tvEcu = tvEcu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to give the root matching layout params, and the attach
    // is done on the next lines. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that when any lookup returns null, the break leaves
    // id on the view that was not found. The lookups run in the same order as the fields, and only
    // the first missing view is reported.
    missingId: {
      id = R.id.btnSend;
      CircularProgressButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.circularProgressBar_play;
      ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.etSerial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      // The resource name et_text differs in style from the field name etText. A lookup must use
      // the layout's exact id even where the field follows another naming style.
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.etVersion;
      EditText etVersion = ViewBindings.findChildViewById(rootView, id);
      if (etVersion == null) {
        break missingId;
      }

      id = R.id.imgCleanEcu;
      ImageView imgCleanEcu = ViewBindings.findChildViewById(rootView, id);
      if (imgCleanEcu == null) {
        break missingId;
      }

      id = R.id.imgCleanTitle;
      ImageView imgCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgCleanTitle == null) {
        break missingId;
      }

      id = R.id.imgDropdownSerial;
      ImageView imgDropdownSerial = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownSerial == null) {
        break missingId;
      }

      id = R.id.imgDropdownVersion;
      ImageView imgDropdownVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownVersion == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header's check only confirms the view exists, and HeaderBinding.bind then makes the
      // nested binding from it.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.scr;
      ScrollView scr = ViewBindings.findChildViewById(rootView, id);
      if (scr == null) {
        break missingId;
      }

      id = R.id.tvEcu;
      TextView tvEcu = ViewBindings.findChildViewById(rootView, id);
      if (tvEcu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type throws a
      // ClassCastException here even when every child was found.
      return new ActivityTicketBinding((RelativeLayout) rootView, btnSend,
          circularProgressBarPlay, etSerial, etText, etTitle, etVersion, imgCleanEcu,
          imgCleanTitle, imgDropdownSerial, imgDropdownVersion, imgRefresh, binding_rlHeader,
          rlLoading, scr, tvEcu);
    }
    // The id left by the failed lookup becomes its full resource name, such as a name ending in
    // id/tvEcu when only tvEcu is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
