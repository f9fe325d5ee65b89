package com.renbenex.renbenex.ui.viewmodels;

import com.renbenex.renbenex.repository.StoreLocationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the StoreLocationRepo provider, so every get() call builds a new
 * StoreLocationViewModel from a fresh lookup.
 */
public final class StoreLocationViewModel_Factory implements Factory<StoreLocationViewModel> {
  private final Provider<StoreLocationRepo> storeLocationRepoProvider;

  public StoreLocationViewModel_Factory(Provider<StoreLocationRepo> storeLocationRepoProvider) {
    this.storeLocationRepoProvider = storeLocationRepoProvider;
  }

  @Override
  public StoreLocationViewModel get() {
    return newInstance(storeLocationRepoProvider.get());
  }

  public static StoreLocationViewModel_Factory create(
      Provider<StoreLocationRepo> storeLocationRepoProvider) {
    return new StoreLocationViewModel_Factory(storeLocationRepoProvider);
  }

  /**
   * Builds from a repository already at hand and skips the provider.
   */
  public static StoreLocationViewModel newInstance(StoreLocationRepo storeLocationRepo) {
    return new StoreLocationViewModel(storeLocationRepo);
  }
}
