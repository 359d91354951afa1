/*
 * Gives typed access to a dialog layout: a RelativeLayout root with a close Button, a
 * NestedScrollView, a body TextView and a header view that is wrapped in its own HeaderBinding.
 * bind resolves the children in order, throwing with the first absent id's name, and hands the
 * header view to HeaderBinding.bind before it goes on. A binding is built only once every lookup
 * has succeeded.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AiGuideDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * Holds a nested binding rather than a raw view; it is built from the view found under
   * R.id.rlHeader.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final TextView tvBody;

  private AiGuideDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull NestedScrollView nestScroll, @NonNull HeaderBinding rlHeader,
      @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.nestScroll = nestScroll;
    this.rlHeader = rlHeader;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.ai_guide_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGuideDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order is btnClose, nest_scroll, rlHeader, tvBody; the first absent id is the
      // one reported.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Found as a plain View, since only its HeaderBinding wrapper is kept.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Any exception thrown by HeaderBinding.bind passes straight out of this method, because
      // nothing here catches it.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root has another type.
      return new AiGuideDialogBinding((RelativeLayout) rootView, btnClose, nestScroll,
          binding_rlHeader, tvBody);
    }
    // Reached only through a break, with id still set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
