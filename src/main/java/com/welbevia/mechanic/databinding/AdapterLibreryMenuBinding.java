/*
 * Gives typed access to a list row whose root LinearLayout is exposed twice, as getRoot and as rl,
 * beside a company-name TextView. inflate creates the view tree and hands it to bind, which
 * resolves the text view by id and throws if it is absent, so a built binding never holds a null
 * field.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterLibreryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes both from the one root view.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView tvCompanyName;

  private AdapterLibreryMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rl,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.rl = rl;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLibreryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLibreryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but adding the view to it is left to the
    // check below.
    View root = inflater.inflate(R.layout.adapter_librery_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLibreryMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no id lookup; this cast alone fails with ClassCastException if the root is
      // another view type.
      LinearLayout rl = (LinearLayout) rootView;

      // Set before the lookup so that the failure path below can name this id.
      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      return new AdapterLibreryMenuBinding((LinearLayout) rootView, rl, tvCompanyName);
    }
    // Reached only through the break, when id still holds R.id.tv_company_name, the one id this
    // method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
