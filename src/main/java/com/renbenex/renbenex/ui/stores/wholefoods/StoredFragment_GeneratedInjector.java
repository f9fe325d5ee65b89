package com.renbenex.renbenex.ui.stores.wholefoods;

public interface StoredFragment_GeneratedInjector {
  void injectStoredFragment(StoredFragment storedFragment);
}
