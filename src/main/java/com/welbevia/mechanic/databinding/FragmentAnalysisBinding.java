/*
 * Binds the views of the fragment_analysis layout to typed, final fields so callers can reach them
 * without repeated id lookups. inflate builds the tree from that layout and hands the root to
 * bind. bind looks up 38 required descendants one by one in a fixed order and stops with an
 * exception naming the first that is absent. The root itself is not looked up: it is cast to
 * RelativeLayout and stored twice, as the private root returned by getRoot and as the public
 * layoutRoot field. A returned instance therefore has every field non-null.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;

public final class FragmentAnalysisBinding implements ViewBinding {
  /**
   * The layout's top view; because bind casts it, the layout root must be a RelativeLayout, and
   * getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuyDevice;

  @NonNull
  public final GridLayout gridView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView imgArrowNext;

  @NonNull
  public final ImageView imgArrowPrev;

  /**
   * Refers to the same object as rootView rather than a separate child, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llBuyDevice;

  @NonNull
  public final LinearLayout llDeviceMovement;

  @NonNull
  public final LinearLayout llDeviceToolbar;

  /**
   * bind fetches this id as a RelativeLayout, so the layout must put a RelativeLayout or subclass
   * there, whatever the ll prefix suggests.
   */
  @NonNull
  public final RelativeLayout llDiagPro;

  @NonNull
  public final RelativeLayout llFaultAnalysis;

  @NonNull
  public final RelativeLayout llIdo;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final RelativeLayout llRmentor;

  @NonNull
  public final LinearLayout llSv;

  @NonNull
  public final RelativeLayout llTrace;

  @NonNull
  public final RelativeLayout rlAnalyseFaults;

  @NonNull
  public final RelativeLayout rlDiagPro;

  @NonNull
  public final RelativeLayout rlIdo;

  @NonNull
  public final RelativeLayout rlRmentor;

  @NonNull
  public final RelativeLayout rlTrace;

  @NonNull
  public final RecyclerView rvDevices;

  /**
   * The type comes from the Facebook shimmer library, so the layout must place a
   * ShimmerFrameLayout under this id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvDeviceCounter;

  @NonNull
  public final View vDiagPro;

  @NonNull
  public final View vRmentor;

  @NonNull
  public final View vTrace;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded. Parameters
   * follow the field order, and because many share a type, a swapped argument would compile yet
   * store the wrong view.
   */
  private FragmentAnalysisBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuyDevice,
      @NonNull GridLayout gridView, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView imgArrowNext, @NonNull ImageView imgArrowPrev,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout llAddDevice,
      @NonNull LinearLayout llBuyDevice, @NonNull LinearLayout llDeviceMovement,
      @NonNull LinearLayout llDeviceToolbar, @NonNull RelativeLayout llDiagPro,
      @NonNull RelativeLayout llFaultAnalysis, @NonNull RelativeLayout llIdo,
      @NonNull LinearLayout llNext, @NonNull LinearLayout llPrevious,
      @NonNull RelativeLayout llRmentor, @NonNull LinearLayout llSv, @NonNull RelativeLayout llTrace,
      @NonNull RelativeLayout rlAnalyseFaults, @NonNull RelativeLayout rlDiagPro,
      @NonNull RelativeLayout rlIdo, @NonNull RelativeLayout rlRmentor,
      @NonNull RelativeLayout rlTrace, @NonNull RecyclerView rvDevices,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ScrollView sv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvDeviceCounter, @NonNull View vDiagPro, @NonNull View vRmentor,
      @NonNull View vTrace) {
    this.rootView = rootView;
    this.btnBuyDevice = btnBuyDevice;
    this.gridView = gridView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.imgArrowNext = imgArrowNext;
    this.imgArrowPrev = imgArrowPrev;
    this.layoutRoot = layoutRoot;
    this.llAddDevice = llAddDevice;
    this.llBuyDevice = llBuyDevice;
    this.llDeviceMovement = llDeviceMovement;
    this.llDeviceToolbar = llDeviceToolbar;
    this.llDiagPro = llDiagPro;
    this.llFaultAnalysis = llFaultAnalysis;
    this.llIdo = llIdo;
    this.llNext = llNext;
    this.llPrevious = llPrevious;
    this.llRmentor = llRmentor;
    this.llSv = llSv;
    this.llTrace = llTrace;
    this.rlAnalyseFaults = rlAnalyseFaults;
    this.rlDiagPro = rlDiagPro;
    this.rlIdo = rlIdo;
    this.rlRmentor = rlRmentor;
    this.rlTrace = rlTrace;
    this.rvDevices = rvDevices;
    this.shimmer = shimmer;
    this.sv = sv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDeviceCounter = tvDeviceCounter;
    this.vDiagPro = vDiagPro;
    this.vRmentor = vRmentor;
    this.vTrace = vTrace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater only borrows parent for layout params.
    // Attaching, if asked, is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks any expected id fails right after
    // inflation rather than at first use of the view.
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // On the first null result the break skips the constructor and lands on the throw. With 38
    // lookups in sequence, only that first absent id is reported, even if several are absent.
    missingId: {
      // findChildViewById searches beneath the root, and its result is cast to the declared local
      // type. An id bound to a different widget class therefore throws ClassCastException at that
      // assignment.
      id = R.id.btnBuyDevice;
      Button btnBuyDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyDevice == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridLayout gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.imgArrowNext;
      ImageView imgArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowNext == null) {
        break missingId;
      }

      id = R.id.imgArrowPrev;
      ImageView imgArrowPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowPrev == null) {
        break missingId;
      }

      // The child search only looks below the root, so the root is taken directly here. The cast
      // fails for a non-RelativeLayout root before any later lookup runs.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // The ll-prefixed lookups that follow mix LinearLayout and RelativeLayout types, so each
      // id's widget class in the layout must match the type declared on its line.
      id = R.id.llAddDevice;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.llBuyDevice;
      LinearLayout llBuyDevice = ViewBindings.findChildViewById(rootView, id);
      if (llBuyDevice == null) {
        break missingId;
      }

      id = R.id.llDeviceMovement;
      LinearLayout llDeviceMovement = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMovement == null) {
        break missingId;
      }

      id = R.id.llDeviceToolbar;
      LinearLayout llDeviceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceToolbar == null) {
        break missingId;
      }

      id = R.id.llDiagPro;
      RelativeLayout llDiagPro = ViewBindings.findChildViewById(rootView, id);
      if (llDiagPro == null) {
        break missingId;
      }

      id = R.id.llFaultAnalysis;
      RelativeLayout llFaultAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llFaultAnalysis == null) {
        break missingId;
      }

      id = R.id.llIdo;
      RelativeLayout llIdo = ViewBindings.findChildViewById(rootView, id);
      if (llIdo == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llPrevious;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.llRmentor;
      RelativeLayout llRmentor = ViewBindings.findChildViewById(rootView, id);
      if (llRmentor == null) {
        break missingId;
      }

      id = R.id.llSv;
      LinearLayout llSv = ViewBindings.findChildViewById(rootView, id);
      if (llSv == null) {
        break missingId;
      }

      id = R.id.llTrace;
      RelativeLayout llTrace = ViewBindings.findChildViewById(rootView, id);
      if (llTrace == null) {
        break missingId;
      }

      // rlDiagPro, rlIdo, rlRmentor and rlTrace are separate ids from llDiagPro, llIdo, llRmentor
      // and llTrace, and both ids of each pair must be present.
      id = R.id.rlAnalyseFaults;
      RelativeLayout rlAnalyseFaults = ViewBindings.findChildViewById(rootView, id);
      if (rlAnalyseFaults == null) {
        break missingId;
      }

      id = R.id.rlDiagPro;
      RelativeLayout rlDiagPro = ViewBindings.findChildViewById(rootView, id);
      if (rlDiagPro == null) {
        break missingId;
      }

      id = R.id.rlIdo;
      RelativeLayout rlIdo = ViewBindings.findChildViewById(rootView, id);
      if (rlIdo == null) {
        break missingId;
      }

      id = R.id.rlRmentor;
      RelativeLayout rlRmentor = ViewBindings.findChildViewById(rootView, id);
      if (rlRmentor == null) {
        break missingId;
      }

      id = R.id.rlTrace;
      RelativeLayout rlTrace = ViewBindings.findChildViewById(rootView, id);
      if (rlTrace == null) {
        break missingId;
      }

      // rvDevices only has to exist as a RecyclerView here; this binding sets no adapter or layout
      // manager on it.
      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // tv1 to tv5 are fetched in numeric order, like img1 to img5 above. A missing tv3, for
      // example, is reported only if tv1 and tv2 were found.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvDeviceCounter;
      TextView tvDeviceCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCounter == null) {
        break missingId;
      }

      id = R.id.vDiagPro;
      View vDiagPro = ViewBindings.findChildViewById(rootView, id);
      if (vDiagPro == null) {
        break missingId;
      }

      id = R.id.vRmentor;
      View vRmentor = ViewBindings.findChildViewById(rootView, id);
      if (vRmentor == null) {
        break missingId;
      }

      // vTrace is the last check; passing it means all 38 lookups succeeded and the constructor
      // call below runs.
      id = R.id.vTrace;
      View vTrace = ViewBindings.findChildViewById(rootView, id);
      if (vTrace == null) {
        break missingId;
      }

      // layoutRoot and the first argument are the same RelativeLayout, so the root appears twice
      // in this call.
      return new FragmentAnalysisBinding((RelativeLayout) rootView, btnBuyDevice, gridView, img1,
          img2, img3, img4, img5, imgArrowNext, imgArrowPrev, layoutRoot, llAddDevice, llBuyDevice,
          llDeviceMovement, llDeviceToolbar, llDiagPro, llFaultAnalysis, llIdo, llNext, llPrevious,
          llRmentor, llSv, llTrace, rlAnalyseFaults, rlDiagPro, rlIdo, rlRmentor, rlTrace,
          rvDevices, shimmer, sv, tv1, tv2, tv3, tv4, tv5, tvDeviceCounter, vDiagPro, vRmentor,
          vTrace);
    }
    // With img4 absent, id still holds R.id.img4, so the message ends with a resource name of the
    // form package:id/img4.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException rather than a resource or state exception, so
    // callers catching by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
