/*
 * Binds a parameter row: a LinearLayout root with a select checkbox, a move icon and four
 * TextViews for name, unit, value and select name. bind checks the six child ids in a fixed order
 * and stops at the first absent one, throwing with that view's resource name; only when all six
 * are found does it build the binding. The root is exposed both through getRoot and as item.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterLogParameterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView imgMove;

  /**
   * Not a child view: bind fills it from the root cast, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvParameterName;

  @NonNull
  public final TextView tvParameterUnit;

  @NonNull
  public final TextView tvParameterValue;

  @NonNull
  public final TextView tvSelectName;

  private AdapterLogParameterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView imgMove, @NonNull LinearLayout item,
      @NonNull TextView tvParameterName, @NonNull TextView tvParameterUnit,
      @NonNull TextView tvParameterValue, @NonNull TextView tvSelectName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.imgMove = imgMove;
    this.item = item;
    this.tvParameterName = tvParameterName;
    this.tvParameterUnit = tvParameterUnit;
    this.tvParameterValue = tvParameterValue;
    this.tvSelectName = tvSelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLogParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params that suit the parent;
    // attachment happens only when asked for below.
    View root = inflater.inflate(R.layout.adapter_log_parameter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLogParameterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order cbSelect, imgMove, tvParameterName, tvParameterUnit,
      // tvParameterValue, tvSelectName; if both imgMove and tvSelectName were absent, the error
      // would name imgMove, because the first failed lookup breaks out.
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.imgMove;
      ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      // This cast needs no id; a root that is not a LinearLayout fails here with
      // ClassCastException instead of the NullPointerException below.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.tvParameterName;
      TextView tvParameterName = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterName == null) {
        break missingId;
      }

      id = R.id.tvParameterUnit;
      TextView tvParameterUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterUnit == null) {
        break missingId;
      }

      id = R.id.tvParameterValue;
      TextView tvParameterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterValue == null) {
        break missingId;
      }

      id = R.id.tvSelectName;
      TextView tvSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which matches the @NonNull
      // marks on the fields.
      return new AdapterLogParameterBinding((LinearLayout) rootView, cbSelect, imgMove, item,
          tvParameterName, tvParameterUnit, tvParameterValue, tvSelectName);
    }
    // The label missingId and this local variable share a name but live in separate Java
    // namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
