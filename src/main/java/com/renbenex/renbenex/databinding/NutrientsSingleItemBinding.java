/*
 * Holds the two text views of the nutrients_single_item layout, one for a nutrient's name and one
 * for its amount, under a LinearLayout root. Inflation and binding both flow into bind. bind
 * resolves the amount view first and then the name view, so when both are absent the error names
 * the amount view.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class NutrientsSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNutrientAmount;

  @NonNull
  public final TextView tvNutrientName;

  private NutrientsSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNutrientAmount, @NonNull TextView tvNutrientName) {
    this.rootView = rootView;
    this.tvNutrientAmount = tvNutrientAmount;
    this.tvNutrientName = tvNutrientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutrientsSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root's layout params come only from the layout
    // itself, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutrientsSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; because attachToRoot is false here, the
    // inflater returns the layout's own root rather than the parent, and that root is what bind
    // receives.
    View root = inflater.inflate(R.layout.nutrients_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutrientsSingleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_nutrient_amount;
      TextView tvNutrientAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientAmount == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_name;
      TextView tvNutrientName = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientName == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, so the holder never carries a null field; the cast
      // requires a LinearLayout top element.
      return new NutrientsSingleItemBinding((LinearLayout) rootView, tvNutrientAmount,
          tvNutrientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
