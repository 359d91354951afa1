/*
 * Holds typed references to the views of the activity_technical_notes layout, with its root a
 * RelativeLayout and the header wrapped in its own HeaderBinding. Both inflate overloads build the
 * view tree and pass it to bind, and callers with an already inflated tree can call bind directly.
 * bind finds each view by id in a fixed order and either returns an object with every field set,
 * or throws an exception naming the first id it could not find. So no field is ever null on an
 * instance that exists.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Every field is final and set once by the private constructor, so bind is the only way to get an
 * instance.
 */
public final class ActivityTechnicalNotesBinding implements ViewBinding {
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
  public final RecyclerView menuRv;

  @NonNull
  public final RelativeLayout rlError;

  /**
   * Holds a binding for the header, not a raw View, so callers reach the header's own children
   * through this field.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final TextView txterror;

  private ActivityTechnicalNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReconnect, @NonNull ProgressBar circularProgressBarPlay,
      @NonNull ImageView imageerror, @NonNull ImageView imageofnodata,
      @NonNull RecyclerView menuRv, @NonNull RelativeLayout rlError, @NonNull HeaderBinding rlHeader,
      @NonNull RelativeLayout rlNodata, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.menuRv = menuRv;
    this.rlError = rlError;
    this.rlHeader = rlHeader;
    this.rlNodata = rlNodata;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechnicalNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechnicalNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit it, while attaching happens below. If attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_technical_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechnicalNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before it searches. A null result then breaks out with id
    // naming exactly that view, and the first view that is absent ends the search.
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

      id = R.id.menu_rv;
      RecyclerView menuRv = ViewBindings.findChildViewById(rootView, id);
      if (menuRv == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header view only has to exist to pass the check above, and HeaderBinding.bind then
      // turns it into the nested binding held by rlHeader.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type throws a
      // ClassCastException here.
      return new ActivityTechnicalNotesBinding((RelativeLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, menuRv, rlError, binding_rlHeader,
          rlNodata, txterror);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if
    // btn_reconnect is missing, the message ends in id/btn_reconnect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
