/*
 * Builds RecipeViewModel objects from three dependencies: the recipe repository, the stores
 * repository and feature storage. The factory keeps one provider for each. On every get call it
 * resolves all three and passes them, in constructor order, to newInstance. The static create
 * overloads accept either Dagger or javax.inject providers. Code that already holds the three
 * objects can call newInstance directly.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.stores.repos.StoresRepository;

public final class RecipeViewModel_Factory implements Factory<RecipeViewModel> {
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  public RecipeViewModel_Factory(Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.featureStorageProvider = featureStorageProvider;
  }

  @Override
  public RecipeViewModel get() {
    // The providers are called left to right (recipes, then stores, then feature storage). Each
    // get builds a new view model.
    return newInstance(recipesRepositoryProvider.get(), storesRepositoryProvider.get(), featureStorageProvider.get());
  }

  public static RecipeViewModel_Factory create(
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider) {
    // Each javax.inject provider is wrapped before it is stored, so get behaves the same whichever
    // overload built the factory.
    return new RecipeViewModel_Factory(Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(featureStorageProvider));
  }

  public static RecipeViewModel_Factory create(Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    return new RecipeViewModel_Factory(recipesRepositoryProvider, storesRepositoryProvider, featureStorageProvider);
  }

  /**
   * This calls the constructor with no provider involved, keeping the argument order recipes,
   * stores, feature storage.
   */
  public static RecipeViewModel newInstance(RecipeRepository recipesRepository,
      StoresRepository storesRepository, FeatureStorage featureStorage) {
    return new RecipeViewModel(recipesRepository, storesRepository, featureStorage);
  }
}
