package com.renbenex.renbenex.ui.stores.walgreens;

public interface WalgreensFragment_GeneratedInjector {
  void injectWalgreensFragment(WalgreensFragment walgreensFragment);
}
