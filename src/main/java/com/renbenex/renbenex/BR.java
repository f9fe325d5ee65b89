package com.renbenex.renbenex;

/**
 * Stands in for the BR class the data-binding compiler generates. locationViewModel is 1, the id
 * PopupChangeStoreBindingImpl hard-codes.
 */
public class BR {
  public static final int _all = 0;

  public static final int locationViewModel = 1;
}
