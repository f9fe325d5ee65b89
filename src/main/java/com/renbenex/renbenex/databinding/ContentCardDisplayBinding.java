/*
 * Wraps an inflated content_card_display layout so callers reach its six required child views as
 * typed public fields instead of repeated id lookups. Both inflate overloads end in bind, and bind
 * is also the entry point for a view inflated elsewhere. bind looks up every child first and calls
 * the private constructor only when all are found, so any instance has all seven references
 * non-null and unchanging.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbenex.renbenex.R;

public final class ContentCardDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button homeDeliveryBtn;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final Button selfShopBtn;

  @NonNull
  public final Button storePickupBtn;

  private ContentCardDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Button homeDeliveryBtn, @NonNull BottomNavigationView navigation,
      @NonNull RecyclerView rvCart, @NonNull Button selfShopBtn, @NonNull Button storePickupBtn) {
    this.rootView = rootView;
    this.adView = adView;
    this.homeDeliveryBtn = homeDeliveryBtn;
    this.navigation = navigation;
    this.rvCart = rvCart;
    this.selfShopBtn = selfShopBtn;
    this.storePickupBtn = storePickupBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the addView below; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_card_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this fixed order: if adView and rv_cart are both absent, the error names
      // adView, since the block exits at the first failure.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.home_delivery_btn;
      Button homeDeliveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryBtn == null) {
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

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new ContentCardDisplayBinding((ConstraintLayout) rootView, adView, homeDeliveryBtn,
          navigation, rvCart, selfShopBtn, storePickupBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
