package com.renbenex.renbenex.ui.stores.safeway;

public interface StoreqFragment_GeneratedInjector {
  void injectStoreqFragment(StoreqFragment storeqFragment);
}
