package com.renbenex.renbenex;

/**
 * Ids of the data-binding variables; locationViewModel is the variable of popup_change_store.
 */
public class BR {
  public static final int _all = 0;

  public static final int locationViewModel = 1;
}
