package com.renbenex.renbenex.ui.stores.amazon;

import android.app.Application;

import com.renbenex.renbenex.repository.AmazonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, not instances, so every get() call builds a new AmazonViewModel.
 */
public final class AmazonViewModel_Factory implements Factory<AmazonViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AmazonRepository> amazonRepositoryProvider;

  public AmazonViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AmazonRepository> amazonRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.amazonRepositoryProvider = amazonRepositoryProvider;
  }

  @Override
  public AmazonViewModel get() {
    // Both providers are resolved at call time. The order must match the constructor: application
    // first, then repository.
    return newInstance(applicationProvider.get(), amazonRepositoryProvider.get());
  }

  public static AmazonViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AmazonRepository> amazonRepositoryProvider) {
    return new AmazonViewModel_Factory(applicationProvider, amazonRepositoryProvider);
  }

  /**
   * Skips the providers and passes the given dependencies straight to the constructor.
   */
  public static AmazonViewModel newInstance(Application application,
      AmazonRepository amazonRepository) {
    return new AmazonViewModel(application, amazonRepository);
  }
}
