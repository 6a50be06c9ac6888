/*
 * Assembles the recipe repository for the dependency graph from five providers: collections API,
 * saved-recipes DAO, recipes cache manager, collections cache manager and recipes API. Each get()
 * queries every provider once, in field order, and passes the results to the repository module's
 * factory method. The method's non-null result is then returned. Two create overloads accept
 * either javax.inject or Dagger provider types.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.CollectionsApiInterface;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.RecipesApi;
import se.valsanix.handla.recipes.db.RecipeCollectionsCacheManager;
import se.valsanix.handla.recipes.db.RecipesCacheManager;
import se.valsanix.handla.recipes.db.SavedRecipesDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_RecipeRepositoryFactory implements Factory<RecipeRepository> {
  private final Provider<CollectionsApiInterface> collectionsApiProvider;

  private final Provider<SavedRecipesDao> savedRecipesDaoProvider;

  private final Provider<RecipesCacheManager> cacheManagerProvider;

  private final Provider<RecipeCollectionsCacheManager> recipeCollectionsCacheManagerProvider;

  private final Provider<RecipesApi> recipesApiProvider;

  public RepositoryModule_RecipeRepositoryFactory(
      Provider<CollectionsApiInterface> collectionsApiProvider,
      Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipesCacheManager> cacheManagerProvider,
      Provider<RecipeCollectionsCacheManager> recipeCollectionsCacheManagerProvider,
      Provider<RecipesApi> recipesApiProvider) {
    this.collectionsApiProvider = collectionsApiProvider;
    this.savedRecipesDaoProvider = savedRecipesDaoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.recipeCollectionsCacheManagerProvider = recipeCollectionsCacheManagerProvider;
    this.recipesApiProvider = recipesApiProvider;
  }

  @Override
  public RecipeRepository get() {
    // Because the providers are queried inside get(), each call to get() fetches its dependencies
    // again rather than reusing values captured at construction.
    return recipeRepository(collectionsApiProvider.get(), savedRecipesDaoProvider.get(), cacheManagerProvider.get(), recipeCollectionsCacheManagerProvider.get(), recipesApiProvider.get());
  }

  public static RepositoryModule_RecipeRepositoryFactory create(
      javax.inject.Provider<CollectionsApiInterface> collectionsApiProvider,
      javax.inject.Provider<SavedRecipesDao> savedRecipesDaoProvider,
      javax.inject.Provider<RecipesCacheManager> cacheManagerProvider,
      javax.inject.Provider<RecipeCollectionsCacheManager> recipeCollectionsCacheManagerProvider,
      javax.inject.Provider<RecipesApi> recipesApiProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider; the wrapping keeps
    // the order of the parameters.
    return new RepositoryModule_RecipeRepositoryFactory(Providers.asDaggerProvider(collectionsApiProvider), Providers.asDaggerProvider(savedRecipesDaoProvider), Providers.asDaggerProvider(cacheManagerProvider), Providers.asDaggerProvider(recipeCollectionsCacheManagerProvider), Providers.asDaggerProvider(recipesApiProvider));
  }

  public static RepositoryModule_RecipeRepositoryFactory create(
      Provider<CollectionsApiInterface> collectionsApiProvider,
      Provider<SavedRecipesDao> savedRecipesDaoProvider,
      Provider<RecipesCacheManager> cacheManagerProvider,
      Provider<RecipeCollectionsCacheManager> recipeCollectionsCacheManagerProvider,
      Provider<RecipesApi> recipesApiProvider) {
    return new RepositoryModule_RecipeRepositoryFactory(collectionsApiProvider, savedRecipesDaoProvider, cacheManagerProvider, recipeCollectionsCacheManagerProvider, recipesApiProvider);
  }

  public static RecipeRepository recipeRepository(CollectionsApiInterface collectionsApi,
      SavedRecipesDao savedRecipesDao, RecipesCacheManager cacheManager,
      RecipeCollectionsCacheManager recipeCollectionsCacheManager, RecipesApi recipesApi) {
    // The repository module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null instead of injecting a missing repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.recipeRepository(collectionsApi, savedRecipesDao, cacheManager, recipeCollectionsCacheManager, recipesApi));
  }
}
