/*
 * Binds the fragment_menu layout to typed fields: a RelativeLayout root, an optional previous
 * button, and a required LinearLayout and RecyclerView. inflate builds the view tree and hands it
 * to bind. bind looks up each child by id and either returns a binding or throws, naming the first
 * required id it could not find. The root is stored twice, as rootView and as rl.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the inflated layout has no btn_previous child, so callers must check it before use.
   */
  @Nullable
  public final Button btnPrevious;

  @NonNull
  public final LinearLayout layoutEcuMenu;

  @NonNull
  public final RecyclerView menuRv;

  @NonNull
  public final RelativeLayout rl;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView, @Nullable Button btnPrevious,
      @NonNull LinearLayout layoutEcuMenu, @NonNull RecyclerView menuRv,
      @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.layoutEcuMenu = layoutEcuMenu;
    this.menuRv = menuRv;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id most recently looked up, so after a break it names the view that
    // failed. For example, if layoutEcuMenu is found but menu_rv is absent, the break leaves id =
    // R.id.menu_rv.
    missingId: {
      // Optional view: may be absent in some layout variants.
      Button btnPrevious = ViewBindings.findChildViewById(rootView, R.id.btn_previous);

      id = R.id.layoutEcuMenu;
      LinearLayout layoutEcuMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutEcuMenu == null) {
        break missingId;
      }

      id = R.id.menu_rv;
      RecyclerView menuRv = ViewBindings.findChildViewById(rootView, id);
      if (menuRv == null) {
        break missingId;
      }

      // rl is the root view itself, so rl and getRoot() return the same RelativeLayout. A root of
      // any other type fails this cast with ClassCastException.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new FragmentMenuBinding((RelativeLayout) rootView, btnPrevious, layoutEcuMenu, menuRv,
          rl);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
