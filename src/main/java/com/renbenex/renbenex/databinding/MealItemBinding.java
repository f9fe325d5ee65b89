/*
 * Binds the views of the meal_item layout to typed fields: a LinearLayoutCompat root plus a
 * button, three text views, an image view and a plain view. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up each child by id in a fixed order. It either returns a
 * holder with all six references or throws, naming the first id it could not find. Instances never
 * change once built, and getRoot returns the same root that was passed in.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class MealItemBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; bind casts to this type, so the layout's top element must
   * be a LinearLayoutCompat or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button healthBtn;

  @NonNull
  public final TextView mealCategory;

  @NonNull
  public final TextView mealId;

  @NonNull
  public final ImageView mealImage;

  @NonNull
  public final TextView mealName;

  @NonNull
  public final View view;

  private MealItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button healthBtn,
      @NonNull TextView mealCategory, @NonNull TextView mealId, @NonNull ImageView mealImage,
      @NonNull TextView mealName, @NonNull View view) {
    this.rootView = rootView;
    this.healthBtn = healthBtn;
    this.mealCategory = mealCategory;
    this.mealId = mealId;
    this.mealImage = mealImage;
    this.mealName = mealName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is a
    // separate step below, so attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.meal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.healthBtn;
      // findChildViewById searches the root's descendants; null here means no view with this id
      // exists under the root.
      Button healthBtn = ViewBindings.findChildViewById(rootView, id);
      if (healthBtn == null) {
        break missingId;
      }

      id = R.id.meal_category;
      TextView mealCategory = ViewBindings.findChildViewById(rootView, id);
      if (mealCategory == null) {
        break missingId;
      }

      id = R.id.meal_id;
      TextView mealId = ViewBindings.findChildViewById(rootView, id);
      if (mealId == null) {
        break missingId;
      }

      id = R.id.meal_image;
      ImageView mealImage = ViewBindings.findChildViewById(rootView, id);
      if (mealImage == null) {
        break missingId;
      }

      id = R.id.meal_name;
      TextView mealName = ViewBindings.findChildViewById(rootView, id);
      if (mealName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new MealItemBinding((LinearLayoutCompat) rootView, healthBtn, mealCategory, mealId,
          mealImage, mealName, view);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // missing view, e.g. the meal_name resource when the first four lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
