package com.renbenex.renbenex.ui.stores.foodlion;

public interface StoresFragment_GeneratedInjector {
  void injectStoresFragment(StoresFragment storesFragment);
}
