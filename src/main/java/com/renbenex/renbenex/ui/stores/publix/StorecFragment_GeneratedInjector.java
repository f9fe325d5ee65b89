package com.renbenex.renbenex.ui.stores.publix;

public interface StorecFragment_GeneratedInjector {
  void injectStorecFragment(StorecFragment storecFragment);
}
