/*
 * Wraps the views of the activity_fault_code_analysis layout in one object, with final fields for
 * the fault-code letter field, the four digit fields, the explain button, the header and the
 * car-name text. Both inflate methods build the view tree and hand its root to bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only once every
 * lookup has succeeded. A missing child ends binding with a NullPointerException that names its
 * id, so bind never returns an instance with a null field.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class ActivityFaultCodeAnalysisBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind stores the same object here that it also stores
   * in rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxTwo;

  @NonNull
  public final CircularProgressButton btnExplainFaultCode;

  @NonNull
  public final EditText etFaultCodeLetter;

  @NonNull
  public final EditText etFaultDigit1;

  @NonNull
  public final EditText etFaultDigit2;

  @NonNull
  public final EditText etFaultDigit3;

  @NonNull
  public final EditText etFaultDigit4;

  @NonNull
  public final LinearLayout faultCodeDigitsContainer;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCarName;

  private ActivityFaultCodeAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxTwo, @NonNull CircularProgressButton btnExplainFaultCode,
      @NonNull EditText etFaultCodeLetter, @NonNull EditText etFaultDigit1,
      @NonNull EditText etFaultDigit2, @NonNull EditText etFaultDigit3,
      @NonNull EditText etFaultDigit4, @NonNull LinearLayout faultCodeDigitsContainer,
      @NonNull HeaderBinding rlHeader, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvCarName) {
    this.rootView = rootView;
    this.boxTwo = boxTwo;
    this.btnExplainFaultCode = btnExplainFaultCode;
    this.etFaultCodeLetter = etFaultCodeLetter;
    this.etFaultDigit1 = etFaultDigit1;
    this.etFaultDigit2 = etFaultDigit2;
    this.etFaultDigit3 = etFaultDigit3;
    this.etFaultDigit4 = etFaultDigit4;
    this.faultCodeDigitsContainer = faultCodeDigitsContainer;
    this.rlHeader = rlHeader;
    this.rootLayout = rootLayout;
    this.tvCarName = tvCarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultCodeAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultCodeAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the root is added by hand below; parent only supplies layout
    // params here, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_fault_code_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultCodeAnalysisBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the written order and stop at the first miss, so if etFaultDigit2 and
    // etFaultDigit4 were both absent, the exception would name only etFaultDigit2.
    missingId: {
      id = R.id.box_two;
      // The layout id is box_two while the field is boxTwo, so a search of the layout for boxTwo
      // will not find this view.
      LinearLayout boxTwo = ViewBindings.findChildViewById(rootView, id);
      if (boxTwo == null) {
        break missingId;
      }

      id = R.id.btnExplainFaultCode;
      CircularProgressButton btnExplainFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (btnExplainFaultCode == null) {
        break missingId;
      }

      id = R.id.etFaultCodeLetter;
      EditText etFaultCodeLetter = ViewBindings.findChildViewById(rootView, id);
      if (etFaultCodeLetter == null) {
        break missingId;
      }

      id = R.id.etFaultDigit1;
      EditText etFaultDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (etFaultDigit1 == null) {
        break missingId;
      }

      id = R.id.etFaultDigit2;
      EditText etFaultDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (etFaultDigit2 == null) {
        break missingId;
      }

      id = R.id.etFaultDigit3;
      EditText etFaultDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (etFaultDigit3 == null) {
        break missingId;
      }

      id = R.id.etFaultDigit4;
      EditText etFaultDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (etFaultDigit4 == null) {
        break missingId;
      }

      id = R.id.faultCodeDigitsContainer;
      LinearLayout faultCodeDigitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (faultCodeDigitsContainer == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped by HeaderBinding.bind, so the rlHeader
      // field holds that nested binding rather than the view.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      // There is no lookup here: the root itself is cast, so rootLayout and rootView refer to the
      // same LinearLayout, and a root of any other type throws ClassCastException at this line.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvCarName;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      return new ActivityFaultCodeAnalysisBinding((LinearLayout) rootView, boxTwo,
          btnExplainFaultCode, etFaultCodeLetter, etFaultDigit1, etFaultDigit2, etFaultDigit3,
          etFaultDigit4, faultCodeDigitsContainer, binding_rlHeader, rootLayout, tvCarName);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
