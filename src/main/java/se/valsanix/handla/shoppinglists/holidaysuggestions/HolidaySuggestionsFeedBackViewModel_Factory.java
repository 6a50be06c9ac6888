/*
 * Builds HolidaySuggestionsFeedBackViewModel from one AccountRepository provider. The provider is
 * stored at construction. Each get() reads it again and passes the value to the constructor
 * through newInstance, so each call returns a new view model.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class HolidaySuggestionsFeedBackViewModel_Factory implements Factory<HolidaySuggestionsFeedBackViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public HolidaySuggestionsFeedBackViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public HolidaySuggestionsFeedBackViewModel get() {
    return newInstance(accountRepositoryProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider with Providers.asDaggerProvider before storing it. The overload
   * below stores a dagger.internal.Provider unchanged.
   */
  public static HolidaySuggestionsFeedBackViewModel_Factory create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new HolidaySuggestionsFeedBackViewModel_Factory(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  public static HolidaySuggestionsFeedBackViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new HolidaySuggestionsFeedBackViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository already in hand, with no provider involved.
   */
  public static HolidaySuggestionsFeedBackViewModel newInstance(
      AccountRepository accountRepository) {
    return new HolidaySuggestionsFeedBackViewModel(accountRepository);
  }
}
