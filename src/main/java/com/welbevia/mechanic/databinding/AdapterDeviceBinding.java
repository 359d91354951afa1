/*
 * Binds adapter_device, a LinearLayout root holding two ImageViews, a RelativeLayout, four
 * LinearLayouts and three TextViews. inflate builds the tree and passes it to bind, which looks up
 * these nine children in a fixed order. It stops at the first absent one and throws a
 * NullPointerException with that id's resource name. On success the constructor stores every
 * reference, and the root is exposed both through getRoot and as layoutVehicle.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; layoutVehicle refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrowManageUsers;

  @NonNull
  public final ImageView imgRemoveClient;

  @NonNull
  public final LinearLayout layoutVehicle;

  /**
   * The view at this id must be a RelativeLayout. The generic lookup casts to the declared type,
   * so another view class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llHardwareInfo;

  @NonNull
  public final LinearLayout llManageUsers;

  @NonNull
  public final LinearLayout llReportProblem;

  @NonNull
  public final LinearLayout llShowSoftware;

  @NonNull
  public final TextView tvInterfaceModel;

  @NonNull
  public final TextView tvInterfaceSn;

  @NonNull
  public final TextView tvManageUsers;

  private AdapterDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrowManageUsers, @NonNull ImageView imgRemoveClient,
      @NonNull LinearLayout layoutVehicle, @NonNull RelativeLayout llDeviceInfo,
      @NonNull LinearLayout llHardwareInfo, @NonNull LinearLayout llManageUsers,
      @NonNull LinearLayout llReportProblem, @NonNull LinearLayout llShowSoftware,
      @NonNull TextView tvInterfaceModel, @NonNull TextView tvInterfaceSn,
      @NonNull TextView tvManageUsers) {
    this.rootView = rootView;
    this.imgArrowManageUsers = imgArrowManageUsers;
    this.imgRemoveClient = imgRemoveClient;
    this.layoutVehicle = layoutVehicle;
    this.llDeviceInfo = llDeviceInfo;
    this.llHardwareInfo = llHardwareInfo;
    this.llManageUsers = llManageUsers;
    this.llReportProblem = llReportProblem;
    this.llShowSoftware = llShowSoftware;
    this.tvInterfaceModel = tvInterfaceModel;
    this.tvInterfaceSn = tvInterfaceSn;
    this.tvManageUsers = tvManageUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the LinearLayout root. Attaching by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it naming the failed view. The
      // order here decides which id is reported when several are missing.
      id = R.id.imgArrowManageUsers;
      ImageView imgArrowManageUsers = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowManageUsers == null) {
        break missingId;
      }

      id = R.id.imgRemoveClient;
      ImageView imgRemoveClient = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveClient == null) {
        break missingId;
      }

      // layoutVehicle is the root itself, cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here, after only the two image lookups have run.
      LinearLayout layoutVehicle = (LinearLayout) rootView;

      id = R.id.llDeviceInfo;
      RelativeLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.llHardwareInfo;
      LinearLayout llHardwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHardwareInfo == null) {
        break missingId;
      }

      id = R.id.llManageUsers;
      LinearLayout llManageUsers = ViewBindings.findChildViewById(rootView, id);
      if (llManageUsers == null) {
        break missingId;
      }

      id = R.id.llReportProblem;
      LinearLayout llReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (llReportProblem == null) {
        break missingId;
      }

      id = R.id.llShowSoftware;
      LinearLayout llShowSoftware = ViewBindings.findChildViewById(rootView, id);
      if (llShowSoftware == null) {
        break missingId;
      }

      id = R.id.tvInterfaceModel;
      TextView tvInterfaceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvInterfaceModel == null) {
        break missingId;
      }

      id = R.id.tvInterfaceSn;
      TextView tvInterfaceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvInterfaceSn == null) {
        break missingId;
      }

      id = R.id.tvManageUsers;
      TextView tvManageUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvManageUsers == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new AdapterDeviceBinding((LinearLayout) rootView, imgArrowManageUsers, imgRemoveClient,
          layoutVehicle, llDeviceInfo, llHardwareInfo, llManageUsers, llReportProblem,
          llShowSoftware, tvInterfaceModel, tvInterfaceSn, tvManageUsers);
    }
    // For example, a layout missing both llManageUsers and tvManageUsers breaks at llManageUsers.
    // The message holds only that id's resource name, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
