/*
 * Binds the activity_card_display layout, a CoordinatorLayout root with an ad view, a bottom
 * navigation bar, a cart RecyclerView, four buttons, three ConstraintLayout sections and three
 * text views. inflate creates the view tree and hands it to bind, which fetches each child by id
 * in field order and stops at the first one missing, throwing with its resource name. Only bind
 * calls the private constructor, so a returned binding has all fourteen public view fields filled.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbenex.renbenex.R;

public final class ActivityCardDisplayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnChangeStore;

  @NonNull
  public final ConstraintLayout clSelfShop;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button homeDeliveryBtn;

  @NonNull
  public final ConstraintLayout llChangeStore;

  @NonNull
  public final ConstraintLayout llTotal;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final Button selfShopBtn;

  @NonNull
  public final Button storePickupBtn;

  @NonNull
  public final TextView tvCartItems;

  @NonNull
  public final TextView tvCartItemsTotalCost;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Takes the root and coordinatorLayout as separate arguments, although bind passes the same view
   * for both.
   */
  private ActivityCardDisplayBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull Button btnChangeStore, @NonNull ConstraintLayout clSelfShop,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button homeDeliveryBtn,
      @NonNull ConstraintLayout llChangeStore, @NonNull ConstraintLayout llTotal,
      @NonNull BottomNavigationView navigation, @NonNull RecyclerView rvCart,
      @NonNull Button selfShopBtn, @NonNull Button storePickupBtn, @NonNull TextView tvCartItems,
      @NonNull TextView tvCartItemsTotalCost, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnChangeStore = btnChangeStore;
    this.clSelfShop = clSelfShop;
    this.coordinatorLayout = coordinatorLayout;
    this.homeDeliveryBtn = homeDeliveryBtn;
    this.llChangeStore = llChangeStore;
    this.llTotal = llTotal;
    this.navigation = navigation;
    this.rvCart = rvCart;
    this.selfShopBtn = selfShopBtn;
    this.storePickupBtn = storePickupBtn;
    this.tvCartItems = tvCartItems;
    this.tvCartItemsTotalCost = tvCartItemsTotalCost;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root, which bind requires; the
    // addView below then performs any attach and is called on parent, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order: if rv_cart is missing, adView through navigation have been
    // found, id equals R.id.rv_cart, and the five views after it are never searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_change_store;
      Button btnChangeStore = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStore == null) {
        break missingId;
      }

      id = R.id.cl_self_shop;
      ConstraintLayout clSelfShop = ViewBindings.findChildViewById(rootView, id);
      if (clSelfShop == null) {
        break missingId;
      }

      // No lookup here: the coordinatorLayout field is the root, so this step cannot break out and
      // id keeps the previous value. If the root is not a CoordinatorLayout, this cast throws
      // ClassCastException before the later children are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.home_delivery_btn;
      Button homeDeliveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.ll_change_store;
      ConstraintLayout llChangeStore = ViewBindings.findChildViewById(rootView, id);
      if (llChangeStore == null) {
        break missingId;
      }

      id = R.id.ll_total;
      ConstraintLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rv_cart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.self_shop_btn;
      Button selfShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (selfShopBtn == null) {
        break missingId;
      }

      id = R.id.store_pickup_btn;
      Button storePickupBtn = ViewBindings.findChildViewById(rootView, id);
      if (storePickupBtn == null) {
        break missingId;
      }

      id = R.id.tv_cart_items;
      TextView tvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItems == null) {
        break missingId;
      }

      id = R.id.tv_cart_items_total_cost;
      TextView tvCartItemsTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemsTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // rootView is cast again here; that cast already succeeded above, so both fields receive the
      // same CoordinatorLayout.
      return new ActivityCardDisplayBinding((CoordinatorLayout) rootView, adView, btnChangeStore,
          clSelfShop, coordinatorLayout, homeDeliveryBtn, llChangeStore, llTotal, navigation,
          rvCart, selfShopBtn, storePickupBtn, tvCartItems, tvCartItemsTotalCost, tvStoreName);
    }
    // The resource name is clearer than the raw integer, e.g. "com.renbenex.renbenex:id/rv_cart" for
    // a missing cart list.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
