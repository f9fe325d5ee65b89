package com.renbenex.renbenex.ui.cart;

public interface ListsFragment_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of ListsFragment.
   */
  void injectListsFragment(ListsFragment listsFragment);
}
