/*
 * Wraps the fragment_home_shimmer layout, whose root is a LinearLayout with no id-bound children,
 * so only that root is held. Both inflate overloads end in bind, which rejects a null view and
 * casts it before storing it for getRoot.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbevia.mechanic.R;

public final class FragmentHomeShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentHomeShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, and parent
    // only supplies layout params. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new FragmentHomeShimmerBinding((LinearLayout) rootView);
  }
}
