/*
 * Binds a search result item laid out in a LinearLayoutCompat with two ImageViews and two
 * TextViews: ivFavoriteFoodItem, searchItemImage, searchItemId and searchItemTitle. Both inflate
 * overloads end in bind. bind checks the four children in a set order and builds the binding only
 * when every one is present; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivFavoriteFoodItem;

  @NonNull
  public final TextView searchItemId;

  @NonNull
  public final ImageView searchItemImage;

  @NonNull
  public final TextView searchItemTitle;

  /**
   * ImageView and TextView parameters alternate. Swapping the two ImageViews or the two TextViews
   * would still compile, so bind must pass them in exactly this order.
   */
  private SearchItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivFavoriteFoodItem, @NonNull TextView searchItemId,
      @NonNull ImageView searchItemImage, @NonNull TextView searchItemTitle) {
    this.rootView = rootView;
    this.ivFavoriteFoodItem = ivFavoriteFoodItem;
    this.searchItemId = searchItemId;
    this.searchItemImage = searchItemImage;
    this.searchItemTitle = searchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters suited to that parent. Passing false keeps
    // parent from receiving the root until addView runs, if it is requested.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The favorite icon is looked up first. If the root has none of the four children, the
      // exception names iv_favorite_food_item and the other three are never searched.
      id = R.id.iv_favorite_food_item;
      ImageView ivFavoriteFoodItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteFoodItem == null) {
        break missingId;
      }

      id = R.id.search_item_id;
      TextView searchItemId = ViewBindings.findChildViewById(rootView, id);
      if (searchItemId == null) {
        break missingId;
      }

      id = R.id.search_item_image;
      ImageView searchItemImage = ViewBindings.findChildViewById(rootView, id);
      if (searchItemImage == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemTitle == null) {
        break missingId;
      }

      return new SearchItemBinding((LinearLayoutCompat) rootView, ivFavoriteFoodItem, searchItemId,
          searchItemImage, searchItemTitle);
    }
    // For example, a missing title reports "com.renbenex.renbenex:id/search_item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
