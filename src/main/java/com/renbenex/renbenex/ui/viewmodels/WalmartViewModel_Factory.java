package com.renbenex.renbenex.ui.viewmodels;

import com.renbenex.renbenex.repository.WalmartRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the WalmartRepo provider, so every get() call builds a new WalmartViewModel.
 */
public final class WalmartViewModel_Factory implements Factory<WalmartViewModel> {
  private final Provider<WalmartRepo> walmartRepoProvider;

  public WalmartViewModel_Factory(Provider<WalmartRepo> walmartRepoProvider) {
    this.walmartRepoProvider = walmartRepoProvider;
  }

  @Override
  public WalmartViewModel get() {
    return newInstance(walmartRepoProvider.get());
  }

  public static WalmartViewModel_Factory create(Provider<WalmartRepo> walmartRepoProvider) {
    return new WalmartViewModel_Factory(walmartRepoProvider);
  }

  /**
   * Builds from a WalmartRepo already at hand and skips the provider.
   */
  public static WalmartViewModel newInstance(WalmartRepo walmartRepo) {
    return new WalmartViewModel(walmartRepo);
  }
}
