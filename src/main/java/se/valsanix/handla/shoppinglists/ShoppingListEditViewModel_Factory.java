/*
 * Builds a ShoppingListEditViewModel for Dagger from five repository providers: shopping lists,
 * offers, recipes, articles and stores. The factory holds one provider per constructor argument.
 * get() asks each provider for an instance and passes them, in constructor order, to newInstance,
 * which calls the view model constructor. The two create overloads differ only in the provider
 * type they accept; the javax.inject form wraps each provider with Providers.asDaggerProvider
 * first, so the factory only ever stores Dagger providers.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;

public final class ShoppingListEditViewModel_Factory implements Factory<ShoppingListEditViewModel> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<ArticlesRepository> articleRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  /**
   * Stores the providers without calling them, so no repository is created until get() runs.
   */
  public ShoppingListEditViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  @Override
  public ShoppingListEditViewModel get() {
    // Each call asks all five providers again and builds a new view model, and the factory keeps
    // no instance. Whether the repositories are shared between view models depends on the
    // providers passed in, not on this class.
    return newInstance(shoppingListRepositoryProvider.get(), offersRepositoryProvider.get(), recipeRepositoryProvider.get(), articleRepositoryProvider.get(), storesRepositoryProvider.get());
  }

  /**
   * Overload for javax.inject providers. Each one is wrapped before construction.
   */
  public static ShoppingListEditViewModel_Factory create(
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articleRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider) {
    return new ShoppingListEditViewModel_Factory(Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(articleRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider));
  }

  public static ShoppingListEditViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    return new ShoppingListEditViewModel_Factory(shoppingListRepositoryProvider, offersRepositoryProvider, recipeRepositoryProvider, articleRepositoryProvider, storesRepositoryProvider);
  }

  /**
   * Static, so code that already holds the five repositories can build the view model without a
   * factory or providers.
   */
  public static ShoppingListEditViewModel newInstance(
      ShoppingListRepository shoppingListRepository, OffersRepository offersRepository,
      RecipeRepository recipeRepository, ArticlesRepository articleRepository,
      StoresRepository storesRepository) {
    return new ShoppingListEditViewModel(shoppingListRepository, offersRepository, recipeRepository, articleRepository, storesRepository);
  }
}
