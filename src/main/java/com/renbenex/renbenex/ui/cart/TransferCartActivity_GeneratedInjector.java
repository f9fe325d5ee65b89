package com.renbenex.renbenex.ui.cart;

public interface TransferCartActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of TransferCartActivity.
   */
  void injectTransferCartActivity(TransferCartActivity transferCartActivity);
}
