/*
 * Holds typed, non-null references to twenty-two child views of the activity_ido_log_data layout
 * and to its RelativeLayout root. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root straight to bind. bind looks up every required id under the root in a
 * fixed order. It then builds the instance through the private constructor, so an instance exists
 * only when every view was found; otherwise it throws and names the first id it could not find.
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityIdoLogDataBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed RelativeLayout because bind casts the
   * passed-in root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBack is declared as a LinearLayout, not a Button. Each field's type must match the class of
   * the view under its id, because bind assigns the lookup result to that type and a mismatch
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageButton btnChart;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPer;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final CheckBox paramCheckAll;

  @NonNull
  public final TextView paramNameCheckAll;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RelativeLayout rlCheckAll;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Each argument is stored unchanged in the field of the same name.
   */
  private ActivityIdoLogDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageButton btnChart, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPer, @NonNull ImageButton btnPlay, @NonNull Button btnSelect,
      @NonNull ImageView btnShare, @NonNull TextView btnSpeed, @NonNull LinearLayout llControl,
      @NonNull LinearLayout llData, @NonNull LinearLayout llSelect, @NonNull CheckBox paramCheckAll,
      @NonNull TextView paramNameCheckAll, @NonNull SeekBar progressBar,
      @NonNull RelativeLayout rlCheckAll, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvItems, @NonNull TextView tvCancel,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChart = btnChart;
    this.btnNext = btnNext;
    this.btnPer = btnPer;
    this.btnPlay = btnPlay;
    this.btnSelect = btnSelect;
    this.btnShare = btnShare;
    this.btnSpeed = btnSpeed;
    this.llControl = llControl;
    this.llData = llData;
    this.llSelect = llSelect;
    this.paramCheckAll = paramCheckAll;
    this.paramNameCheckAll = paramNameCheckAll;
    this.progressBar = progressBar;
    this.rlCheckAll = rlCheckAll;
    this.rlControl = rlControl;
    this.rlTitle = rlTitle;
    this.rvItems = rvItems;
    this.tvCancel = tvCancel;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was handed to bind, not a copy, so changes made through it show
    // in the live layout.
    return rootView;
  }

  @NonNull
  public static ActivityIdoLogDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it somewhere or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdoLogDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container. Attaching is
    // left to addView below, because with true the inflater would return the parent instead of the
    // new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_ido_log_data, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityIdoLogDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to the single error path after it. id is
    // overwritten before each lookup, so after a break it holds the id that came back null.
    // Example: btnBack and btnChart exist but btnNext does not; id equals R.id.btnNext at the
    // break, and the message names btnNext even if later views are also missing.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // carries the id, which is what each check tests.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChart;
      ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPer;
      ImageButton btnPer = ViewBindings.findChildViewById(rootView, id);
      if (btnPer == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.paramCheckAll;
      CheckBox paramCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (paramCheckAll == null) {
        break missingId;
      }

      id = R.id.paramNameCheckAll;
      TextView paramNameCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (paramNameCheckAll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlCheckAll;
      RelativeLayout rlCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckAll == null) {
        break missingId;
      }

      id = R.id.rlControl;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two lookups succeed. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException, not with the missing-view
      // error.
      return new ActivityIdoLogDataBinding((RelativeLayout) rootView, btnBack, btnChart, btnNext,
          btnPer, btnPlay, btnSelect, btnShare, btnSpeed, llControl, llData, llSelect,
          paramCheckAll, paramNameCheckAll, progressBar, rlCheckAll, rlControl, rlTitle, rvItems,
          tvCancel, tvEndTime, tvStartTime, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; in
    // the btnNext case above it ends in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is returned: the lookup failure surfaces here in bind, carrying the
    // view's resource name, instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
