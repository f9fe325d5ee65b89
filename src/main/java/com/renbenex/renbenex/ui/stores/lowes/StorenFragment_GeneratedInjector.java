package com.renbenex.renbenex.ui.stores.lowes;

public interface StorenFragment_GeneratedInjector {
  void injectStorenFragment(StorenFragment storenFragment);
}
