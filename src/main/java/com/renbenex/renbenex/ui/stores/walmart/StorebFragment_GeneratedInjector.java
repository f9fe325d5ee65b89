package com.renbenex.renbenex.ui.stores.walmart;

public interface StorebFragment_GeneratedInjector {
  void injectStorebFragment(StorebFragment storebFragment);
}
