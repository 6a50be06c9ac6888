/*
 * Builds a recipe-collections cache manager for the dependency graph. Five providers are held:
 * collections API, collections directory, Moshi, recipes API and recipes cache manager. On each
 * get() every provider is queried once, and the results are passed in that order to the app
 * module's factory method, whose result is checked for null.
 */
package se.valsanix.handla.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

import se.valsanix.handla.recipes.CollectionsApiInterface;
import se.valsanix.handla.recipes.RecipesApi;
import se.valsanix.handla.recipes.db.RecipeCollectionsCacheManager;
import se.valsanix.handla.recipes.db.RecipesCacheManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_RecipeCollectionCacheManagerFactory implements Factory<RecipeCollectionsCacheManager> {
  private final Provider<CollectionsApiInterface> apiProvider;

  private final Provider<File> recipeCollectionsDirProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<RecipesApi> recipeApiProvider;

  private final Provider<RecipesCacheManager> cacheManagerProvider;

  public AppModule_RecipeCollectionCacheManagerFactory(
      Provider<CollectionsApiInterface> apiProvider,
      Provider<File> recipeCollectionsDirProvider, Provider<Moshi> moshiProvider,
      Provider<RecipesApi> recipeApiProvider, Provider<RecipesCacheManager> cacheManagerProvider) {
    this.apiProvider = apiProvider;
    this.recipeCollectionsDirProvider = recipeCollectionsDirProvider;
    this.moshiProvider = moshiProvider;
    this.recipeApiProvider = recipeApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public RecipeCollectionsCacheManager get() {
    // The argument order here must match the parameter order of recipeCollectionCacheManager,
    // because it has two API-typed parameters.
    return recipeCollectionCacheManager(apiProvider.get(), recipeCollectionsDirProvider.get(), moshiProvider.get(), recipeApiProvider.get(), cacheManagerProvider.get());
  }

  // This overload accepts javax.inject providers and wraps each one with
  // Providers.asDaggerProvider before delegating to the constructor.
  public static AppModule_RecipeCollectionCacheManagerFactory create(
      javax.inject.Provider<CollectionsApiInterface> apiProvider,
      javax.inject.Provider<File> recipeCollectionsDirProvider,
      javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<RecipesApi> recipeApiProvider,
      javax.inject.Provider<RecipesCacheManager> cacheManagerProvider) {
    return new AppModule_RecipeCollectionCacheManagerFactory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(recipeCollectionsDirProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(recipeApiProvider), Providers.asDaggerProvider(cacheManagerProvider));
  }

  public static AppModule_RecipeCollectionCacheManagerFactory create(
      Provider<CollectionsApiInterface> apiProvider,
      Provider<File> recipeCollectionsDirProvider, Provider<Moshi> moshiProvider,
      Provider<RecipesApi> recipeApiProvider, Provider<RecipesCacheManager> cacheManagerProvider) {
    return new AppModule_RecipeCollectionCacheManagerFactory(apiProvider, recipeCollectionsDirProvider, moshiProvider, recipeApiProvider, cacheManagerProvider);
  }

  public static RecipeCollectionsCacheManager recipeCollectionCacheManager(
      CollectionsApiInterface api, File recipeCollectionsDir, Moshi moshi, RecipesApi recipeApi,
      RecipesCacheManager cacheManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.recipeCollectionCacheManager(api, recipeCollectionsDir, moshi, recipeApi, cacheManager));
  }
}
