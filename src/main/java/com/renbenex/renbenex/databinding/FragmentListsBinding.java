/*
 * Binds the fragment_lists layout to typed fields. inflate loads that layout, can add it to a
 * parent, and passes its root to bind. bind finds each required child by id and calls the private
 * constructor only after every lookup succeeds. The first child that is not found ends binding
 * with a NullPointerException naming that id, so a built binding never holds a null view. The root
 * must be a CoordinatorLayout, because bind casts it and also exposes it as a second field.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class FragmentListsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout llTotal;

  /**
   * This is the same object as rootView, not a child: bind assigns the cast root to it instead of
   * searching for it.
   */
  @NonNull
  public final CoordinatorLayout parentCoordinatorLayout;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TextView tvCartItemsCombinedTotalCost;

  @NonNull
  public final TextView tvCombinedCartItems;

  @NonNull
  public final TextView tvItemsTotal;

  @NonNull
  public final TextView tvNotifyNoItemInCart;

  @NonNull
  public final TextView tvSubtotalsTitle;

  private FragmentListsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout llTotal, @NonNull CoordinatorLayout parentCoordinatorLayout,
      @NonNull RecyclerView rvCart, @NonNull TextView tvCartItemsCombinedTotalCost,
      @NonNull TextView tvCombinedCartItems, @NonNull TextView tvItemsTotal,
      @NonNull TextView tvNotifyNoItemInCart, @NonNull TextView tvSubtotalsTitle) {
    this.rootView = rootView;
    this.llTotal = llTotal;
    this.parentCoordinatorLayout = parentCoordinatorLayout;
    this.rvCart = rvCart;
    this.tvCartItemsCombinedTotalCost = tvCartItemsCombinedTotalCost;
    this.tvCombinedCartItems = tvCombinedCartItems;
    this.tvItemsTotal = tvItemsTotal;
    this.tvNotifyNoItemInCart = tvNotifyNoItemInCart;
    this.tvSubtotalsTitle = tvSubtotalsTitle;
  }

  /**
   * Returns the root that bind received, so callers reach the whole inflated tree through it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout parameters.
    // The addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id it wanted. For
    // example, if rv_cart is absent, ll_total has already matched, id equals R.id.rv_cart, and
    // control skips the constructor.
    missingId: {
      id = R.id.ll_total;
      ConstraintLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      // The root carries this field's view itself, so it is cast rather than looked up among the
      // children. A root of any other type throws ClassCastException here.
      CoordinatorLayout parentCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.rv_cart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.tv_cart_items_combined_total_cost;
      TextView tvCartItemsCombinedTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemsCombinedTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_combined_cart_items;
      TextView tvCombinedCartItems = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinedCartItems == null) {
        break missingId;
      }

      id = R.id.tv_items_total;
      TextView tvItemsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsTotal == null) {
        break missingId;
      }

      id = R.id.tv_notify_no_item_in_cart;
      TextView tvNotifyNoItemInCart = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyNoItemInCart == null) {
        break missingId;
      }

      id = R.id.tv_subtotals_title;
      TextView tvSubtotalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalsTitle == null) {
        break missingId;
      }

      return new FragmentListsBinding((CoordinatorLayout) rootView, llTotal,
          parentCoordinatorLayout, rvCart, tvCartItemsCombinedTotalCost, tvCombinedCartItems,
          tvItemsTotal, tvNotifyNoItemInCart, tvSubtotalsTitle);
    }
    // getResourceName turns the int id left by the failed lookup into its package:id/name string,
    // such as one ending in id/rv_cart, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
