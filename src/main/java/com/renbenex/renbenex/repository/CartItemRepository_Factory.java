package com.renbenex.renbenex.repository;

import com.renbenex.renbenex.data.local.room.daos.CartItemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartItemRepository_Factory implements Factory<CartItemRepository> {
  private final Provider<CartItemDao> cartItemDaoProvider;

  public CartItemRepository_Factory(Provider<CartItemDao> cartItemDaoProvider) {
    this.cartItemDaoProvider = cartItemDaoProvider;
  }

  @Override
  public CartItemRepository get() {
    // Each get() builds a new CartItemRepository. The dao comes from the provider at that moment,
    // not at construction.
    return newInstance(cartItemDaoProvider.get());
  }

  public static CartItemRepository_Factory create(Provider<CartItemDao> cartItemDaoProvider) {
    return new CartItemRepository_Factory(cartItemDaoProvider);
  }

  /**
   * This wraps the given dao as is, without checking it.
   */
  public static CartItemRepository newInstance(CartItemDao cartItemDao) {
    return new CartItemRepository(cartItemDao);
  }
}
