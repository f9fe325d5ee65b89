package com.renbenex.renbenex.ui.stores;

public interface MainActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of MainActivity.
   */
  void injectMainActivity(MainActivity mainActivity);
}
