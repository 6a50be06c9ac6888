/*
 * Builds a RecipesCacheManager from four dependencies by asking each stored provider for a value
 * when get() is called, then passing the values to AppModule.INSTANCE.recipesCacheManager. The two
 * create overloads accept either Dagger or javax.inject providers, and both produce the same kind
 * of factory. The factory keeps no instance between calls, so every get() runs the module method
 * again.
 */
package se.valsanix.handla.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Cache;

import se.valsanix.handla.recipes.RecipesApi;
import se.valsanix.handla.recipes.db.CachedUserRatingsDao;
import se.valsanix.handla.recipes.db.RecipesCacheManager;

public final class AppModule_RecipesCacheManagerFactory implements Factory<RecipesCacheManager> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<Cache> httpCacheProvider;

  private final Provider<CachedUserRatingsDao> cachedRecipesDaoProvider;

  private final Provider<RecipesApi> apiProvider;

  public AppModule_RecipesCacheManagerFactory(Provider<Moshi> moshiProvider,
      Provider<Cache> httpCacheProvider, Provider<CachedUserRatingsDao> cachedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider) {
    this.moshiProvider = moshiProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.cachedRecipesDaoProvider = cachedRecipesDaoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RecipesCacheManager get() {
    // The providers are read in parameter order on each call, so a manager is only as shared as
    // the values these providers return.
    return recipesCacheManager(moshiProvider.get(), httpCacheProvider.get(), cachedRecipesDaoProvider.get(), apiProvider.get());
  }

  public static AppModule_RecipesCacheManagerFactory create(Provider<Moshi> moshiProvider,
      Provider<Cache> httpCacheProvider, Provider<CachedUserRatingsDao> cachedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider) {
    return new AppModule_RecipesCacheManagerFactory(moshiProvider, httpCacheProvider, cachedRecipesDaoProvider, apiProvider);
  }

  public static AppModule_RecipesCacheManagerFactory create(
      javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<Cache> httpCacheProvider,
      javax.inject.Provider<CachedUserRatingsDao> cachedRecipesDaoProvider,
      javax.inject.Provider<RecipesApi> apiProvider) {
    // Each javax.inject provider is wrapped with asDaggerProvider, so the constructor only ever
    // stores Dagger Provider fields, whichever overload was used.
    return new AppModule_RecipesCacheManagerFactory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(httpCacheProvider), Providers.asDaggerProvider(cachedRecipesDaoProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static RecipesCacheManager recipesCacheManager(Moshi moshi, Cache httpCache,
      CachedUserRatingsDao cachedRecipesDao, RecipesApi api) {
    // checkNotNullFromProvides throws if the module method returns null, so get() and this static
    // method never hand out null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.recipesCacheManager(moshi, httpCache, cachedRecipesDao, api));
  }
}
