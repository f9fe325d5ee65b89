package com.renbenex.renbenex.ui.stores.albertsons;

public interface StorejFragment_GeneratedInjector {
  void injectStorejFragment(StorejFragment storejFragment);
}
