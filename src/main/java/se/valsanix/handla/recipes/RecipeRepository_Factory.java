/*
 * Builds RecipeRepository instances from seven dependencies: five DAO types, the RecipesApi and an
 * OkHttp Cache. get() asks each provider in turn and passes the results to newInstance, which
 * calls the constructor, and no fields are set afterwards. The providers are stored once and
 * queried on every get(), so whether two repositories share their dependencies depends on how each
 * provider is bound.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Cache;

import se.valsanix.handla.recipes.db.CachedUserRatingsDao;
import se.valsanix.handla.recipes.db.RecipeCategoriesDao;
import se.valsanix.handla.recipes.db.RecipeDetailsDao;
import se.valsanix.handla.recipes.db.RecipesDao;
import se.valsanix.handla.recipes.db.SavedRecipesDao;

/**
 * Unlike RecipeDetailViewModel_Factory, this class has no field-injection step, so newInstance and
 * get() produce equally complete objects.
 */
public final class RecipeRepository_Factory implements Factory<RecipeRepository> {
  private final Provider<SavedRecipesDao> savedRecipesDaoProvider;

  private final Provider<RecipesApi> apiProvider;

  private final Provider<RecipeCategoriesDao> recipeCategoriesDaoProvider;

  private final Provider<RecipesDao> recipesDaoProvider;

  private final Provider<RecipeDetailsDao> recipeDetailsDaoProvider;

  /**
   * This is okhttp3.Cache, the HTTP response cache, and it is handed to the repository unchanged.
   */
  private final Provider<Cache> httpCacheProvider;

  private final Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider;

  /**
   * Only stores the providers, in the same order that get() later passes their values to the
   * constructor.
   */
  public RecipeRepository_Factory(Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider,
      Provider<RecipeCategoriesDao> recipeCategoriesDaoProvider,
      Provider<RecipesDao> recipesDaoProvider, Provider<RecipeDetailsDao> recipeDetailsDaoProvider,
      Provider<Cache> httpCacheProvider,
      Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    this.savedRecipesDaoProvider = savedRecipesDaoProvider;
    this.apiProvider = apiProvider;
    this.recipeCategoriesDaoProvider = recipeCategoriesDaoProvider;
    this.recipesDaoProvider = recipesDaoProvider;
    this.recipeDetailsDaoProvider = recipeDetailsDaoProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.cachedUserRatingsDaoProvider = cachedUserRatingsDaoProvider;
  }

  @Override
  public RecipeRepository get() {
    // The providers are called left to right, so one that throws stops the call before the
    // repository is built.
    return newInstance(savedRecipesDaoProvider.get(), apiProvider.get(), recipeCategoriesDaoProvider.get(), recipesDaoProvider.get(), recipeDetailsDaoProvider.get(), httpCacheProvider.get(), cachedUserRatingsDaoProvider.get());
  }

  /**
   * javax.inject providers are wrapped with Providers.asDaggerProvider once, when the factory is
   * created.
   */
  public static RecipeRepository_Factory create(
      javax.inject.Provider<SavedRecipesDao> savedRecipesDaoProvider,
      javax.inject.Provider<RecipesApi> apiProvider,
      javax.inject.Provider<RecipeCategoriesDao> recipeCategoriesDaoProvider,
      javax.inject.Provider<RecipesDao> recipesDaoProvider,
      javax.inject.Provider<RecipeDetailsDao> recipeDetailsDaoProvider,
      javax.inject.Provider<Cache> httpCacheProvider,
      javax.inject.Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    return new RecipeRepository_Factory(Providers.asDaggerProvider(savedRecipesDaoProvider), Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(recipeCategoriesDaoProvider), Providers.asDaggerProvider(recipesDaoProvider), Providers.asDaggerProvider(recipeDetailsDaoProvider), Providers.asDaggerProvider(httpCacheProvider), Providers.asDaggerProvider(cachedUserRatingsDaoProvider));
  }

  /**
   * Dagger providers are passed through without any wrapping.
   */
  public static RecipeRepository_Factory create(Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipesApi> apiProvider, Provider<RecipeCategoriesDao> recipeCategoriesDaoProvider,
      Provider<RecipesDao> recipesDaoProvider, Provider<RecipeDetailsDao> recipeDetailsDaoProvider,
      Provider<Cache> httpCacheProvider, Provider<CachedUserRatingsDao> cachedUserRatingsDaoProvider) {
    return new RecipeRepository_Factory(savedRecipesDaoProvider, apiProvider, recipeCategoriesDaoProvider, recipesDaoProvider, recipeDetailsDaoProvider, httpCacheProvider, cachedUserRatingsDaoProvider);
  }

  /**
   * A direct constructor call that bypasses the providers, for use when all seven objects are
   * already at hand.
   */
  public static RecipeRepository newInstance(SavedRecipesDao savedRecipesDao, RecipesApi api,
      RecipeCategoriesDao recipeCategoriesDao, RecipesDao recipesDao,
      RecipeDetailsDao recipeDetailsDao, Cache httpCache,
      CachedUserRatingsDao cachedUserRatingsDao) {
    return new RecipeRepository(savedRecipesDao, api, recipeCategoriesDao, recipesDao, recipeDetailsDao, httpCache, cachedUserRatingsDao);
  }
}
