/*
 * Binds the food_item layout to typed fields for an image view ivFood and text views ivId and
 * ivTitle under a LinearLayoutCompat root. It looks up the same three ids as ExampleItemBinding
 * but expects a different root type. Both inflate overloads end in bind, which builds the object
 * only when all three children exist.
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

public final class FoodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView ivId;

  @NonNull
  public final TextView ivTitle;

  private FoodItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivFood,
      @NonNull TextView ivId, @NonNull TextView ivTitle) {
    this.rootView = rootView;
    this.ivFood = ivFood;
    this.ivId = ivId;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the addView below attaches it.
    View root = inflater.inflate(R.layout.food_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If iv_food is missing, the block exits at once and later ids are never checked or
      // reported.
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

      // Reached only after all three lookups succeed; a root of any type other than
      // LinearLayoutCompat throws ClassCastException here.
      return new FoodItemBinding((LinearLayoutCompat) rootView, ivFood, ivId, ivTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
