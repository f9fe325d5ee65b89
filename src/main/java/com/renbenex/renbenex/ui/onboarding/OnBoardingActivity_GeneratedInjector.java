package com.renbenex.renbenex.ui.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of OnBoardingActivity.
   */
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
