package com.renbenex.renbenex.ui.stores.giantfood;

public interface StorekFragment_GeneratedInjector {
  void injectStorekFragment(StorekFragment storekFragment);
}
