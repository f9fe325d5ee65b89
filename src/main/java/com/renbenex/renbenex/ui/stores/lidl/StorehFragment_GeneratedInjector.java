package com.renbenex.renbenex.ui.stores.lidl;

public interface StorehFragment_GeneratedInjector {
  void injectStorehFragment(StorehFragment storehFragment);
}
