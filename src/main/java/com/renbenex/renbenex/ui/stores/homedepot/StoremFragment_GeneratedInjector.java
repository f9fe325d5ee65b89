package com.renbenex.renbenex.ui.stores.homedepot;

public interface StoremFragment_GeneratedInjector {
  void injectStoremFragment(StoremFragment storemFragment);
}
