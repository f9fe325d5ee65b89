/*
 * Binds the ingredient_single_item layout, whose ConstraintLayout root holds a button and two text
 * views. inflate loads it, can attach it to a parent, and passes the root to bind. bind looks up
 * the three children by id and builds the binding only when all of them are present. Otherwise it
 * throws a NullPointerException with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class IngredientSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIngredientsAddToCart;

  @NonNull
  public final TextView tvIngredientAmount;

  @NonNull
  public final TextView tvIngredientName;

  private IngredientSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIngredientsAddToCart, @NonNull TextView tvIngredientAmount,
      @NonNull TextView tvIngredientName) {
    this.rootView = rootView;
    this.btnIngredientsAddToCart = btnIngredientsAddToCart;
    this.tvIngredientAmount = tvIngredientAmount;
    this.tvIngredientName = tvIngredientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IngredientSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IngredientSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false for the inflater, so the parent only supplies layout parameters.
    // The manual addView attaches, and it requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ingredient_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IngredientSingleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If tv_ingredient_name is absent, the two earlier lookups succeed and id is left as
    // R.id.tv_ingredient_name. The break then jumps past the constructor to the exception.
    missingId: {
      id = R.id.btn_ingredients_add_to_cart;
      Button btnIngredientsAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnIngredientsAddToCart == null) {
        break missingId;
      }

      id = R.id.tv_ingredient_amount;
      TextView tvIngredientAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredientAmount == null) {
        break missingId;
      }

      id = R.id.tv_ingredient_name;
      TextView tvIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredientName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new IngredientSingleItemBinding((ConstraintLayout) rootView, btnIngredientsAddToCart,
          tvIngredientAmount, tvIngredientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
