/*
 * Holds typed references to the views of the activity_ticket_details layout: a loading area with
 * its progress bar, a done image, a scroll view, a nested HeaderBinding, and pairs of TextViews
 * with one a value field and one named as its label. Both inflate overloads build the tree and
 * pass it to bind. bind looks every id up in field order and returns an instance only if all
 * twenty-three are present; otherwise it throws an exception that names the first missing id.
 * Every public field is therefore non-null on any instance.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Every field is final and set only by the private constructor, so a binding always reflects the
 * one tree it was built from.
 */
public final class ActivityTicketDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final ImageView imgDone;

  /**
   * A nested binding made from the view under R.id.rlHeader, so the header's own views are reached
   * through it.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final ScrollView scrData;

  /**
   * The text fields come in pairs such as tvAnswer and tvAnswerLabel, and each one of a pair needs
   * its own id in the layout.
   */
  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvEcu;

  @NonNull
  public final TextView tvEcuLabel;

  @NonNull
  public final TextView tvHardVer;

  @NonNull
  public final TextView tvHardVerLabel;

  @NonNull
  public final TextView tvRef;

  /**
   * The name tvRefLable is spelled this way in both the field and its id, and the lookup in bind
   * uses R.id.tvRefLable to match.
   */
  @NonNull
  public final TextView tvRefLable;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvSerialLabel;

  @NonNull
  public final TextView tvSoftVer;

  @NonNull
  public final TextView tvSoftVerLabel;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateLabel;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextLabel;

  /**
   * The parameter order matches the order of the lookups in bind, and the call at the end of bind
   * passes the values in this order.
   */
  private ActivityTicketDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView imgDone,
      @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlLoading,
      @NonNull ScrollView scrData, @NonNull TextView tvAnswer, @NonNull TextView tvAnswerLabel,
      @NonNull TextView tvDate, @NonNull TextView tvDateLabel, @NonNull TextView tvEcu,
      @NonNull TextView tvEcuLabel, @NonNull TextView tvHardVer, @NonNull TextView tvHardVerLabel,
      @NonNull TextView tvRef, @NonNull TextView tvRefLable, @NonNull TextView tvSerial,
      @NonNull TextView tvSerialLabel, @NonNull TextView tvSoftVer,
      @NonNull TextView tvSoftVerLabel, @NonNull TextView tvState, @NonNull TextView tvStateLabel,
      @NonNull TextView tvText, @NonNull TextView tvTextLabel) {
    this.rootView = rootView;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imgDone = imgDone;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.scrData = scrData;
    this.tvAnswer = tvAnswer;
    this.tvAnswerLabel = tvAnswerLabel;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvEcu = tvEcu;
    this.tvEcuLabel = tvEcuLabel;
    this.tvHardVer = tvHardVer;
    this.tvHardVerLabel = tvHardVerLabel;
    this.tvRef = tvRef;
    this.tvRefLable = tvRefLable;
    this.tvSerial = tvSerial;
    this.tvSerialLabel = tvSerialLabel;
    this.tvSoftVer = tvSoftVer;
    this.tvSoftVerLabel = tvSoftVerLabel;
    this.tvState = tvState;
    this.tvStateLabel = tvStateLabel;
    this.tvText = tvText;
    this.tvTextLabel = tvTextLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is made without container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params for that parent while
    // leaving the attach to the check that follows. A true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the view's id, so breaking out on a null result leaves id
    // pointing at the missing view. If several views are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.circularProgressBar_play;
      ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header view passes only a presence check here, and HeaderBinding.bind then builds the
      // nested binding from it.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.scrData;
      ScrollView scrData = ViewBindings.findChildViewById(rootView, id);
      if (scrData == null) {
        break missingId;
      }

      // From here on, each label TextView is looked up right after its value TextView, so a layout
      // missing both reports the value view first.
      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerLabel;
      TextView tvAnswerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvEcu;
      TextView tvEcu = ViewBindings.findChildViewById(rootView, id);
      if (tvEcu == null) {
        break missingId;
      }

      id = R.id.tvEcuLabel;
      TextView tvEcuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuLabel == null) {
        break missingId;
      }

      id = R.id.tvHardVer;
      TextView tvHardVer = ViewBindings.findChildViewById(rootView, id);
      if (tvHardVer == null) {
        break missingId;
      }

      id = R.id.tvHardVerLabel;
      TextView tvHardVerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHardVerLabel == null) {
        break missingId;
      }

      id = R.id.tvRef;
      TextView tvRef = ViewBindings.findChildViewById(rootView, id);
      if (tvRef == null) {
        break missingId;
      }

      // The id is taken with the same spelling as the field, so the layout must define tvRefLable
      // exactly.
      id = R.id.tvRefLable;
      TextView tvRefLable = ViewBindings.findChildViewById(rootView, id);
      if (tvRefLable == null) {
        break missingId;
      }

      id = R.id.tvSerial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tvSerialLabel;
      TextView tvSerialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialLabel == null) {
        break missingId;
      }

      id = R.id.tvSoftVer;
      TextView tvSoftVer = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftVer == null) {
        break missingId;
      }

      id = R.id.tvSoftVerLabel;
      TextView tvSoftVerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftVerLabel == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateLabel;
      TextView tvStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLabel == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextLabel;
      TextView tvTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLabel == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown.
      return new ActivityTicketDetailsBinding((RelativeLayout) rootView, circularProgressBarPlay,
          imgDone, binding_rlHeader, rlLoading, scrData, tvAnswer, tvAnswerLabel, tvDate,
          tvDateLabel, tvEcu, tvEcuLabel, tvHardVer, tvHardVerLabel, tvRef, tvRefLable, tvSerial,
          tvSerialLabel, tvSoftVer, tvSoftVerLabel, tvState, tvStateLabel, tvText, tvTextLabel);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed lookup,
    // so a missing tvDate produces a message ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
