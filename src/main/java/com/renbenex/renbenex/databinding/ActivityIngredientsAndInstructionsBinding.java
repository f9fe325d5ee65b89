/*
 * Binds the activity_ingredients_and_instructions layout, a CoordinatorLayout root with an ad
 * view, a bottom navigation bar and an included layout. Unlike the other fields, include holds a
 * nested ContentIngredientsAndInstructionsBinding, which bind builds from the included view before
 * checking navigation. inflate always routes through bind, so a returned binding has every field
 * set or construction fails.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renbenex.renbenex.R;

public final class ActivityIngredientsAndInstructionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding rather than a view, built from the view found under R.id.include.
   */
  @NonNull
  public final ContentIngredientsAndInstructionsBinding include;

  @NonNull
  public final BottomNavigationView navigation;

  private ActivityIngredientsAndInstructionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdView adView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ContentIngredientsAndInstructionsBinding include,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.adView = adView;
    this.coordinatorLayout = coordinatorLayout;
    this.include = include;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIngredientsAndInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIngredientsAndInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the layout root; addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ingredients_and_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIngredientsAndInstructionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, and done before include is checked, so a
      // root that is not a CoordinatorLayout throws ClassCastException before include or
      // navigation are sought.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the navigation lookup, so whatever the nested bind does with a bad included
      // layout happens before a missing navigation could be reported.
      ContentIngredientsAndInstructionsBinding binding_include = ContentIngredientsAndInstructionsBinding.bind(include);

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityIngredientsAndInstructionsBinding((CoordinatorLayout) rootView, adView,
          coordinatorLayout, binding_include, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
