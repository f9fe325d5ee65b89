package com.renbenex.renbenex.ui.viewmodels;

import com.renbenex.renbenex.repository.CartItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the repository provider, so every get() call builds a new CartFeatureViewModel from a
 * fresh lookup.
 */
public final class CartFeatureViewModel_Factory implements Factory<CartFeatureViewModel> {
  private final Provider<CartItemRepository> cartItemRepositoryProvider;

  public CartFeatureViewModel_Factory(Provider<CartItemRepository> cartItemRepositoryProvider) {
    this.cartItemRepositoryProvider = cartItemRepositoryProvider;
  }

  @Override
  public CartFeatureViewModel get() {
    return newInstance(cartItemRepositoryProvider.get());
  }

  public static CartFeatureViewModel_Factory create(
      Provider<CartItemRepository> cartItemRepositoryProvider) {
    return new CartFeatureViewModel_Factory(cartItemRepositoryProvider);
  }

  /**
   * Builds from a repository already at hand and skips the provider.
   */
  public static CartFeatureViewModel newInstance(CartItemRepository cartItemRepository) {
    return new CartFeatureViewModel(cartItemRepository);
  }
}
