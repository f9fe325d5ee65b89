/*
 * Binds the single_search_rv_item layout to a Button, an ImageView and two TextViews found by id
 * under a LinearLayoutCompat root. Both inflate overloads end in bind, which searches for the four
 * children in a fixed order. It stops at the first one missing and names it in a
 * NullPointerException. The fields are final and set once by the private constructor, so a binding
 * always refers to the views of the tree it was built from.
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

public final class SingleSearchRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is assigned once, from the view bind found, so none is null once a binding
   * exists.
   */
  @NonNull
  public final Button btnIngredientsSearchAddToCart;

  @NonNull
  public final ImageView ivIngredientSearch;

  @NonNull
  public final TextView tvIngredientSearchAmount;

  @NonNull
  public final TextView tvIngredientSearchName;

  private SingleSearchRvItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnIngredientsSearchAddToCart, @NonNull ImageView ivIngredientSearch,
      @NonNull TextView tvIngredientSearchAmount, @NonNull TextView tvIngredientSearchName) {
    this.rootView = rootView;
    this.btnIngredientsSearchAddToCart = btnIngredientsSearchAddToCart;
    this.ivIngredientSearch = ivIngredientSearch;
    this.tvIngredientSearchAmount = tvIngredientSearchAmount;
    this.tvIngredientSearchName = tvIngredientSearchName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with no container and no attaching, so the returned root has no parent.
   */
  @NonNull
  public static SingleSearchRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSearchRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root. With attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.single_search_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSearchRvItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_ingredients_search_add_to_cart;
      // ViewBindings.findChildViewById returns null when no view under rootView has this id. Its
      // generic return type lets the result be assigned as a Button without an explicit cast.
      Button btnIngredientsSearchAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnIngredientsSearchAddToCart == null) {
        break missingId;
      }

      id = R.id.iv_ingredient_search;
      ImageView ivIngredientSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIngredientSearch == null) {
        break missingId;
      }

      id = R.id.tv_ingredient_search_amount;
      TextView tvIngredientSearchAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredientSearchAmount == null) {
        break missingId;
      }

      id = R.id.tv_ingredient_search_name;
      TextView tvIngredientSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredientSearchName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new SingleSearchRvItemBinding((LinearLayoutCompat) rootView,
          btnIngredientsSearchAddToCart, ivIngredientSearch, tvIngredientSearchAmount,
          tvIngredientSearchName);
    }
    // Example: if the button and image exist but tv_ingredient_search_amount does not, id is
    // R.id.tv_ingredient_search_amount here. tv_ingredient_search_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
