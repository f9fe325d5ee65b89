/*
 * Binds the activity_detail layout, a CoordinatorLayout root with an ad view, an add-to-cart
 * button, an image, a bottom navigation bar and three text views, to typed public fields. Both
 * inflate overloads build the tree and pass its root to bind, which looks up each child by id in
 * field order and either builds the binding or throws on the first missing id. The
 * coordinatorLayout field is not looked up but taken from the root, so it and getRoot() return the
 * same view.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbenex.renbenex.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageViewDetail;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final TextView textViewCreatorDetail;

  @NonNull
  public final TextView textViewLikeDetail;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Reachable only from bind, after every child view has passed its null check.
   */
  private ActivityDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull Button btnAddToCart, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView imageViewDetail, @NonNull BottomNavigationView navigation,
      @NonNull TextView textViewCreatorDetail, @NonNull TextView textViewLikeDetail,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnAddToCart = btnAddToCart;
    this.coordinatorLayout = coordinatorLayout;
    this.imageViewDetail = imageViewDetail;
    this.navigation = navigation;
    this.textViewCreatorDetail = textViewCreatorDetail;
    this.textViewLikeDetail = textViewLikeDetail;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the result has no parent until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind needs;
    // attaching happens through addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: with both text_view_creator_detail and tv_store_name missing,
    // the lookup stops at text_view_creator_detail and only that id is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      // Cast rather than searched for; a root of another type throws ClassCastException at this
      // point, after adView and btnAddToCart were already found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.image_view_detail;
      ImageView imageViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDetail == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.text_view_creator_detail;
      TextView textViewCreatorDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatorDetail == null) {
        break missingId;
      }

      id = R.id.text_view_like_detail;
      TextView textViewLikeDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above, so rootView and coordinatorLayout hold
      // the same object.
      return new ActivityDetailBinding((CoordinatorLayout) rootView, adView, btnAddToCart,
          coordinatorLayout, imageViewDetail, navigation, textViewCreatorDetail,
          textViewLikeDetail, tvStoreName);
    }
    // For example, a missing image_view_detail is reported as
    // "com.renbenex.renbenex:id/image_view_detail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
