/*
 * Holds typed references to the views of the fragment_step4_info layout: a title, previous and
 * submit buttons in a button row, a shimmer placeholder and a RecyclerView. Both inflate overloads
 * end in bind. bind looks up every required child by id and either builds the binding or throws,
 * naming the first id it could not find. getRoot exposes the RelativeLayout that callers attach to
 * the screen.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class FragmentStep4InfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RecyclerView rvAcceptableCars;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvPageTitle;

  private FragmentStep4InfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPrevious,
      @NonNull CircularProgressButton btnSubmit, @NonNull LinearLayout llBtns,
      @NonNull RecyclerView rvAcceptableCars, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.llBtns = llBtns;
    this.rvAcceptableCars = rvAcceptableCars;
    this.shimmer = shimmer;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep4InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep4InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is always done by the addView below. That means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step4_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep4InfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, so the first missing id is the one reported. For example, if
    // both btn_submit and shimmer were absent, id still holds btn_submit when the block exits.
    missingId: {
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

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rv_acceptable_cars;
      RecyclerView rvAcceptableCars = ViewBindings.findChildViewById(rootView, id);
      if (rvAcceptableCars == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // All six lookups succeeded here. The cast requires the bound view itself to be a
      // RelativeLayout; otherwise a ClassCastException is thrown rather than the missing-view
      // error.
      return new FragmentStep4InfoBinding((RelativeLayout) rootView, btnPrevious, btnSubmit,
          llBtns, rvAcceptableCars, shimmer, tvPageTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
