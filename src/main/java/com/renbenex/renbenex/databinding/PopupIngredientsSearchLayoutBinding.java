/*
 * Binds the ingredients search popup, whose root is a CoordinatorLayout holding a ProgressBar and
 * a RecyclerView. bind treats the root itself as the coordinatorLayout field, so only the two
 * children are looked up by id. The result exposes the root twice, through getRoot and through
 * coordinatorLayout.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class PopupIngredientsSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvPopupSearchDialog;

  private PopupIngredientsSearchLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView rvPopupSearchDialog) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.progressBar2 = progressBar2;
    this.rvPopupSearchDialog = rvPopupSearchDialog;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIngredientsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIngredientsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_ingredients_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIngredientsSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a CoordinatorLayout therefore throws
      // ClassCastException at once, before id is assigned.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // progressBar2 is checked before rv_popup_search_dialog. When both are absent, the message
      // reports progressBar2, the first one tried.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rv_popup_search_dialog;
      RecyclerView rvPopupSearchDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupSearchDialog == null) {
        break missingId;
      }

      // rootView is cast again to the same type, so the coordinatorLayout and rootView fields
      // point at one object.
      return new PopupIngredientsSearchLayoutBinding((CoordinatorLayout) rootView,
          coordinatorLayout, progressBar2, rvPopupSearchDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
