/*
 * Binds the food_item_with_favorite_icon layout, a CardView root, to four typed children: two
 * image views, ivFavoriteFoodItem and ivFood, and two text views, ivId and ivTitle. Both inflate
 * overloads inflate the layout and pass the root to bind, which resolves the children in order and
 * constructs the instance only when none is missing, so every field of a returned object is
 * non-null.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class FoodItemWithFavoriteIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivFavoriteFoodItem;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView ivId;

  @NonNull
  public final TextView ivTitle;

  private FoodItemWithFavoriteIconBinding(@NonNull CardView rootView,
      @NonNull ImageView ivFavoriteFoodItem, @NonNull ImageView ivFood, @NonNull TextView ivId,
      @NonNull TextView ivTitle) {
    this.rootView = rootView;
    this.ivFavoriteFoodItem = ivFavoriteFoodItem;
    this.ivFood = ivFood;
    this.ivId = ivId;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodItemWithFavoriteIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodItemWithFavoriteIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and calling it with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.food_item_with_favorite_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodItemWithFavoriteIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_favorite_food_item is checked first, so a view lacking both it and iv_food reports
      // iv_favorite_food_item only.
      id = R.id.iv_favorite_food_item;
      ImageView ivFavoriteFoodItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteFoodItem == null) {
        break missingId;
      }

      id = R.id.iv_food;
      ImageView ivFood = ViewBindings.findChildViewById(rootView, id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.iv_id;
      TextView ivId = ViewBindings.findChildViewById(rootView, id);
      if (ivId == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException once all four
      // lookups pass.
      return new FoodItemWithFavoriteIconBinding((CardView) rootView, ivFavoriteFoodItem, ivFood,
          ivId, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
