package com.renbenex.renbenex.ui.viewmodels;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the DataStore provider, so every get() call builds a new AppiumViewModel.
 */
public final class AppiumViewModel_Factory implements Factory<AppiumViewModel> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppiumViewModel_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppiumViewModel get() {
    return newInstance(dataStoreProvider.get());
  }

  public static AppiumViewModel_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppiumViewModel_Factory(dataStoreProvider);
  }

  /**
   * Builds from a DataStore already at hand and skips the provider.
   */
  public static AppiumViewModel newInstance(DataStore<Preferences> dataStore) {
    return new AppiumViewModel(dataStore);
  }
}
