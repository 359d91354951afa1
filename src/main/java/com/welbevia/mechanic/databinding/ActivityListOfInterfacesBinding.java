/*
 * Gives typed access to the views of the interface list screen layout: a RelativeLayout root and
 * seventeen child views, among them image buttons, a RecyclerView inside a NestedScrollView, a
 * ProgressBar, and several RelativeLayout panels with their images and texts. Callers obtain an
 * instance only through inflate or bind. Both inflate overloads funnel into bind, which resolves
 * every id in a fixed order before calling the private constructor. The result is either a binding
 * whose final fields are all set or an exception naming the first id that could not be found.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityListOfInterfacesBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; every public field below is a descendant of
   * it, located by id under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final ImageView imageerror;

  @NonNull
  public final ImageView imageofnodata;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageButton imgbtnAddInterface;

  @NonNull
  public final ImageButton imgbtnClose;

  @NonNull
  public final ImageButton imgbtnScanQrcode;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrRv;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txterror;

  /**
   * Private, so the only way to build an instance is through bind, which passes a non-null view
   * for every parameter; the fields are final and never change afterwards.
   */
  private ActivityListOfInterfacesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReconnect, @NonNull ProgressBar circularProgressBarPlay,
      @NonNull ImageView imageerror, @NonNull ImageView imageofnodata, @NonNull ImageView imgInfo,
      @NonNull ImageButton imgbtnAddInterface, @NonNull ImageButton imgbtnClose,
      @NonNull ImageButton imgbtnScanQrcode, @NonNull RelativeLayout rlError,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlNodata,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull NestedScrollView scrRv,
      @NonNull TextView tvPageTitle, @NonNull TextView txtInfo, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.imgInfo = imgInfo;
    this.imgbtnAddInterface = imgbtnAddInterface;
    this.imgbtnClose = imgbtnClose;
    this.imgbtnScanQrcode = imgbtnScanQrcode;
    this.rlError = rlError;
    this.rlInfo = rlInfo;
    this.rlNodata = rlNodata;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scrRv = scrRv;
    this.tvPageTitle = tvPageTitle;
    this.txtInfo = txtInfo;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListOfInterfacesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params derived from a parent,
    // so the caller must add it to a container itself or use it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOfInterfacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachToParent is false here
    // because the add happens explicitly below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_list_of_interfaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListOfInterfacesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order of the fields, and the first null stops the search, so only one
    // missing id is ever reported. For example, if both img_info and rv were absent, the loop
    // stops at img_info and rv is never checked.
    missingId: {
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.circularProgressBar_play;
      ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.imageerror;
      ImageView imageerror = ViewBindings.findChildViewById(rootView, id);
      if (imageerror == null) {
        break missingId;
      }

      id = R.id.imageofnodata;
      ImageView imageofnodata = ViewBindings.findChildViewById(rootView, id);
      if (imageofnodata == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgbtn_add_interface;
      ImageButton imgbtnAddInterface = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnAddInterface == null) {
        break missingId;
      }

      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      id = R.id.imgbtn_scan_qrcode;
      ImageButton imgbtnScanQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnScanQrcode == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Each lookup only requires the id to exist somewhere under the root; that rv actually sits
      // inside this scroll view is not checked here.
      id = R.id.scr_rv;
      NestedScrollView scrRv = ViewBindings.findChildViewById(rootView, id);
      if (scrRv == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityListOfInterfacesBinding((RelativeLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, imgInfo, imgbtnAddInterface,
          imgbtnClose, imgbtnScanQrcode, rlError, rlInfo, rlNodata, rlTitle, rv, scrRv, tvPageTitle,
          txtInfo, txterror);
    }
    // Only reachable via break, so id holds the id that failed; getResourceName gives its
    // "package:id/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
