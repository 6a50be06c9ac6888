/*
 * Builds HolidayListViewModel instances from five providers: CommonArticleRepository,
 * ArticlesRepository, SavedStateHandle, RecipeRepository and RecipeCollectionsRepository. The
 * constructor or either create overload stores the providers. Each get() then asks every provider
 * for its current value and hands the five values to newInstance, which calls the view model
 * constructor. The factory keeps no view model of its own, so every get() returns a new object.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository;

public final class HolidayListViewModel_Factory implements Factory<HolidayListViewModel> {
  /**
   * Each provider is stored once and read again on every get(). A provider that yields fresh
   * objects therefore gives each view model its own dependency, while one that returns a shared
   * object makes every view model share it.
   */
  private final Provider<CommonArticleRepository> commonArticleRepositoryProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  public HolidayListViewModel_Factory(
      Provider<CommonArticleRepository> commonArticleRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider) {
    this.commonArticleRepositoryProvider = commonArticleRepositoryProvider;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
  }

  @Override
  public HolidayListViewModel get() {
    // The arguments follow newInstance's parameter order, which mirrors the view model
    // constructor. If a constructor parameter is added, removed or reordered, this call,
    // newInstance, the fields and both create overloads must change together.
    return newInstance(commonArticleRepositoryProvider.get(), articlesRepositoryProvider.get(), savedStateHandleProvider.get(), recipeRepositoryProvider.get(), recipeCollectionsRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so callers holding the
   * standard provider type get the same factory as the overload below.
   */
  public static HolidayListViewModel_Factory create(
      javax.inject.Provider<CommonArticleRepository> commonArticleRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider) {
    return new HolidayListViewModel_Factory(Providers.asDaggerProvider(commonArticleRepositoryProvider), Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider));
  }

  /**
   * Takes dagger.internal.Provider values and stores them as they are, without wrapping.
   */
  public static HolidayListViewModel_Factory create(
      Provider<CommonArticleRepository> commonArticleRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider) {
    return new HolidayListViewModel_Factory(commonArticleRepositoryProvider, articlesRepositoryProvider, savedStateHandleProvider, recipeRepositoryProvider, recipeCollectionsRepositoryProvider);
  }

  /**
   * Calls the constructor with dependencies that are already resolved, so code holding the objects
   * can build a view model without any providers.
   */
  public static HolidayListViewModel newInstance(CommonArticleRepository commonArticleRepository,
      ArticlesRepository articlesRepository, SavedStateHandle savedStateHandle,
      RecipeRepository recipeRepository, RecipeCollectionsRepository recipeCollectionsRepository) {
    return new HolidayListViewModel(commonArticleRepository, articlesRepository, savedStateHandle, recipeRepository, recipeCollectionsRepository);
  }
}
