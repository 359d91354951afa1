/*
 * Binds the views of the activity_tracedatashow layout, where some children are required and
 * others may be absent. inflate builds the tree and calls bind. bind throws NullPointerException
 * only when imageofnodata, rl_nodata, rv or scr_rv is missing, while the close button, header,
 * title bar and page title become null fields when not found. Callers must null-check those four
 * fields before using them.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityTracedatashowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageofnodata;

  @Nullable
  public final ImageButton imgbtnClose;

  /**
   * Null whenever R.id.rlHeader is not in the inflated tree, since bind then skips creating a
   * HeaderBinding.
   */
  @Nullable
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlNodata;

  @Nullable
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrRv;

  @Nullable
  public final TextView tvPageTitle;

  private ActivityTracedatashowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageofnodata, @Nullable ImageButton imgbtnClose,
      @Nullable HeaderBinding rlHeader, @NonNull RelativeLayout rlNodata,
      @Nullable RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull NestedScrollView scrRv,
      @Nullable TextView tvPageTitle) {
    this.rootView = rootView;
    this.imageofnodata = imageofnodata;
    this.imgbtnClose = imgbtnClose;
    this.rlHeader = rlHeader;
    this.rlNodata = rlNodata;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scrRv = scrRv;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTracedatashowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTracedatashowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other inflate paths, attachToParent true needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_tracedatashow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTracedatashowBinding bind(@NonNull View rootView) {
    int id;
    // Optional lookups also overwrite id but never break, so after a break id always holds the
    // required id that failed.
    missingId: {
      id = R.id.imageofnodata;
      ImageView imageofnodata = ViewBindings.findChildViewById(rootView, id);
      if (imageofnodata == null) {
        break missingId;
      }

      // Optional in this layout; may be null.
      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlHeader;
      // The header is wrapped only if found; otherwise the field is left null instead of aborting
      // bind.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      HeaderBinding binding_rlHeader;
      if (rlHeader != null) {
        binding_rlHeader = HeaderBinding.bind(rlHeader);
      } else {
        binding_rlHeader = null;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // rl_title here and tv_page_title below are optional too and are stored as found, possibly
      // null.
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scr_rv;
      NestedScrollView scrRv = ViewBindings.findChildViewById(rootView, id);
      if (scrRv == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);

      return new ActivityTracedatashowBinding((RelativeLayout) rootView, imageofnodata, imgbtnClose,
          binding_rlHeader, rlNodata, rlTitle, rv, scrRv, tvPageTitle);
    }
    // Example: if rv is missing, id holds R.id.rv and the message names that resource; a missing
    // tv_page_title never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
