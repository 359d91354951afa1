/*
 * Gives typed access to a page layout: a FrameLayout root that holds one ImageView. Both inflate
 * overloads pass the new tree to bind, which finds the image view by id and throws with its
 * resource name if it is absent.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterPdfPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pdfPageImage;

  private AdapterPdfPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView pdfPageImage) {
    this.rootView = rootView;
    this.pdfPageImage = pdfPageImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation; attachment is handled separately below.
    View root = inflater.inflate(R.layout.adapter_pdf_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPdfPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Stored before the lookup so that the failure path can report R.id.pdfPageImage.
      id = R.id.pdfPageImage;
      ImageView pdfPageImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new AdapterPdfPageBinding((FrameLayout) rootView, pdfPageImage);
    }
    // Reached only through the break; getResourceName converts the int id to a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
