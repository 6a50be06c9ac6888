/*
 * Builds SyncSavedRecipesWork instances by combining the two values WorkManager supplies at run
 * time, a Context and WorkerParameters, with a DAO, the recipes API and a cache manager drawn from
 * providers. get resolves the three providers on every call and forwards everything to
 * newInstance, which calls the constructor. The create overloads accept either javax.inject or
 * Dagger providers, and convert the former first.
 */
package se.valsanix.handla.recipes.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipesApi;
import se.valsanix.handla.recipes.db.RecipesCacheManager;
import se.valsanix.handla.recipes.db.SavedRecipesDao;

public final class SyncSavedRecipesWork_Factory {
  private final Provider<SavedRecipesDao> savedRecipesDaoProvider;

  private final Provider<RecipesApi> apiProvider;

  private final Provider<RecipesCacheManager> cacheManagerProvider;

  public SyncSavedRecipesWork_Factory(Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider, Provider<RecipesCacheManager> cacheManagerProvider) {
    this.savedRecipesDaoProvider = savedRecipesDaoProvider;
    this.apiProvider = apiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public SyncSavedRecipesWork get(Context context, WorkerParameters params) {
    // Providers are read in constructor-argument order: DAO, API, then cache manager. Whether each
    // yields a shared or a fresh object depends on its binding.
    return newInstance(context, params, savedRecipesDaoProvider.get(), apiProvider.get(), cacheManagerProvider.get());
  }

  public static SyncSavedRecipesWork_Factory create(
      javax.inject.Provider<SavedRecipesDao> savedRecipesDaoProvider,
      javax.inject.Provider<RecipesApi> apiProvider,
      javax.inject.Provider<RecipesCacheManager> cacheManagerProvider) {
    // Wraps each javax.inject provider so that the stored fields share one provider type.
    return new SyncSavedRecipesWork_Factory(Providers.asDaggerProvider(savedRecipesDaoProvider), Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(cacheManagerProvider));
  }

  public static SyncSavedRecipesWork_Factory create(
      Provider<SavedRecipesDao> savedRecipesDaoProvider, Provider<RecipesApi> apiProvider,
      Provider<RecipesCacheManager> cacheManagerProvider) {
    return new SyncSavedRecipesWork_Factory(savedRecipesDaoProvider, apiProvider, cacheManagerProvider);
  }

  public static SyncSavedRecipesWork newInstance(Context context, WorkerParameters params,
      SavedRecipesDao savedRecipesDao, RecipesApi api, RecipesCacheManager cacheManager) {
    return new SyncSavedRecipesWork(context, params, savedRecipesDao, api, cacheManager);
  }
}
