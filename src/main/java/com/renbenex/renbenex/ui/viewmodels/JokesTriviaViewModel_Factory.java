package com.renbenex.renbenex.ui.viewmodels;

import com.renbenex.renbenex.repository.SpoonacularRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the SpoonacularRepository provider, so every get() call builds a new
 * JokesTriviaViewModel from a fresh lookup.
 */
public final class JokesTriviaViewModel_Factory implements Factory<JokesTriviaViewModel> {
  private final Provider<SpoonacularRepository> spoonacularRepositoryProvider;

  public JokesTriviaViewModel_Factory(
      Provider<SpoonacularRepository> spoonacularRepositoryProvider) {
    this.spoonacularRepositoryProvider = spoonacularRepositoryProvider;
  }

  @Override
  public JokesTriviaViewModel get() {
    return newInstance(spoonacularRepositoryProvider.get());
  }

  public static JokesTriviaViewModel_Factory create(
      Provider<SpoonacularRepository> spoonacularRepositoryProvider) {
    return new JokesTriviaViewModel_Factory(spoonacularRepositoryProvider);
  }

  /**
   * Builds from a repository already at hand and skips the provider.
   */
  public static JokesTriviaViewModel newInstance(SpoonacularRepository spoonacularRepository) {
    return new JokesTriviaViewModel(spoonacularRepository);
  }
}
