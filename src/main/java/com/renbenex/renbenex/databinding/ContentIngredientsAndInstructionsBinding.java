/*
 * Gives typed access to the ten required child views of the content_ingredients_and_instructions
 * layout, whose root is a NestedScrollView. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout and hand the root to bind, or calls bind on a view it
 * already has. bind resolves each child by id in turn and builds the object only if all ten exist;
 * otherwise it throws, so no partly filled binding can be created. The fields are public and
 * final, assigned once in the private constructor.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class ContentIngredientsAndInstructionsBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout; getRoot returns it, and it is the view that was
   * passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAddToMealPlanner;

  @NonNull
  public final ConstraintLayout headerContraintLayout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutIngredientsAndSteps;

  @NonNull
  public final RecyclerView rvIngredients;

  @NonNull
  public final RecyclerView rvNutritionalValue;

  @NonNull
  public final RecyclerView rvPreparation;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvHeaderTitle;

  private ContentIngredientsAndInstructionsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnAddToMealPlanner, @NonNull ConstraintLayout headerContraintLayout,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutIngredientsAndSteps,
      @NonNull RecyclerView rvIngredients, @NonNull RecyclerView rvNutritionalValue,
      @NonNull RecyclerView rvPreparation, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnAddToMealPlanner = btnAddToMealPlanner;
    this.headerContraintLayout = headerContraintLayout;
    this.ivHeader = ivHeader;
    this.layoutIngredientsAndSteps = layoutIngredientsAndSteps;
    this.rvIngredients = rvIngredients;
    this.rvNutritionalValue = rvNutritionalValue;
    this.rvPreparation = rvPreparation;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIngredientsAndInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // container-derived layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIngredientsAndInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done by the addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_ingredients_and_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIngredientsAndInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the one that failed:
      // with btn_add_to_meal_planner present and iv_header missing, the block stops at the third
      // check and the message names iv_header, even if later views are also absent.
      id = R.id.btn_add_to_meal_planner;
      Button btnAddToMealPlanner = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToMealPlanner == null) {
        break missingId;
      }

      id = R.id.header_contraint_layout;
      ConstraintLayout headerContraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_ingredients_and_steps;
      LinearLayout layoutIngredientsAndSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutIngredientsAndSteps == null) {
        break missingId;
      }

      id = R.id.rv_ingredients;
      RecyclerView rvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredients == null) {
        break missingId;
      }

      id = R.id.rv_nutritional_value;
      RecyclerView rvNutritionalValue = ViewBindings.findChildViewById(rootView, id);
      if (rvNutritionalValue == null) {
        break missingId;
      }

      id = R.id.rv_preparation;
      RecyclerView rvPreparation = ViewBindings.findChildViewById(rootView, id);
      if (rvPreparation == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views; the cast then requires the root to be a
      // NestedScrollView, else ClassCastException is thrown.
      return new ContentIngredientsAndInstructionsBinding((NestedScrollView) rootView,
          btnAddToMealPlanner, headerContraintLayout, ivHeader, layoutIngredientsAndSteps,
          rvIngredients, rvNutritionalValue, rvPreparation, textView4, textView6, tvHeaderTitle);
    }
    // getResourceName converts the saved integer id into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
