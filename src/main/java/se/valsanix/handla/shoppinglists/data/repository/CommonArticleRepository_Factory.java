/*
 * Dagger factory that builds a CommonArticleRepository from a DAO provider and an API provider.
 * Each get() call asks both providers for a value and constructs a new repository, and the factory
 * itself caches nothing. The two create overloads differ only in whether they take javax.inject or
 * Dagger provider types.
 */
package se.valsanix.handla.shoppinglists.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi;
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CommonArticleRepository_Factory implements Factory<CommonArticleRepository> {
  private final Provider<CommonArticleDao> commonArticleDaoProvider;

  private final Provider<ShoppingListsApi> shoppingListsApiProvider;

  public CommonArticleRepository_Factory(
      Provider<CommonArticleDao> commonArticleDaoProvider,
      Provider<ShoppingListsApi> shoppingListsApiProvider) {
    this.commonArticleDaoProvider = commonArticleDaoProvider;
    this.shoppingListsApiProvider = shoppingListsApiProvider;
  }

  @Override
  public CommonArticleRepository get() {
    // Any reuse of instances comes from the providers, because a new repository is created on
    // every call.
    return newInstance(commonArticleDaoProvider.get(), shoppingListsApiProvider.get());
  }

  public static CommonArticleRepository_Factory create(
      javax.inject.Provider<CommonArticleDao> commonArticleDaoProvider,
      javax.inject.Provider<ShoppingListsApi> shoppingListsApiProvider) {
    // Wraps javax.inject providers as Dagger providers so that both overloads produce the same
    // factory type.
    return new CommonArticleRepository_Factory(Providers.asDaggerProvider(commonArticleDaoProvider), Providers.asDaggerProvider(shoppingListsApiProvider));
  }

  public static CommonArticleRepository_Factory create(
      Provider<CommonArticleDao> commonArticleDaoProvider,
      Provider<ShoppingListsApi> shoppingListsApiProvider) {
    return new CommonArticleRepository_Factory(commonArticleDaoProvider, shoppingListsApiProvider);
  }

  // Builds a repository directly from ready instances, bypassing the providers. get() uses it too.
  public static CommonArticleRepository newInstance(CommonArticleDao commonArticleDao,
      ShoppingListsApi shoppingListsApi) {
    return new CommonArticleRepository(commonArticleDao, shoppingListsApi);
  }
}
