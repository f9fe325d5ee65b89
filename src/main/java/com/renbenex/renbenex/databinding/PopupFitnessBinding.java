/*
 * Binds a popup layout whose root is a ConstraintLayout holding three Buttons, and exposes each
 * button as a public final field. The inflate overloads only create the view tree; bind does the
 * checking. bind requires all three buttons before the constructor runs, so a constructed binding
 * never holds a null button.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class PopupFitnessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button postAppleHealth;

  @NonNull
  public final Button postFitbit;

  @NonNull
  public final Button postSamsungHealth;

  private PopupFitnessBinding(@NonNull ConstraintLayout rootView, @NonNull Button postAppleHealth,
      @NonNull Button postFitbit, @NonNull Button postSamsungHealth) {
    this.rootView = rootView;
    this.postAppleHealth = postAppleHealth;
    this.postFitbit = postFitbit;
    this.postSamsungHealth = postSamsungHealth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root comes back detached from parent. Only the explicit addView below attaches
    // it.
    View root = inflater.inflate(R.layout.popup_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFitnessBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When the labeled block is left by break, the code
    // after it reads this value to know which view was absent.
    int id;
    missingId: {
      id = R.id.post_apple_health;
      Button postAppleHealth = ViewBindings.findChildViewById(rootView, id);
      if (postAppleHealth == null) {
        break missingId;
      }

      id = R.id.post_fitbit;
      Button postFitbit = ViewBindings.findChildViewById(rootView, id);
      if (postFitbit == null) {
        break missingId;
      }

      id = R.id.post_samsung_health;
      Button postSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (postSamsungHealth == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. rootView is cast to
      // ConstraintLayout, and any other root type fails here with ClassCastException.
      return new PopupFitnessBinding((ConstraintLayout) rootView, postAppleHealth, postFitbit,
          postSamsungHealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
