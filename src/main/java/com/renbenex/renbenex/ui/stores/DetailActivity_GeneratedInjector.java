package com.renbenex.renbenex.ui.stores;

public interface DetailActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of DetailActivity.
   */
  void injectDetailActivity(DetailActivity detailActivity);
}
