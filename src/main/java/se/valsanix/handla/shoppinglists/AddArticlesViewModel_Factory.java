/*
 * Builds AddArticlesViewModel instances from three providers: an articles repository, a common
 * article repository and a shopping list relay. The constructor only stores the providers. get
 * asks each provider for one value and passes all three to newInstance, and newInstance is the
 * only place the view model constructor is called.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListRelay;

public final class AddArticlesViewModel_Factory implements Factory<AddArticlesViewModel> {
  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<CommonArticleRepository> commonArticlesRepositoryProvider;

  private final Provider<ShoppingListRelay> shoppingListRelayProvider;

  public AddArticlesViewModel_Factory(Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<ShoppingListRelay> shoppingListRelayProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.commonArticlesRepositoryProvider = commonArticlesRepositoryProvider;
    this.shoppingListRelayProvider = shoppingListRelayProvider;
  }

  @Override
  public AddArticlesViewModel get() {
    // The providers are asked in constructor parameter order, left to right, so an exception in an
    // earlier provider means the later ones are never called. Each call returns a new view model,
    // although its dependencies may be shared if their providers are scoped.
    return newInstance(articlesRepositoryProvider.get(), commonArticlesRepositoryProvider.get(), shoppingListRelayProvider.get());
  }

  /**
   * The javax.inject overload wraps each provider with Providers.asDaggerProvider before storing
   * it, and otherwise builds the same factory as the overload below.
   */
  public static AddArticlesViewModel_Factory create(
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      javax.inject.Provider<ShoppingListRelay> shoppingListRelayProvider) {
    return new AddArticlesViewModel_Factory(Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(commonArticlesRepositoryProvider), Providers.asDaggerProvider(shoppingListRelayProvider));
  }

  public static AddArticlesViewModel_Factory create(
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider,
      Provider<ShoppingListRelay> shoppingListRelayProvider) {
    return new AddArticlesViewModel_Factory(articlesRepositoryProvider, commonArticlesRepositoryProvider, shoppingListRelayProvider);
  }

  /**
   * newInstance is static, so code that already holds the three dependencies can build the view
   * model without a factory; the argument order must match the constructor.
   */
  public static AddArticlesViewModel newInstance(ArticlesRepository articlesRepository,
      CommonArticleRepository commonArticleRepository, ShoppingListRelay shoppingListRelay) {
    return new AddArticlesViewModel(articlesRepository, commonArticleRepository, shoppingListRelay);
  }
}
