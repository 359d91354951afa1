/*
 * Binds new_interface_widget, a RelativeLayout root with fourteen required children: two image
 * buttons, two RelativeLayouts, two progress bars, seven text views and one plain view. bind looks
 * each child up in a fixed order and returns a binding only if all fourteen are found; otherwise
 * it throws, naming the first missing id. Both inflate overloads pass through bind, so callers
 * never see a partly filled binding.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class NewInterfaceWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final ProgressBar circularProgressBar2;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoading2;

  @NonNull
  public final TextView tvNum;

  /**
   * tvmodel, tvname, txtmodel and txtname are four distinct ids, and a layout missing any one of
   * them makes bind throw.
   */
  @NonNull
  public final TextView tvmodel;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView txtmodel;

  @NonNull
  public final TextView txtname;

  /**
   * This field is typed as a plain View, so whatever widget carries the viewcenter id is accepted
   * without any type check.
   */
  @NonNull
  public final View viewcenter;

  private NewInterfaceWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnDelete, @NonNull ProgressBar circularProgressBar,
      @NonNull ProgressBar circularProgressBar2, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlDelete, @NonNull TextView tvLoading, @NonNull TextView tvLoading2,
      @NonNull TextView tvNum, @NonNull TextView tvmodel, @NonNull TextView tvname,
      @NonNull TextView txtmodel, @NonNull TextView txtname, @NonNull View viewcenter) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.circularProgressBar = circularProgressBar;
    this.circularProgressBar2 = circularProgressBar2;
    this.rlAdd = rlAdd;
    this.rlDelete = rlDelete;
    this.tvLoading = tvLoading;
    this.tvLoading2 = tvLoading2;
    this.tvNum = tvNum;
    this.tvmodel = tvmodel;
    this.tvname = tvname;
    this.txtmodel = txtmodel;
    this.txtname = txtname;
    this.viewcenter = viewcenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInterfaceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInterfaceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the parent only gives layout params. The addView below does the
    // attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_interface_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInterfaceWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in declaration order, and id always holds the one just tried, so a
    // break reports that view. For example, if btn_add and btn_delete are found but
    // circularProgressBar is absent, the message names circularProgressBar even if later views are
    // missing too.
    missingId: {
      id = R.id.btn_add;
      // The lookup goes through the children of rootView and their descendants, never rootView
      // itself. It yields null if rootView is not a ViewGroup, and that case lands in the throw
      // below.
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.circularProgressBar2;
      ProgressBar circularProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar2 == null) {
        break missingId;
      }

      id = R.id.rl_add;
      // The cast is implied by the assignment, so a view with the id rl_add that is not a
      // RelativeLayout throws ClassCastException instead of the missing-id error.
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading2;
      TextView tvLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading2 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvmodel;
      TextView tvmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvmodel == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.txtmodel;
      TextView txtmodel = ViewBindings.findChildViewById(rootView, id);
      if (txtmodel == null) {
        break missingId;
      }

      id = R.id.txtname;
      TextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.viewcenter;
      View viewcenter = ViewBindings.findChildViewById(rootView, id);
      if (viewcenter == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once every child has been found.
      return new NewInterfaceWidgetBinding((RelativeLayout) rootView, btnAdd, btnDelete,
          circularProgressBar, circularProgressBar2, rlAdd, rlDelete, tvLoading, tvLoading2, tvNum,
          tvmodel, tvname, txtmodel, txtname, viewcenter);
    }
    // The int id is converted to its package:id/entry resource name for the message. An id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
