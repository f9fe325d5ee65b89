package com.renbenex.renbenex.ui.cart;

public interface CardDisplayActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of CardDisplayActivity.
   */
  void injectCardDisplayActivity(CardDisplayActivity cardDisplayActivity);
}
