package com.renbenex.renbenex.ui.stores.bjswholesale;

public interface StoreeFragment_GeneratedInjector {
  void injectStoreeFragment(StoreeFragment storeeFragment);
}
