package com.renbenex.renbenex.ui.stores.target;

public interface StoregFragment_GeneratedInjector {
  void injectStoregFragment(StoregFragment storegFragment);
}
