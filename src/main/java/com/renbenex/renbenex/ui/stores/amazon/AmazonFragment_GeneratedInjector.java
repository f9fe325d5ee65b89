package com.renbenex.renbenex.ui.stores.amazon;

public interface AmazonFragment_GeneratedInjector {
  void injectAmazonFragment(AmazonFragment amazonFragment);
}
