/*
 * Holds typed references to the views of the fragment_turnover layout so callers can use them
 * without their own id lookups. The inflate overloads build the view tree and hand its root to
 * bind. bind finds each required child by id and passes them all to the private constructor, so a
 * binding exists only once every view has been found. getRoot returns the top RelativeLayout of
 * that tree.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

import edmt.dev.advancednestedscrollview.AdvancedNestedScrollView;
import edmt.dev.advancednestedscrollview.MaxHeightRecyclerView;

/**
 * Every public field is final and set once in the constructor, so each keeps pointing at the same
 * view object for the life of the binding.
 */
public final class FragmentTurnoverBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final Button btnEditBank;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final MaxHeightRecyclerView cardRecyclerView;

  /**
   * cardTitle is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cardTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton imgbtnClose;

  @NonNull
  public final AdvancedNestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlBoxBalance;

  @NonNull
  public final TextView tvBalanceUnit;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvNoItem;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentTurnoverBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull Button btnEditBank,
      @NonNull FrameLayout cardContainer, @NonNull MaxHeightRecyclerView cardRecyclerView,
      @NonNull View cardTitle, @NonNull CardView cardView, @NonNull ImageButton imgbtnClose,
      @NonNull AdvancedNestedScrollView nestedScrollView, @NonNull RelativeLayout rlBoxBalance,
      @NonNull TextView tvBalanceUnit, @NonNull TextView tvBalanceValue, @NonNull TextView tvNoItem,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnEditBank = btnEditBank;
    this.cardContainer = cardContainer;
    this.cardRecyclerView = cardRecyclerView;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.imgbtnClose = imgbtnClose;
    this.nestedScrollView = nestedScrollView;
    this.rlBoxBalance = rlBoxBalance;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvBalanceValue = tvBalanceValue;
    this.tvNoItem = tvNoItem;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return the parent rather than
    // the new root, and bind would then cast and search the wrong view; attaching is done
    // separately below instead.
    View root = inflater.inflate(R.layout.fragment_turnover, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurnoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // findChildViewById searches the descendants of rootView, so a view is found only if it sits
      // somewhere below the root.
      CoordinatorLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_edit_bank;
      Button btnEditBank = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBank == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_recycler_view;
      MaxHeightRecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.card_title;
      View cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      AdvancedNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_box_balance;
      RelativeLayout rlBoxBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlBoxBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_unit;
      TextView tvBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_no_item;
      TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentTurnoverBinding((RelativeLayout) rootView, bottomSheet, btnEditBank,
          cardContainer, cardRecyclerView, cardTitle, cardView, imgbtnClose, nestedScrollView,
          rlBoxBalance, tvBalanceUnit, tvBalanceValue, tvNoItem, tvPageTitle);
    }
    // id still holds the last id assigned, which is the one that failed; for example, with
    // btn_edit_bank and tv_no_item both absent, the block stops at btn_edit_bank, so its resource
    // name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets bind and both inflate overloads keep their @NonNull
    // result promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
