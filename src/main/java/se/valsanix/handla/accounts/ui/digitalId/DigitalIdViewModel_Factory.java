/*
 * Builds a DigitalIdViewModel by constructor injection: get() fetches a SavedStateHandle and an
 * AccountRepository from the stored providers and passes them to newInstance, which calls the
 * two-argument constructor. No fields are set after construction, and each get() call yields a new
 * view model. The javax.inject create overload wraps its providers with asDaggerProvider before
 * storing them.
 */
package se.valsanix.handla.accounts.ui.digitalId;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class DigitalIdViewModel_Factory implements Factory<DigitalIdViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public DigitalIdViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public DigitalIdViewModel get() {
    // The handle is fetched before the repository; if either provider throws, no view model is
    // created.
    return newInstance(savedStateHandleProvider.get(), accountRepositoryProvider.get());
  }

  public static DigitalIdViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new DigitalIdViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(accountRepositoryProvider));
  }

  public static DigitalIdViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new DigitalIdViewModel_Factory(savedStateHandleProvider, accountRepositoryProvider);
  }

  /**
   * Lets callers supply both dependencies directly, bypassing the providers.
   */
  public static DigitalIdViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountRepository accountRepository) {
    return new DigitalIdViewModel(savedStateHandle, accountRepository);
  }
}
