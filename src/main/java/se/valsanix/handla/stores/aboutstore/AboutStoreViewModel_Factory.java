/*
 * Builds AboutStoreViewModel instances for Dagger. It takes one value from each of four providers
 * and passes them, in a fixed order, to the view model constructor through newInstance. Both
 * create overloads end with a factory that stores Dagger providers; the javax.inject overload
 * wraps its arguments first. Each get resolves the providers again, so whether instances are
 * shared depends on each provider, not on this class.
 */
package se.valsanix.handla.stores.aboutstore;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.ui.StoresStateHolder;
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase;

public final class AboutStoreViewModel_Factory implements Factory<AboutStoreViewModel> {
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider;

  private final Provider<StoresStateHolder> storeStateHolderProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AboutStoreViewModel_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider,
      Provider<StoresStateHolder> storeStateHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.getStoreAvailabilityUseCaseProvider = getStoreAvailabilityUseCaseProvider;
    this.storeStateHolderProvider = storeStateHolderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AboutStoreViewModel get() {
    // Each call asks every provider afresh and constructs a new view model. The argument order
    // here must match the constructor order in newInstance, since two swapped dependencies of
    // different types would not compile, but the intent is read only by position.
    return newInstance(storesRepositoryProvider.get(), getStoreAvailabilityUseCaseProvider.get(), storeStateHolderProvider.get(), savedStateHandleProvider.get());
  }

  public static AboutStoreViewModel_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider,
      javax.inject.Provider<StoresStateHolder> storeStateHolderProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so the fields keep one
    // provider type whichever overload the caller used.
    return new AboutStoreViewModel_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(getStoreAvailabilityUseCaseProvider), Providers.asDaggerProvider(storeStateHolderProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static AboutStoreViewModel_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider,
      Provider<StoresStateHolder> storeStateHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AboutStoreViewModel_Factory(storesRepositoryProvider, getStoreAvailabilityUseCaseProvider, storeStateHolderProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model directly from values that are already resolved; get calls it after
   * pulling one value from each provider.
   */
  public static AboutStoreViewModel newInstance(StoresRepository storesRepository,
      GetStoreAvailabilityUseCase getStoreAvailabilityUseCase, StoresStateHolder storeStateHolder,
      SavedStateHandle savedStateHandle) {
    return new AboutStoreViewModel(storesRepository, getStoreAvailabilityUseCase, storeStateHolder, savedStateHandle);
  }
}
