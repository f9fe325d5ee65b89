package com.renbenex.renbenex.ui.stores.kroger;

public interface StoreaFragment_GeneratedInjector {
  void injectStoreaFragment(StoreaFragment storeaFragment);
}
