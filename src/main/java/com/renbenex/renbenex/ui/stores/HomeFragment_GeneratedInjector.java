package com.renbenex.renbenex.ui.stores;

public interface HomeFragment_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of HomeFragment.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
