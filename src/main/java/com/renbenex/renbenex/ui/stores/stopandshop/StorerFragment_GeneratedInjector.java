package com.renbenex.renbenex.ui.stores.stopandshop;

public interface StorerFragment_GeneratedInjector {
  void injectStorerFragment(StorerFragment storerFragment);
}
