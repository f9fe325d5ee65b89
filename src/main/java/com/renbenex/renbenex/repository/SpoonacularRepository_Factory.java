package com.renbenex.renbenex.repository;

import com.renbenex.renbenex.data.network.services.SpoonacularRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpoonacularRepository_Factory implements Factory<SpoonacularRepository> {
  private final Provider<SpoonacularRetrofitService> spoonacularApiProvider;

  public SpoonacularRepository_Factory(
      Provider<SpoonacularRetrofitService> spoonacularApiProvider) {
    this.spoonacularApiProvider = spoonacularApiProvider;
  }

  @Override
  public SpoonacularRepository get() {
    // The service is taken from the provider each time, so every repository gets whatever instance
    // the provider's scope yields.
    return newInstance(spoonacularApiProvider.get());
  }

  public static SpoonacularRepository_Factory create(
      Provider<SpoonacularRetrofitService> spoonacularApiProvider) {
    return new SpoonacularRepository_Factory(spoonacularApiProvider);
  }

  /**
   * This builds a repository directly from a service instance and skips the provider.
   */
  public static SpoonacularRepository newInstance(SpoonacularRetrofitService spoonacularApi) {
    return new SpoonacularRepository(spoonacularApi);
  }
}
