/*
 * Binds the views of the fragment_step5_info layout to final fields: title, previous and submit
 * buttons in a button row, a short-description EditText, a remote-diagnosis CheckBox with its
 * layout and description text, a speciality RecyclerView and a shimmer placeholder. Callers either
 * inflate through one of the inflate overloads or call bind on an existing view, and both routes
 * end in bind. bind resolves all ten children before constructing the object, so a returned
 * binding never holds a null field. If any lookup fails, bind throws a NullPointerException naming
 * that id instead of returning.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class FragmentStep5InfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final CheckBox checkRemoteDiagSkill;

  @NonNull
  public final EditText etShortDesc;

  @NonNull
  public final LinearLayout layoutRemoteDiagCheckBox;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RecyclerView rvSpeciality;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvRemoteDiagDesc;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a non-null
   * view.
   */
  private FragmentStep5InfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPrevious,
      @NonNull CircularProgressButton btnSubmit, @NonNull CheckBox checkRemoteDiagSkill,
      @NonNull EditText etShortDesc, @NonNull LinearLayout layoutRemoteDiagCheckBox,
      @NonNull LinearLayout llBtns, @NonNull RecyclerView rvSpeciality,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvPageTitle,
      @NonNull TextView tvRemoteDiagDesc) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.checkRemoteDiagSkill = checkRemoteDiagSkill;
    this.etShortDesc = etShortDesc;
    this.layoutRemoteDiagCheckBox = layoutRemoteDiagCheckBox;
    this.llBtns = llBtns;
    this.rvSpeciality = rvSpeciality;
    this.shimmer = shimmer;
    this.tvPageTitle = tvPageTitle;
    this.tvRemoteDiagDesc = tvRemoteDiagDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep5InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root's layout
    // parameters are therefore not resolved against a container, and the caller must place getRoot
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep5InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens through addView instead.
    // addView needs a non-null parent, so passing attachToParent as true with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_step5_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep5InfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order, so the error names the earliest missing one. For example, a
    // layout lacking both checkRemoteDiagSkill and tvRemoteDiagDesc reports only
    // checkRemoteDiagSkill. Fixing that and rebinding would then surface tvRemoteDiagDesc.
    missingId: {
      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkRemoteDiagSkill;
      CheckBox checkRemoteDiagSkill = ViewBindings.findChildViewById(rootView, id);
      if (checkRemoteDiagSkill == null) {
        break missingId;
      }

      id = R.id.et_short_desc;
      EditText etShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (etShortDesc == null) {
        break missingId;
      }

      id = R.id.layoutRemoteDiagCheckBox;
      LinearLayout layoutRemoteDiagCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteDiagCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rv_speciality;
      RecyclerView rvSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeciality == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvRemoteDiagDesc;
      TextView tvRemoteDiagDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteDiagDesc == null) {
        break missingId;
      }

      // All ten lookups succeeded here. The cast requires the bound view itself to be a
      // RelativeLayout; any other root type fails with a ClassCastException instead of the
      // missing-view message.
      return new FragmentStep5InfoBinding((RelativeLayout) rootView, btnPrevious, btnSubmit,
          checkRemoteDiagSkill, etShortDesc, layoutRemoteDiagCheckBox, llBtns, rvSpeciality,
          shimmer, tvPageTitle, tvRemoteDiagDesc);
    }
    // id still holds the value set just before the failed lookup. getResourceName converts it to
    // its readable resource name so the message identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
