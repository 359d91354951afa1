/*
 * Binds the activity_ticket_choose_ecu layout, whose only bound view is its ConstraintLayout root.
 * bind checks for null and casts the root, and both inflate overloads end in bind.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welbevia.mechanic.R;

public final class ActivityTicketChooseEcuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityTicketChooseEcuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketChooseEcuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketChooseEcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ticket_choose_ecu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketChooseEcuBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView, since bind does no
    // child lookups that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main is the root itself, so main and getRoot() return the same object, and a root that is
    // not a ConstraintLayout throws a ClassCastException.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityTicketChooseEcuBinding((ConstraintLayout) rootView, main);
  }
}
