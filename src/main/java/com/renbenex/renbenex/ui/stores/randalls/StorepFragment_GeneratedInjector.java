package com.renbenex.renbenex.ui.stores.randalls;

public interface StorepFragment_GeneratedInjector {
  void injectStorepFragment(StorepFragment storepFragment);
}
