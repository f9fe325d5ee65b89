package com.renbenex.renbenex.ui.stores.hannaford;

public interface StoretFragment_GeneratedInjector {
  void injectStoretFragment(StoretFragment storetFragment);
}
