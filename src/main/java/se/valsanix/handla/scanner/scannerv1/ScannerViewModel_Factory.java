/*
 * Builds ScannerViewModel instances by pure constructor injection. The factory holds one provider
 * per dependency, and get() resolves all five and hands them to newInstance, which calls the
 * constructor. The two create overloads differ only in accepting Dagger or javax.inject providers,
 * and the latter are wrapped first. newInstance is static, so callers that already hold the
 * dependencies can build the view model without providers.
 */
package se.valsanix.handla.scanner.scannerv1;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.scanner.ApiIcaSeResourceScanner;
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;

public final class ScannerViewModel_Factory implements Factory<ScannerViewModel> {
  /**
   * Providers are stored rather than resolved, so no dependency is created until get() runs.
   */
  private final Provider<ApiIcaSeResourceScanner> scannerApiProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ArticlesRepository> articleRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppinglistRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  public ScannerViewModel_Factory(Provider<ApiIcaSeResourceScanner> scannerApiProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<ShoppingListRepository> shoppinglistRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.scannerApiProvider = scannerApiProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.shoppinglistRepositoryProvider = shoppinglistRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public ScannerViewModel get() {
    // Arguments are resolved left to right in constructor order: scanner API, accounts, articles,
    // shopping lists, favourites. Every provider is resolved again on every get(), so separate
    // view models share an instance only where its binding is scoped.
    return newInstance(scannerApiProvider.get(), accountRepositoryProvider.get(), articleRepositoryProvider.get(), shoppinglistRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static ScannerViewModel_Factory create(
      javax.inject.Provider<ApiIcaSeResourceScanner> scannerApiProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articleRepositoryProvider,
      javax.inject.Provider<ShoppingListRepository> shoppinglistRepositoryProvider,
      javax.inject.Provider<FavouritesRepository> favouritesRepositoryProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider, keeping the same
    // order, so one constructor serves both overloads.
    return new ScannerViewModel_Factory(Providers.asDaggerProvider(scannerApiProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(articleRepositoryProvider), Providers.asDaggerProvider(shoppinglistRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider));
  }

  public static ScannerViewModel_Factory create(
      Provider<ApiIcaSeResourceScanner> scannerApiProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ArticlesRepository> articleRepositoryProvider,
      Provider<ShoppingListRepository> shoppinglistRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new ScannerViewModel_Factory(scannerApiProvider, accountRepositoryProvider, articleRepositoryProvider, shoppinglistRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * The parameter order must match ScannerViewModel's constructor. All five parameters have
   * distinct types, so a swapped argument fails to compile rather than wiring the wrong
   * dependency.
   */
  public static ScannerViewModel newInstance(ApiIcaSeResourceScanner scannerApi,
      AccountRepository accountRepository, ArticlesRepository articleRepository,
      ShoppingListRepository shoppinglistRepository,
      FavouritesRepository favouritesRepository) {
    return new ScannerViewModel(scannerApi, accountRepository, articleRepository, shoppinglistRepository, favouritesRepository);
  }
}
