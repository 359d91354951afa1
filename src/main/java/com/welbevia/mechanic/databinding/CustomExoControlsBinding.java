/*
 * Binds a control layout with two LinearLayout containers, four image buttons, a SeekBar and two
 * text views (exo_position and exo_duration) to typed fields. inflate builds the layout and passes
 * its root to bind. bind looks up all nine children by id in the declared order and only then
 * calls the private constructor. The root must be a RelativeLayout, and the first absent child
 * ends binding with a NullPointerException carrying its resource name.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class CustomExoControlsBinding implements ViewBinding {
  /**
   * No public field aliases this root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBack and btnSave are LinearLayout containers rather than Button widgets. bind's assignment
   * throws ClassCastException if the layout declares an unrelated type at either id.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoRotate;

  @NonNull
  public final SeekBar exoSeekbar;

  @NonNull
  public final ImageButton secBack10;

  @NonNull
  public final ImageButton secNext30;

  private CustomExoControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout btnSave, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull ImageButton exoRotate, @NonNull SeekBar exoSeekbar, @NonNull ImageButton secBack10,
      @NonNull ImageButton secNext30) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoRotate = exoRotate;
    this.exoSeekbar = exoSeekbar;
    this.secBack10 = secBack10;
    this.secNext30 = secNext30;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below does that instead.
    // Because addView dereferences parent, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_exo_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Lookups run in this fixed order. The first null breaks out of the labeled block with id
      // still set to that lookup's value.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_rotate;
      ImageButton exoRotate = ViewBindings.findChildViewById(rootView, id);
      if (exoRotate == null) {
        break missingId;
      }

      id = R.id.exo_seekbar;
      // exo_seekbar must be an android.widget.SeekBar or a subclass, since the generic lookup
      // result is cast to SeekBar on assignment.
      SeekBar exoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (exoSeekbar == null) {
        break missingId;
      }

      id = R.id.secBack10;
      ImageButton secBack10 = ViewBindings.findChildViewById(rootView, id);
      if (secBack10 == null) {
        break missingId;
      }

      id = R.id.secNext30;
      ImageButton secNext30 = ViewBindings.findChildViewById(rootView, id);
      if (secNext30 == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root cast is the final check.
      return new CustomExoControlsBinding((RelativeLayout) rootView, btnBack, btnSave, exoDuration,
          exoPlayPause, exoPosition, exoRotate, exoSeekbar, secBack10, secNext30);
    }
    // For example, if secNext30 is the only missing view, eight lookups succeed, id ends as
    // R.id.secNext30, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
