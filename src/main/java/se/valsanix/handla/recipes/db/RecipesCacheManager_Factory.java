/*
 * Builds a RecipesCacheManager by calling its constructor directly with a Moshi, an OkHttp Cache,
 * a CachedUserRatingsDao and a RecipesApi. The four providers are stored at construction, and
 * get() pulls one value from each and passes them to newInstance. The static newInstance builds a
 * manager from values that are already at hand, without any providers.
 */
package se.valsanix.handla.recipes.db;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Cache;

import se.valsanix.handla.recipes.RecipesApi;

public final class RecipesCacheManager_Factory implements Factory<RecipesCacheManager> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<Cache> httpCacheProvider;

  private final Provider<CachedUserRatingsDao> cachedRecipesDaoProvider;

  private final Provider<RecipesApi> apiProvider;

  public RecipesCacheManager_Factory(Provider<Moshi> moshiProvider,
      Provider<Cache> httpCacheProvider, Provider<CachedUserRatingsDao> cachedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider) {
    this.moshiProvider = moshiProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.cachedRecipesDaoProvider = cachedRecipesDaoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RecipesCacheManager get() {
    // No instance is kept, so every call constructs a new RecipesCacheManager from whatever the
    // providers return at that moment.
    return newInstance(moshiProvider.get(), httpCacheProvider.get(), cachedRecipesDaoProvider.get(), apiProvider.get());
  }

  public static RecipesCacheManager_Factory create(Provider<Moshi> moshiProvider,
      Provider<Cache> httpCacheProvider, Provider<CachedUserRatingsDao> cachedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider) {
    return new RecipesCacheManager_Factory(moshiProvider, httpCacheProvider, cachedRecipesDaoProvider, apiProvider);
  }

  public static RecipesCacheManager_Factory create(javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<Cache> httpCacheProvider,
      javax.inject.Provider<CachedUserRatingsDao> cachedRecipesDaoProvider,
      javax.inject.Provider<RecipesApi> apiProvider) {
    // Wrapping the javax.inject providers lets this overload reuse the single constructor that
    // takes Dagger providers.
    return new RecipesCacheManager_Factory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(httpCacheProvider), Providers.asDaggerProvider(cachedRecipesDaoProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static RecipesCacheManager newInstance(Moshi moshi, Cache httpCache,
      CachedUserRatingsDao cachedRecipesDao, RecipesApi api) {
    // Unlike the module-based factory, there is no null check here, because a constructor call
    // cannot return null.
    return new RecipesCacheManager(moshi, httpCache, cachedRecipesDao, api);
  }
}
