/*
 * Assembles a RecipeCollectionsRepository from ten dependencies: a collections API, five DAOs from
 * the recipes database package, an OkHttp Cache, SharedPreferences, an application CoroutineScope
 * and a RecipeCollectionSharingManager. Each dependency is held as a provider and resolved only
 * when get() runs, then passed by position to newInstance, which calls the repository constructor.
 * The parameter order is identical in the constructor, both create overloads and newInstance, so
 * adding or reordering a dependency means changing all four together.
 */
package se.valsanix.handla.recipes;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Cache;

import se.valsanix.handla.recipes.db.CachedUserRatingsDao;
import se.valsanix.handla.recipes.db.RecipeCollectionItemsDao;
import se.valsanix.handla.recipes.db.RecipeCollectionsDao;
import se.valsanix.handla.recipes.db.RecipesDao;
import se.valsanix.handla.recipes.db.SavedRecipesDao;
import se.valsanix.handla.recipes.sharing.RecipeCollectionSharingManager;

public final class RecipeCollectionsRepository_Factory implements Factory<RecipeCollectionsRepository> {
  /**
   * Provider for the CollectionsApiInterface client, the first constructor argument.
   */
  private final Provider<CollectionsApiInterface> apiProvider;

  /**
   * Provider for the DAO of collections themselves, the second argument.
   */
  private final Provider<RecipeCollectionsDao> recipeCollectionsDaoProvider;

  /**
   * Provider for the DAO of collection items, the third argument, named recipeCollectionItemDao at
   * the repository.
   */
  private final Provider<RecipeCollectionItemsDao> recipeCollectionItemDaoProvider;

  /**
   * Provider for the OkHttp response Cache handed to the repository as its fourth argument.
   */
  private final Provider<Cache> httpCacheProvider;

  /**
   * Provider for the SharedPreferences instance that the repository receives as userPreferences.
   */
  private final Provider<SharedPreferences> userPreferencesProvider;

  /**
   * Provider for the recipes DAO, the sixth argument.
   */
  private final Provider<RecipesDao> recipesDaoProvider;

  /**
   * Provider for the application-wide CoroutineScope, the seventh argument.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Provider for the saved-recipes DAO, the eighth argument.
   */
  private final Provider<SavedRecipesDao> savedRecipesDaoProvider;

  /**
   * Provider for the sharing manager from the recipes.sharing package, the ninth argument.
   */
  private final Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider;

  /**
   * Provider for the cached user ratings DAO, the last argument.
   */
  private final Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider;

  /**
   * Stores the ten providers without calling any of them, so no dependency is resolved when the
   * factory is built.
   */
  public RecipeCollectionsRepository_Factory(Provider<CollectionsApiInterface> apiProvider,
      Provider<RecipeCollectionsDao> recipeCollectionsDaoProvider,
      Provider<RecipeCollectionItemsDao> recipeCollectionItemDaoProvider,
      Provider<Cache> httpCacheProvider, Provider<SharedPreferences> userPreferencesProvider,
      Provider<RecipesDao> recipesDaoProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider,
      Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    this.apiProvider = apiProvider;
    this.recipeCollectionsDaoProvider = recipeCollectionsDaoProvider;
    this.recipeCollectionItemDaoProvider = recipeCollectionItemDaoProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.recipesDaoProvider = recipesDaoProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.savedRecipesDaoProvider = savedRecipesDaoProvider;
    this.recipeCollectionSharingManagerProvider = recipeCollectionSharingManagerProvider;
    this.cachedUserRatingsDaoProvider = cachedUserRatingsDaoProvider;
  }

  @Override
  public RecipeCollectionsRepository get() {
    // Resolves every provider in field order on each call and builds a new repository each time.
    // If any provider throws, construction stops before the repository is created, and providers
    // later in the list are never asked.
    return newInstance(apiProvider.get(), recipeCollectionsDaoProvider.get(), recipeCollectionItemDaoProvider.get(), httpCacheProvider.get(), userPreferencesProvider.get(), recipesDaoProvider.get(), applicationScopeProvider.get(), savedRecipesDaoProvider.get(), recipeCollectionSharingManagerProvider.get(), cachedUserRatingsDaoProvider.get());
  }

  public static RecipeCollectionsRepository_Factory create(
      javax.inject.Provider<CollectionsApiInterface> apiProvider,
      javax.inject.Provider<RecipeCollectionsDao> recipeCollectionsDaoProvider,
      javax.inject.Provider<RecipeCollectionItemsDao> recipeCollectionItemDaoProvider,
      javax.inject.Provider<Cache> httpCacheProvider,
      javax.inject.Provider<SharedPreferences> userPreferencesProvider,
      javax.inject.Provider<RecipesDao> recipesDaoProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<SavedRecipesDao> savedRecipesDaoProvider,
      javax.inject.Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider,
      javax.inject.Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    // Wraps each javax.inject provider into Dagger's provider type, one per argument, in the same
    // order as the constructor.
    return new RecipeCollectionsRepository_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(recipeCollectionsDaoProvider), Providers.asDaggerProvider(recipeCollectionItemDaoProvider), Providers.asDaggerProvider(httpCacheProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(recipesDaoProvider), Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(savedRecipesDaoProvider), Providers.asDaggerProvider(recipeCollectionSharingManagerProvider), Providers.asDaggerProvider(cachedUserRatingsDaoProvider));
  }

  public static RecipeCollectionsRepository_Factory create(
      Provider<CollectionsApiInterface> apiProvider,
      Provider<RecipeCollectionsDao> recipeCollectionsDaoProvider,
      Provider<RecipeCollectionItemsDao> recipeCollectionItemDaoProvider,
      Provider<Cache> httpCacheProvider, Provider<SharedPreferences> userPreferencesProvider,
      Provider<RecipesDao> recipesDaoProvider, Provider<CoroutineScope> applicationScopeProvider,
      Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider,
      Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    // Passes the Dagger providers through unchanged.
    return new RecipeCollectionsRepository_Factory(apiProvider, recipeCollectionsDaoProvider, recipeCollectionItemDaoProvider, httpCacheProvider, userPreferencesProvider, recipesDaoProvider, applicationScopeProvider, savedRecipesDaoProvider, recipeCollectionSharingManagerProvider, cachedUserRatingsDaoProvider);
  }

  /**
   * Direct construction path for callers that already hold all ten dependencies.
   */
  public static RecipeCollectionsRepository newInstance(CollectionsApiInterface api,
      RecipeCollectionsDao recipeCollectionsDao, RecipeCollectionItemsDao recipeCollectionItemDao,
      Cache httpCache, SharedPreferences userPreferences, RecipesDao recipesDao,
      CoroutineScope applicationScope, SavedRecipesDao savedRecipesDao,
      RecipeCollectionSharingManager recipeCollectionSharingManager,
      CachedUserRatingsDao cachedUserRatingsDao) {
    // Arguments go straight to the constructor in declared order without any checks, so swapping
    // two same-typed values here would not be caught.
    return new RecipeCollectionsRepository(api, recipeCollectionsDao, recipeCollectionItemDao, httpCache, userPreferences, recipesDao, applicationScope, savedRecipesDao, recipeCollectionSharingManager, cachedUserRatingsDao);
  }
}
