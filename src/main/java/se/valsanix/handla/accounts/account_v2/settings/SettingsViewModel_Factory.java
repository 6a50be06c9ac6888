/*
 * Builds SettingsViewModel instances for Dagger from providers of an account repository, a
 * shopping-list repository and a favourites repository. A create overload builds the factory, and
 * each get call takes one value from every provider and hands them to newInstance, which runs the
 * constructor. The only state is the three final providers, so one factory serves any number of
 * get calls, and each call returns a new view model.
 */
package se.valsanix.handla.accounts.account_v2.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository;
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  public SettingsViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are asked in constructor-parameter order. Whether repeated calls share repository
    // instances depends on how those providers are bound, not on this factory.
    return newInstance(accountRepositoryProvider.get(), shoppingListRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  /**
   * Accepts plain javax.inject providers and wraps each with Providers.asDaggerProvider, so the
   * constructor gets the Dagger provider type it stores.
   */
  public static SettingsViewModel_Factory create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      javax.inject.Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(shoppingListRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider));
  }

  /**
   * Callers that already hold Dagger providers use this overload, which passes them through
   * without wrapping.
   */
  public static SettingsViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new SettingsViewModel_Factory(accountRepositoryProvider, shoppingListRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * Static, so callers with ready dependencies can build the view model without a factory or
   * providers.
   */
  public static SettingsViewModel newInstance(AccountRepository accountRepository,
      ShoppingListRepository shoppingListRepository, FavouritesRepository favouritesRepository) {
    return new SettingsViewModel(accountRepository, shoppingListRepository, favouritesRepository);
  }
}
