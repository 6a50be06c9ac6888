/*
 * Builds ShoppingListBottomSheetViewModel instances from six providers: shopping lists, offers,
 * recipes, articles, a default shopping list title and a store event channel holder. The
 * constructor only stores the providers, so no dependency is resolved until get runs. get asks
 * each provider once, in constructor parameter order, and hands the results to newInstance. The
 * two create overloads produce the same factory, one of them after adapting javax.inject
 * providers.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;
import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.ui.StoreEventChannelHolder;

public final class ShoppingListBottomSheetViewModel_Factory implements Factory<ShoppingListBottomSheetViewModel> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider;

  private final Provider<StoreEventChannelHolder> storeEventChannelHolderProvider;

  /**
   * The fields keep providers rather than their values, so each get call draws values at that
   * moment; construction does nothing but assign the six fields.
   */
  public ShoppingListBottomSheetViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider,
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.defaultShoppingListTitleProvider = defaultShoppingListTitleProvider;
    this.storeEventChannelHolderProvider = storeEventChannelHolderProvider;
  }

  @Override
  public ShoppingListBottomSheetViewModel get() {
    // Java evaluates the arguments left to right, so the shopping list repository is fetched first
    // and the store event channel holder last. If any provider throws, the later ones are never
    // asked and no view model is built. Each successful call returns a new view model.
    return newInstance(shoppingListRepositoryProvider.get(), offersRepositoryProvider.get(), recipeRepositoryProvider.get(), articlesRepositoryProvider.get(), defaultShoppingListTitleProvider.get(), storeEventChannelHolderProvider.get());
  }

  public static ShoppingListBottomSheetViewModel_Factory create(
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<OffersRepository> offersRepositoryProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider,
      javax.inject.Provider<StoreEventChannelHolder> storeEventChannelHolderProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider before storing, so the
    // fields only ever hold dagger.internal.Provider values.
    return new ShoppingListBottomSheetViewModel_Factory(Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(offersRepositoryProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(defaultShoppingListTitleProvider), Providers.asDaggerProvider(storeEventChannelHolderProvider));
  }

  public static ShoppingListBottomSheetViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<DefaultShoppingListTitle> defaultShoppingListTitleProvider,
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider) {
    // This overload takes Dagger providers as they are, with no wrapping.
    return new ShoppingListBottomSheetViewModel_Factory(shoppingListRepositoryProvider, offersRepositoryProvider, recipeRepositoryProvider, articlesRepositoryProvider, defaultShoppingListTitleProvider, storeEventChannelHolderProvider);
  }

  /**
   * newInstance is the only place the constructor is called. It is static, so callers that already
   * hold all six dependencies can use it directly, and its argument order must match the
   * constructor's.
   */
  public static ShoppingListBottomSheetViewModel newInstance(
      ShoppingListRepository shoppingListRepository, OffersRepository offersRepository,
      RecipeRepository recipeRepository, ArticlesRepository articlesRepository,
      DefaultShoppingListTitle defaultShoppingListTitle,
      StoreEventChannelHolder storeEventChannelHolder) {
    return new ShoppingListBottomSheetViewModel(shoppingListRepository, offersRepository, recipeRepository, articlesRepository, defaultShoppingListTitle, storeEventChannelHolder);
  }
}
