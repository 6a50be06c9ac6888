/*
 * Builds RecipeCollectionsCacheManager instances from five providers: a collections API, a
 * directory File, a RecipesCacheManager, Moshi and a RecipesApi. Each get() fetches one value from
 * every provider and passes them, in that order, to newInstance, which calls the manager's
 * constructor. The create overloads let callers pass either javax.inject or Dagger providers;
 * javax.inject providers are wrapped with Providers.asDaggerProvider.
 */
package se.valsanix.handla.recipes.db;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

import se.valsanix.handla.recipes.CollectionsApiInterface;
import se.valsanix.handla.recipes.RecipesApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RecipeCollectionsCacheManager_Factory implements Factory<RecipeCollectionsCacheManager> {
  private final Provider<CollectionsApiInterface> apiProvider;

  // The File is passed through unchanged as recipeCollectionsDir; this factory sets no path of its
  // own.
  private final Provider<File> recipeCollectionsDirProvider;

  private final Provider<RecipesCacheManager> cacheManagerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<RecipesApi> recipeApiProvider;

  public RecipeCollectionsCacheManager_Factory(Provider<CollectionsApiInterface> apiProvider,
      Provider<File> recipeCollectionsDirProvider,
      Provider<RecipesCacheManager> cacheManagerProvider, Provider<Moshi> moshiProvider,
      Provider<RecipesApi> recipeApiProvider) {
    this.apiProvider = apiProvider;
    this.recipeCollectionsDirProvider = recipeCollectionsDirProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.moshiProvider = moshiProvider;
    this.recipeApiProvider = recipeApiProvider;
  }

  @Override
  public RecipeCollectionsCacheManager get() {
    // Values are fetched in constructor order on every call, so each call yields a separate
    // manager even if the providers return shared objects.
    return newInstance(apiProvider.get(), recipeCollectionsDirProvider.get(), cacheManagerProvider.get(), moshiProvider.get(), recipeApiProvider.get());
  }

  public static RecipeCollectionsCacheManager_Factory create(
      javax.inject.Provider<CollectionsApiInterface> apiProvider,
      javax.inject.Provider<File> recipeCollectionsDirProvider,
      javax.inject.Provider<RecipesCacheManager> cacheManagerProvider,
      javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<RecipesApi> recipeApiProvider) {
    // Wrapping all five providers lets a single constructor take Dagger providers.
    return new RecipeCollectionsCacheManager_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(recipeCollectionsDirProvider), Providers.asDaggerProvider(cacheManagerProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(recipeApiProvider)
        );
  }

  // Used when the caller already holds Dagger providers, so no wrapping is needed.
  public static RecipeCollectionsCacheManager_Factory create(
      Provider<CollectionsApiInterface> apiProvider, Provider<File> recipeCollectionsDirProvider,
      Provider<RecipesCacheManager> cacheManagerProvider, Provider<Moshi> moshiProvider,
      Provider<RecipesApi> recipeApiProvider) {
    return new RecipeCollectionsCacheManager_Factory(apiProvider, recipeCollectionsDirProvider, cacheManagerProvider, moshiProvider, recipeApiProvider);
  }

  // Argument order must match the manager's constructor: API, collections directory, cache
  // manager, Moshi, recipes API.
  public static RecipeCollectionsCacheManager newInstance(CollectionsApiInterface api,
      File recipeCollectionsDir, RecipesCacheManager cacheManager, Moshi moshi,
      RecipesApi recipeApi) {
    return new RecipeCollectionsCacheManager(api, recipeCollectionsDir, cacheManager, moshi, recipeApi);
  }
}
