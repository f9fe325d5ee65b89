/*
 * Builds a typed holder for the splash layout, whose root is its only bound view. inflate turns
 * the layout into views and passes the root to bind, which checks it is non-null and casts it to
 * ConstraintLayout. No child lookup happens, so no view can be reported as missing.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renbenex.renbenex.R;

/**
 * Binds activity_splash_screen. Its only field is the root ConstraintLayout, which the splash
 * screen animates; getRoot() and constraintLayout return the same view.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a Java caller from passing null, so null is turned
    // into a named NullPointerException here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    // Both fields get the same object, so animating constraintLayout moves the whole screen.
    return new ActivitySplashScreenBinding((ConstraintLayout) rootView, constraintLayout);
  }
}
