/*
 * Gives typed access to the views of the activity_librery_pdf layout: two LinearLayout fields
 * named btnBack and btnSave, a rotate ImageButton, a RecyclerView, a page-indicator TextView and a
 * ZoomableLayout, under a FrameLayout root. The inflate overloads create the view tree and
 * delegate to bind. bind can also be applied to an existing tree. bind resolves the six children
 * in declaration order and builds the instance only when all of them are present. If one is
 * missing, it throws with that view's resource name. Fields are final and fixed after
 * construction.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.pdf.ZoomableLayout;

public final class ActivityLibreryPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageButton imgRotate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPageIndicator;

  /**
   * Typed with the project's own ZoomableLayout class, so the view at this ID must be declared
   * with that class for the lookup to yield the right type.
   */
  @NonNull
  public final ZoomableLayout zoomLayout;

  private ActivityLibreryPdfBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout btnSave,
      @NonNull ImageButton imgRotate, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvPageIndicator, @NonNull ZoomableLayout zoomLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.imgRotate = imgRotate;
    this.recyclerView = recyclerView;
    this.tvPageIndicator = tvPageIndicator;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibreryPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibreryPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then attaches with addView, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_librery_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibreryPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so a break reports the first missing view. With
    // btnBack, btnSave and imgRotate present but recyclerView absent, the message names
    // recyclerView.
    missingId: {
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgRotate;
      ImageButton imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPageIndicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      // The found view is assigned to a ZoomableLayout variable; a view of another class at this
      // ID fails with ClassCastException rather than a break.
      ZoomableLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; the arguments follow the
      // constructor's parameter order.
      return new ActivityLibreryPdfBinding((FrameLayout) rootView, btnBack, btnSave, imgRotate,
          recyclerView, tvPageIndicator, zoomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
