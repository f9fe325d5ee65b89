/*
 * Gives typed access to the views of the single_ingredients_search_item layout. Both inflate
 * overloads build the view tree and hand its root to bind, which finds a RecyclerView and then a
 * TextView by id. If either is absent, bind throws with the missing view's resource name.
 * Otherwise it returns a binding holding the root, cast to LinearLayoutCompat, and both children
 * as final fields, so the lookups run once per binding.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

/**
 * This is Single ingredients search item binding
 */
public final class SingleIngredientsSearchItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayoutCompat, so the layout's top
   * element must be that type or ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvIngredientsSearchTopThreeItems;

  @NonNull
  public final TextView tvIngredientSearchStoreName;

  private SingleIngredientsSearchItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvIngredientsSearchTopThreeItems,
      @NonNull TextView tvIngredientSearchStoreName) {
    this.rootView = rootView;
    this.rvIngredientsSearchTopThreeItems = rvIngredientsSearchTopThreeItems;
    this.tvIngredientSearchStoreName = tvIngredientSearchStoreName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no container, the root stays unattached and gets
   * no layout params from a parent.
   */
  @NonNull
  public static SingleIngredientsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleIngredientsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done by hand below, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.single_ingredients_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleIngredientsSearchItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_ingredients_search_top_three_items;
      RecyclerView rvIngredientsSearchTopThreeItems = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredientsSearchTopThreeItems == null) {
        break missingId;
      }

      id = R.id.tv_ingredient_search_store_name;
      TextView tvIngredientSearchStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvIngredientSearchStoreName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast only now, so a wrong root type
      // fails after the children were found.
      return new SingleIngredientsSearchItemBinding((LinearLayoutCompat) rootView,
          rvIngredientsSearchTopThreeItems, tvIngredientSearchStoreName);
    }
    // id still holds the last id tried. If the TextView is the missing one, getResourceName yields
    // a name of the form package:id/tv_ingredient_search_store_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
