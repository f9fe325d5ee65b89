package com.renbenex.renbenex.ui.viewmodels;

import com.renbenex.renbenex.repository.StoreSelectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the StoreSelectionRepository provider, so every get() call builds a new
 * SelectionStoreViewModel from a fresh lookup.
 */
public final class SelectionStoreViewModel_Factory implements Factory<SelectionStoreViewModel> {
  private final Provider<StoreSelectionRepository> storeSelectionRepositoryProvider;

  public SelectionStoreViewModel_Factory(
      Provider<StoreSelectionRepository> storeSelectionRepositoryProvider) {
    this.storeSelectionRepositoryProvider = storeSelectionRepositoryProvider;
  }

  @Override
  public SelectionStoreViewModel get() {
    return newInstance(storeSelectionRepositoryProvider.get());
  }

  public static SelectionStoreViewModel_Factory create(
      Provider<StoreSelectionRepository> storeSelectionRepositoryProvider) {
    return new SelectionStoreViewModel_Factory(storeSelectionRepositoryProvider);
  }

  /**
   * Builds from a repository already at hand and skips the provider.
   */
  public static SelectionStoreViewModel newInstance(
      StoreSelectionRepository storeSelectionRepository) {
    return new SelectionStoreViewModel(storeSelectionRepository);
  }
}
