/*
 * Gives onboarding code typed references to its pager, its tip markers and its navigation
 * controls, so it can drive them without repeated lookups. inflate builds the tree unattached,
 * adds it to the parent on request and passes it to bind. bind searches the root's subtree for
 * nine views in alphabetical id order and returns a binding only if it finds them all. Otherwise
 * it throws, naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renbenex.renbenex.R;

/**
 * Binds activity_onboarding: the tips pager, the five dot markers and the skip and next controls.
 * The pager id keeps the spelling view_pager_onboardng that the activity reads.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNextTip;

  @NonNull
  public final LinearLayout llPreviousTip;

  /**
   * The markers are typed as plain View, so code that reaches them gets only View methods unless
   * it casts.
   */
  @NonNull
  public final View onBoardingTipFive;

  @NonNull
  public final View onBoardingTipFour;

  @NonNull
  public final View onBoardingTipOne;

  @NonNull
  public final View onBoardingTipThree;

  @NonNull
  public final View onBoardingTipTwo;

  @NonNull
  public final TextView tvNextTip;

  @NonNull
  public final ViewPager2 viewPagerOnboardng;

  /**
   * The constructor is private: bind is its only caller, and only after all nine views have been
   * found.
   */
  private ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNextTip,
      @NonNull LinearLayout llPreviousTip, @NonNull View onBoardingTipFive,
      @NonNull View onBoardingTipFour, @NonNull View onBoardingTipOne,
      @NonNull View onBoardingTipThree, @NonNull View onBoardingTipTwo, @NonNull TextView tvNextTip,
      @NonNull ViewPager2 viewPagerOnboardng) {
    this.rootView = rootView;
    this.llNextTip = llNextTip;
    this.llPreviousTip = llPreviousTip;
    this.onBoardingTipFive = onBoardingTipFive;
    this.onBoardingTipFour = onBoardingTipFour;
    this.onBoardingTipOne = onBoardingTipOne;
    this.onBoardingTipThree = onBoardingTipThree;
    this.onBoardingTipTwo = onBoardingTipTwo;
    this.tvNextTip = tvNextTip;
    this.viewPagerOnboardng = viewPagerOnboardng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. The parent, if given,
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent throws NullPointerException
      // on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so break exits with the absent view's id. For example, if
    // on_boarding_tip_four is absent, the first three lookups pass, id stays
    // R.id.on_boarding_tip_four, and the error names it even if later views are absent too.
    missingId: {
      id = R.id.ll_next_tip;
      LinearLayout llNextTip = ViewBindings.findChildViewById(rootView, id);
      if (llNextTip == null) {
        break missingId;
      }

      id = R.id.ll_previous_tip;
      LinearLayout llPreviousTip = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousTip == null) {
        break missingId;
      }

      // The markers are looked up five, four, one, three, two, which is the alphabetical order of
      // their ids. When several are absent, the error names the first in that order, not the
      // lowest number.
      id = R.id.on_boarding_tip_five;
      View onBoardingTipFive = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTipFive == null) {
        break missingId;
      }

      id = R.id.on_boarding_tip_four;
      View onBoardingTipFour = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTipFour == null) {
        break missingId;
      }

      id = R.id.on_boarding_tip_one;
      View onBoardingTipOne = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTipOne == null) {
        break missingId;
      }

      id = R.id.on_boarding_tip_three;
      View onBoardingTipThree = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTipThree == null) {
        break missingId;
      }

      id = R.id.on_boarding_tip_two;
      View onBoardingTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTipTwo == null) {
        break missingId;
      }

      id = R.id.tv_next_tip;
      TextView tvNextTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTip == null) {
        break missingId;
      }

      id = R.id.view_pager_onboardng;
      ViewPager2 viewPagerOnboardng = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboardng == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityOnboardingBinding((LinearLayout) rootView, llNextTip, llPreviousTip,
          onBoardingTipFive, onBoardingTipFour, onBoardingTipOne, onBoardingTipThree,
          onBoardingTipTwo, tvNextTip, viewPagerOnboardng);
    }
    // The name comes back as package:type/entry, for example com.renbenex.renbenex:id/tv_next_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
