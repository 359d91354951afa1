/*
 * Wraps the inflated fragment_step2_info layout and keeps a typed, non-null reference to each view
 * the class needs. Both inflate overloads lead into bind, which looks each view up by its R.id
 * under the given root. Only after every lookup succeeds does bind call the private constructor,
 * so an instance never exists with a view left unfound. A lookup that returns null stops the
 * search at that view, and bind throws a NullPointerException naming its resource ID. Callers read
 * the public final fields directly and get the layout's root RelativeLayout through getRoot().
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class FragmentStep2InfoBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind and cast there to RelativeLayout; kept private and handed
   * out only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view with ID btn_previous must be a TextView or a subclass; a
   * view of another type fails with ClassCastException at the lookup in bind rather than with the
   * null check.
   */
  @NonNull
  public final TextView btnPrevious;

  /**
   * Button type from the loadingbutton library; bind resolves it from btn_submit the same way as
   * every other field.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  /**
   * The EditText fields are read and written directly by callers; this class keeps no copy of
   * their text, so the values live only in the views.
   */
  @NonNull
  public final EditText etRepairShopCapacity;

  @NonNull
  public final EditText etRepairShopManager;

  @NonNull
  public final EditText etRepairShopMobileUnits;

  @NonNull
  public final EditText etRepairShopName;

  @NonNull
  public final EditText etRepairShopPhone;

  /**
   * Per-weekday LinearLayout containers, one field for each day suffix; bind searches them in ID
   * order (Fri, Mon, then Sat, Sun, Thu, Tue, Wed) rather than calendar order, so that order
   * decides which missing one is reported.
   */
  @NonNull
  public final LinearLayout llFri;

  @NonNull
  public final LinearLayout llMon;

  @NonNull
  public final LinearLayout llRepairShop;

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

  /**
   * Shimmer container from the Facebook shimmer library; it is held like any other view, so
   * starting or stopping its animation is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Spinners come in three name sets per weekday suffix: spOpen, spOpenFrom and spOpenTo. All are
   * required, so removing any one of their IDs from the layout makes bind throw.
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
   * The only spinner here without a weekday suffix; bind looks it up from sp_service_type near the
   * end of its checks.
   */
  @NonNull
  public final Spinner spServiceType;

  /**
   * Plain TextViews bound from their own tv_ IDs, separate from the et_ IDs of the capacity and
   * mobile-units EditTexts.
   */
  @NonNull
  public final TextView tvRepairShopCapacity;

  @NonNull
  public final TextView tvRepairShopMobileUnits;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null; the constructor itself checks nothing.
   */
  private FragmentStep2InfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPrevious, @NonNull CircularProgressButton btnSubmit,
      @NonNull EditText etRepairShopCapacity, @NonNull EditText etRepairShopManager,
      @NonNull EditText etRepairShopMobileUnits, @NonNull EditText etRepairShopName,
      @NonNull EditText etRepairShopPhone, @NonNull LinearLayout llFri,
      @NonNull LinearLayout llMon, @NonNull LinearLayout llRepairShop,
      @NonNull LinearLayout llSat, @NonNull LinearLayout llSun, @NonNull LinearLayout llThu,
      @NonNull LinearLayout llTue, @NonNull LinearLayout llWed,
      @NonNull ShimmerFrameLayout shimmer, @NonNull Spinner spOpenFri,
      @NonNull Spinner spOpenFromFri, @NonNull Spinner spOpenFromMon,
      @NonNull Spinner spOpenFromSat, @NonNull Spinner spOpenFromSun,
      @NonNull Spinner spOpenFromThu,
      @NonNull Spinner spOpenFromTue, @NonNull Spinner spOpenFromWed, @NonNull Spinner spOpenMon,
      @NonNull Spinner spOpenSat, @NonNull Spinner spOpenSun, @NonNull Spinner spOpenThu,
      @NonNull Spinner spOpenToFri, @NonNull Spinner spOpenToMon,
      @NonNull Spinner spOpenToSat, @NonNull Spinner spOpenToSun, @NonNull Spinner spOpenToThu,
      @NonNull Spinner spOpenToTue, @NonNull Spinner spOpenToWed,
      @NonNull Spinner spOpenTue, @NonNull Spinner spOpenWed, @NonNull Spinner spServiceType,
      @NonNull TextView tvRepairShopCapacity, @NonNull TextView tvRepairShopMobileUnits) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.etRepairShopCapacity = etRepairShopCapacity;
    this.etRepairShopManager = etRepairShopManager;
    this.etRepairShopMobileUnits = etRepairShopMobileUnits;
    this.etRepairShopName = etRepairShopName;
    this.etRepairShopPhone = etRepairShopPhone;
    this.llFri = llFri;
    this.llMon = llMon;
    this.llRepairShop = llRepairShop;
    this.llSat = llSat;
    this.llSun = llSun;
    this.llThu = llThu;
    this.llTue = llTue;
    this.llWed = llWed;
    this.shimmer = shimmer;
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
    this.spServiceType = spServiceType;
    this.tvRepairShopCapacity = tvRepairShopCapacity;
    this.tvRepairShopMobileUnits = tvRepairShopMobileUnits;
  }

  /**
   * Returns the same RelativeLayout that bind received, so whether it has a parent depends on
   * inflate or on whoever called bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not resolved
   * against any container and the root is not attached.
   */
  @NonNull
  public static FragmentStep2InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the branch
   * below calls parent.addView on it directly.
   */
  @NonNull
  public static FragmentStep2InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent is used only to build layout params and the add
    // happens explicitly below; inflating with true would return the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_step2_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; every ID is searched among rootView's descendants,
   * and the root itself must be a RelativeLayout or the final cast fails.
   */
  @NonNull
  public static FragmentStep2InfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error path below, with id still holding the ID whose lookup failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was not found.
      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_previous is found but btn_submit is absent, this check passes and the next
      // one breaks with id = R.id.btn_submit. The message then names btn_submit, and later views
      // are never searched.
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_repair_shop_capacity;
      EditText etRepairShopCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etRepairShopCapacity == null) {
        break missingId;
      }

      id = R.id.et_repair_shop_manager;
      EditText etRepairShopManager = ViewBindings.findChildViewById(rootView, id);
      if (etRepairShopManager == null) {
        break missingId;
      }

      id = R.id.et_repair_shop_mobile_units;
      EditText etRepairShopMobileUnits = ViewBindings.findChildViewById(rootView, id);
      if (etRepairShopMobileUnits == null) {
        break missingId;
      }

      id = R.id.et_repair_shop_name;
      EditText etRepairShopName = ViewBindings.findChildViewById(rootView, id);
      if (etRepairShopName == null) {
        break missingId;
      }

      id = R.id.et_repair_shop_phone;
      EditText etRepairShopPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRepairShopPhone == null) {
        break missingId;
      }

      id = R.id.ll_fri;
      LinearLayout llFri = ViewBindings.findChildViewById(rootView, id);
      if (llFri == null) {
        break missingId;
      }

      id = R.id.ll_mon;
      LinearLayout llMon = ViewBindings.findChildViewById(rootView, id);
      if (llMon == null) {
        break missingId;
      }

      id = R.id.ll_repair_shop;
      LinearLayout llRepairShop = ViewBindings.findChildViewById(rootView, id);
      if (llRepairShop == null) {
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

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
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

      id = R.id.sp_service_type;
      Spinner spServiceType = ViewBindings.findChildViewById(rootView, id);
      if (spServiceType == null) {
        break missingId;
      }

      id = R.id.tv_repair_shop_capacity;
      TextView tvRepairShopCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairShopCapacity == null) {
        break missingId;
      }

      id = R.id.tv_repair_shop_mobile_units;
      TextView tvRepairShopMobileUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairShopMobileUnits == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; if the root is some other view type, the
      // cast throws ClassCastException instead of the NullPointerException below.
      return new FragmentStep2InfoBinding((RelativeLayout) rootView, btnPrevious, btnSubmit,
          etRepairShopCapacity, etRepairShopManager, etRepairShopMobileUnits, etRepairShopName,
          etRepairShopPhone, llFri, llMon, llRepairShop, llSat, llSun, llThu, llTue, llWed,
          shimmer, spOpenFri, spOpenFromFri, spOpenFromMon, spOpenFromSat, spOpenFromSun,
          spOpenFromThu, spOpenFromTue, spOpenFromWed, spOpenMon, spOpenSat, spOpenSun, spOpenThu,
          spOpenToFri, spOpenToMon, spOpenToSat, spOpenToSun, spOpenToThu, spOpenToTue, spOpenToWed,
          spOpenTue, spOpenWed, spServiceType, tvRepairShopCapacity, tvRepairShopMobileUnits);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
