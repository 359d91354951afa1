/*
 * Holds typed references to the views of the repair-shop week bottom sheet, so callers read fields
 * instead of looking views up by id. The static inflate methods inflate
 * R.layout.bottom_sheet_repairshop_week, optionally attach it to a parent, and then pass the root
 * to bind. bind looks up every required child by id and throws as soon as one is absent. The
 * layout is arranged per day: each of the seven days has a LinearLayout row and three Spinners
 * (spOpen, spOpenFrom and spOpenTo), 21 spinners in all. It also has a title, dismiss and submit
 * controls and two container rows, and every reference is final and set once in the private
 * constructor.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class BottomSheetRepairshopWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the inflated root view here, so this is the same object as
   * bottomSheet.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root layout itself rather than a child: bind casts rootView for this field, so no id
   * lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * One row per day; the seven ll fields from llMon to llSun pair with the spinners whose names
   * end in the same day.
   */
  @NonNull
  public final LinearLayout llFri;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMon;

  @NonNull
  public final LinearLayout llSat;

  @NonNull
  public final LinearLayout llSun;

  @NonNull
  public final LinearLayout llThu;

  @NonNull
  public final LinearLayout llTue;

  @NonNull
  public final LinearLayout llWed;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Spinners come three per day with the day as suffix: spOpen, spOpenFrom and spOpenTo. Fields
   * are listed alphabetically, not by weekday, so Fri appears before Mon.
   */
  @NonNull
  public final Spinner spOpenFri;

  @NonNull
  public final Spinner spOpenFromFri;

  @NonNull
  public final Spinner spOpenFromMon;

  @NonNull
  public final Spinner spOpenFromSat;

  @NonNull
  public final Spinner spOpenFromSun;

  @NonNull
  public final Spinner spOpenFromThu;

  @NonNull
  public final Spinner spOpenFromTue;

  @NonNull
  public final Spinner spOpenFromWed;

  @NonNull
  public final Spinner spOpenMon;

  @NonNull
  public final Spinner spOpenSat;

  @NonNull
  public final Spinner spOpenSun;

  @NonNull
  public final Spinner spOpenThu;

  @NonNull
  public final Spinner spOpenToFri;

  @NonNull
  public final Spinner spOpenToMon;

  @NonNull
  public final Spinner spOpenToSat;

  @NonNull
  public final Spinner spOpenToSun;

  @NonNull
  public final Spinner spOpenToThu;

  @NonNull
  public final Spinner spOpenToTue;

  @NonNull
  public final Spinner spOpenToWed;

  @NonNull
  public final Spinner spOpenTue;

  @NonNull
  public final Spinner spOpenWed;

  /**
   * Private, so instances come only from bind; it stores each reference as given without null
   * checks, relying on bind having found every view first. Argument order must match the call in
   * bind, because most parameters share the Spinner type and a swap would compile but bind the
   * wrong spinner.
   */
  private BottomSheetRepairshopWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull TextView btnDismiss,
      @NonNull CircularProgressButton btnSubmit, @NonNull LinearLayout llBtns,
      @NonNull LinearLayout llFri, @NonNull LinearLayout llMain, @NonNull LinearLayout llMon,
      @NonNull LinearLayout llSat, @NonNull LinearLayout llSun, @NonNull LinearLayout llThu,
      @NonNull LinearLayout llTue, @NonNull LinearLayout llWed, @NonNull TextView sheetTitle,
      @NonNull Spinner spOpenFri, @NonNull Spinner spOpenFromFri, @NonNull Spinner spOpenFromMon,
      @NonNull Spinner spOpenFromSat, @NonNull Spinner spOpenFromSun,
      @NonNull Spinner spOpenFromThu, @NonNull Spinner spOpenFromTue,
      @NonNull Spinner spOpenFromWed, @NonNull Spinner spOpenMon, @NonNull Spinner spOpenSat,
      @NonNull Spinner spOpenSun, @NonNull Spinner spOpenThu, @NonNull Spinner spOpenToFri,
      @NonNull Spinner spOpenToMon, @NonNull Spinner spOpenToSat, @NonNull Spinner spOpenToSun,
      @NonNull Spinner spOpenToThu, @NonNull Spinner spOpenToTue, @NonNull Spinner spOpenToWed,
      @NonNull Spinner spOpenTue, @NonNull Spinner spOpenWed) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
    this.llBtns = llBtns;
    this.llFri = llFri;
    this.llMain = llMain;
    this.llMon = llMon;
    this.llSat = llSat;
    this.llSun = llSun;
    this.llThu = llThu;
    this.llTue = llTue;
    this.llWed = llWed;
    this.sheetTitle = sheetTitle;
    this.spOpenFri = spOpenFri;
    this.spOpenFromFri = spOpenFromFri;
    this.spOpenFromMon = spOpenFromMon;
    this.spOpenFromSat = spOpenFromSat;
    this.spOpenFromSun = spOpenFromSun;
    this.spOpenFromThu = spOpenFromThu;
    this.spOpenFromTue = spOpenFromTue;
    this.spOpenFromWed = spOpenFromWed;
    this.spOpenMon = spOpenMon;
    this.spOpenSat = spOpenSat;
    this.spOpenSun = spOpenSun;
    this.spOpenThu = spOpenThu;
    this.spOpenToFri = spOpenToFri;
    this.spOpenToMon = spOpenToMon;
    this.spOpenToSat = spOpenToSat;
    this.spOpenToSun = spOpenToSun;
    this.spOpenToThu = spOpenToThu;
    this.spOpenToTue = spOpenToTue;
    this.spOpenToWed = spOpenToWed;
    this.spOpenTue = spOpenTue;
    this.spOpenWed = spOpenWed;
  }

  /**
   * Satisfies ViewBinding by returning the inflated top-level view, the one a caller attaches or
   * shows.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a standalone view: no parent and no attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static BottomSheetRepairshopWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRepairshopWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given, so the parent only
    // supplies layout params. Attaching is done by hand below, which keeps the returned view the
    // inflated sheet rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_repairshop_week, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetRepairshopWeekBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it tells the code below the block
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return; only when all 33
    // children are found does the block return normally.
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before any child
      // lookup.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // Lookups run in field order and stop at the first null, so when several ids are absent the
      // earliest one in this sequence is the one reported.
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.ll_fri;
      LinearLayout llFri = ViewBindings.findChildViewById(rootView, id);
      if (llFri == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_mon;
      LinearLayout llMon = ViewBindings.findChildViewById(rootView, id);
      if (llMon == null) {
        break missingId;
      }

      id = R.id.ll_sat;
      LinearLayout llSat = ViewBindings.findChildViewById(rootView, id);
      if (llSat == null) {
        break missingId;
      }

      id = R.id.ll_sun;
      LinearLayout llSun = ViewBindings.findChildViewById(rootView, id);
      if (llSun == null) {
        break missingId;
      }

      id = R.id.ll_thu;
      LinearLayout llThu = ViewBindings.findChildViewById(rootView, id);
      if (llThu == null) {
        break missingId;
      }

      id = R.id.ll_tue;
      LinearLayout llTue = ViewBindings.findChildViewById(rootView, id);
      if (llTue == null) {
        break missingId;
      }

      id = R.id.ll_wed;
      LinearLayout llWed = ViewBindings.findChildViewById(rootView, id);
      if (llWed == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.sp_open_fri;
      Spinner spOpenFri = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFri == null) {
        break missingId;
      }

      id = R.id.sp_open_from_fri;
      Spinner spOpenFromFri = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromFri == null) {
        break missingId;
      }

      id = R.id.sp_open_from_mon;
      Spinner spOpenFromMon = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromMon == null) {
        break missingId;
      }

      id = R.id.sp_open_from_sat;
      Spinner spOpenFromSat = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromSat == null) {
        break missingId;
      }

      id = R.id.sp_open_from_sun;
      Spinner spOpenFromSun = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromSun == null) {
        break missingId;
      }

      id = R.id.sp_open_from_thu;
      Spinner spOpenFromThu = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromThu == null) {
        break missingId;
      }

      id = R.id.sp_open_from_tue;
      Spinner spOpenFromTue = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromTue == null) {
        break missingId;
      }

      id = R.id.sp_open_from_wed;
      Spinner spOpenFromWed = ViewBindings.findChildViewById(rootView, id);
      if (spOpenFromWed == null) {
        break missingId;
      }

      id = R.id.sp_open_mon;
      Spinner spOpenMon = ViewBindings.findChildViewById(rootView, id);
      if (spOpenMon == null) {
        break missingId;
      }

      id = R.id.sp_open_sat;
      Spinner spOpenSat = ViewBindings.findChildViewById(rootView, id);
      if (spOpenSat == null) {
        break missingId;
      }

      id = R.id.sp_open_sun;
      Spinner spOpenSun = ViewBindings.findChildViewById(rootView, id);
      if (spOpenSun == null) {
        break missingId;
      }

      id = R.id.sp_open_thu;
      Spinner spOpenThu = ViewBindings.findChildViewById(rootView, id);
      if (spOpenThu == null) {
        break missingId;
      }

      id = R.id.sp_open_to_fri;
      Spinner spOpenToFri = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToFri == null) {
        break missingId;
      }

      id = R.id.sp_open_to_mon;
      Spinner spOpenToMon = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToMon == null) {
        break missingId;
      }

      id = R.id.sp_open_to_sat;
      Spinner spOpenToSat = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToSat == null) {
        break missingId;
      }

      id = R.id.sp_open_to_sun;
      Spinner spOpenToSun = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToSun == null) {
        break missingId;
      }

      id = R.id.sp_open_to_thu;
      Spinner spOpenToThu = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToThu == null) {
        break missingId;
      }

      id = R.id.sp_open_to_tue;
      Spinner spOpenToTue = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToTue == null) {
        break missingId;
      }

      id = R.id.sp_open_to_wed;
      Spinner spOpenToWed = ViewBindings.findChildViewById(rootView, id);
      if (spOpenToWed == null) {
        break missingId;
      }

      id = R.id.sp_open_tue;
      Spinner spOpenTue = ViewBindings.findChildViewById(rootView, id);
      if (spOpenTue == null) {
        break missingId;
      }

      id = R.id.sp_open_wed;
      Spinner spOpenWed = ViewBindings.findChildViewById(rootView, id);
      if (spOpenWed == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; both it and bottomSheet refer to the same
      // view.
      return new BottomSheetRepairshopWeekBinding((RelativeLayout) rootView, bottomSheet, btnDismiss,
          btnSubmit, llBtns, llFri, llMain, llMon, llSat, llSun, llThu, llTue, llWed, sheetTitle,
          spOpenFri, spOpenFromFri, spOpenFromMon, spOpenFromSat, spOpenFromSun, spOpenFromThu,
          spOpenFromTue, spOpenFromWed, spOpenMon, spOpenSat, spOpenSun, spOpenThu, spOpenToFri,
          spOpenToMon, spOpenToSat, spOpenToSun, spOpenToThu, spOpenToTue, spOpenToWed, spOpenTue,
          spOpenWed);
    }
    // Turns the last attempted id into its full resource name, with package, type and entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException whose message names the absent view; for
    // example, if the to-spinner for Wednesday were removed from the layout, the name would end in
    // id/sp_open_to_wed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
