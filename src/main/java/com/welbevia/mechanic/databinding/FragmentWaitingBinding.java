/*
 * Binds the fragment_waiting layout, whose root is a SwipeRefreshLayout, to typed fields for a
 * progress bar, an image, a container, and a RecyclerView. inflate builds the tree, and bind looks
 * up the four child views by id in order. A missing child ends bind with a NullPointerException
 * that names the first missing id. The root itself is taken directly and exposed both as getRoot
 * and as srl.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentWaitingBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final ImageView imgNoOrder;

  @NonNull
  public final RelativeLayout rlNoItem;

  @NonNull
  public final RecyclerView rv;

  /**
   * srl is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  private FragmentWaitingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView imgNoOrder,
      @NonNull RelativeLayout rlNoItem, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imgNoOrder = imgNoOrder;
    this.rlNoItem = rlNoItem;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated SwipeRefreshLayout; with true,
    // the parent would come back and the root cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_waiting, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circularProgressBar_play;
      ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.img_no_order;
      ImageView imgNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgNoOrder == null) {
        break missingId;
      }

      id = R.id.rl_no_item;
      RelativeLayout rlNoItem = ViewBindings.findChildViewById(rootView, id);
      if (rlNoItem == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches
      // descendants; this step assigns no id and can never break out of the block, though a root
      // of another type throws ClassCastException here.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new FragmentWaitingBinding((SwipeRefreshLayout) rootView, circularProgressBarPlay,
          imgNoOrder, rlNoItem, rv, srl);
    }
    // Reached only through a break; a layout that has every view but rv reports the rv resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
