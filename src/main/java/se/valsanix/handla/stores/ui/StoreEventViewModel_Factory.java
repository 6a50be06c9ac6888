/*
 * Builds a StoreEventViewModel from a StoreEventChannelHolder that the stored provider resolves on
 * each get() call. newInstance lets callers skip the provider when they already hold a channel
 * holder.
 */
package se.valsanix.handla.stores.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StoreEventViewModel_Factory implements Factory<StoreEventViewModel> {
  private final Provider<StoreEventChannelHolder> storeEventChannelHolderProvider;

  public StoreEventViewModel_Factory(
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider) {
    this.storeEventChannelHolderProvider = storeEventChannelHolderProvider;
  }

  @Override
  public StoreEventViewModel get() {
    // A new view model is made on each call, and it shares a channel holder with others only if
    // the provider returns the same object.
    return newInstance(storeEventChannelHolderProvider.get());
  }

  /**
   * javax.inject providers are wrapped into the dagger.internal type kept in the field.
   */
  public static StoreEventViewModel_Factory create(
      javax.inject.Provider<StoreEventChannelHolder> storeEventChannelHolderProvider) {
    return new StoreEventViewModel_Factory(Providers.asDaggerProvider(storeEventChannelHolderProvider));
  }

  public static StoreEventViewModel_Factory create(
      Provider<StoreEventChannelHolder> storeEventChannelHolderProvider) {
    return new StoreEventViewModel_Factory(storeEventChannelHolderProvider);
  }

  public static StoreEventViewModel newInstance(StoreEventChannelHolder storeEventChannelHolder) {
    return new StoreEventViewModel(storeEventChannelHolder);
  }
}
