/*
 * Binds one preparation step row: a LinearLayout root holding a title TextView and a description
 * TextView. Each call to inflate or bind creates a new binding over its own root, so every row
 * keeps its own pair of text views.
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

public final class PreparationSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStepDescription;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * Takes the description before the title, the same order bind looks them up. Swapping these two
   * same-typed TextView arguments would still compile but would bind the wrong views.
   */
  private PreparationSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStepDescription, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.tvStepDescription = tvStepDescription;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparationSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparationSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preparation_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparationSingleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_step_description is tried before tv_step_title, so a layout lacking both reports
      // tv_step_description.
      id = R.id.tv_step_description;
      TextView tvStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDescription == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      return new PreparationSingleItemBinding((LinearLayout) rootView, tvStepDescription,
          tvStepTitle);
    }
    // Turns the numeric id into its full resource name, so the exception names the view instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
