/*
 * Builds SearchRecipeViewModel objects from the recipe repository, the stores repository and
 * feature storage. The factory holds one provider for each. Every get call resolves all three and
 * passes them, in constructor order, to newInstance. The create overloads accept Dagger or
 * javax.inject providers. Callers that already have the three objects can use newInstance directly
 * without any provider.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.stores.repos.StoresRepository;

public final class SearchRecipeViewModel_Factory implements Factory<SearchRecipeViewModel> {
  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  public SearchRecipeViewModel_Factory(Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.featureStorageProvider = featureStorageProvider;
  }

  @Override
  public SearchRecipeViewModel get() {
    // The providers are resolved in argument order: recipes, then stores, then feature storage.
    // Each call returns a new view model.
    return newInstance(recipeRepositoryProvider.get(), storesRepositoryProvider.get(), featureStorageProvider.get());
  }

  public static SearchRecipeViewModel_Factory create(
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider, so the stored fields
    // have one type whichever overload is used.
    return new SearchRecipeViewModel_Factory(Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(featureStorageProvider));
  }

  public static SearchRecipeViewModel_Factory create(
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    return new SearchRecipeViewModel_Factory(recipeRepositoryProvider, storesRepositoryProvider, featureStorageProvider);
  }

  /**
   * This calls the constructor straight away. The argument order must match the constructor:
   * recipes, stores, feature storage.
   */
  public static SearchRecipeViewModel newInstance(RecipeRepository recipeRepository,
      StoresRepository storesRepository, FeatureStorage featureStorage) {
    return new SearchRecipeViewModel(recipeRepository, storesRepository, featureStorage);
  }
}
