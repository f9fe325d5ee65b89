/*
 * Wraps the single_view_pager_item layout, a ConstraintLayout holding one ImageView, and exposes
 * that image as a typed field. inflate builds the tree and hands it to bind. bind finds the
 * ImageView by id and throws with the id's resource name if it is absent, or ClassCastException if
 * the root is not a ConstraintLayout.
 */
package com.renbenex.renbenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbenex.renbenex.R;

public final class SingleViewPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child bind resolves. It is non-null for any binding that was returned.
   */
  @NonNull
  public final ImageView ivOnboardingTip;

  private SingleViewPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOnboardingTip) {
    this.rootView = rootView;
    this.ivOnboardingTip = ivOnboardingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens below by hand, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.single_view_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleViewPagerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_onboarding_tip;
      ImageView ivOnboardingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingTip == null) {
        break missingId;
      }

      // Reached only if the ImageView was found.
      return new SingleViewPagerItemBinding((ConstraintLayout) rootView, ivOnboardingTip);
    }
    // With a single lookup, id is always R.id.iv_onboarding_tip at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
