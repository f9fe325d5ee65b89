package com.renbenex.renbenex.ui.stores.samsclub;

public interface StorefFragment_GeneratedInjector {
  void injectStorefFragment(StorefFragment storefFragment);
}
