/*
 * Implements SyncFavouritesWork_AssistedFactory by passing each create call to a
 * SyncFavouritesWork_Factory. The caller supplies the Context and WorkerParameters, and the
 * delegate adds the favourites storage and API. The static methods wrap one instance of this class
 * in a provider for the injection graph.
 */
package se.valsanix.handla.shoppinglists.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncFavouritesWork_AssistedFactory_Impl implements SyncFavouritesWork_AssistedFactory {
  // Holds the provider-backed factory that does the real construction.
  private final SyncFavouritesWork_Factory delegateFactory;

  SyncFavouritesWork_AssistedFactory_Impl(SyncFavouritesWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncFavouritesWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  // Both static methods return a provider yielding this same single instance on every get. They
  // differ only in the declared interface.
  public static Provider<SyncFavouritesWork_AssistedFactory> create(
      SyncFavouritesWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncFavouritesWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncFavouritesWork_AssistedFactory> createFactoryProvider(
      SyncFavouritesWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncFavouritesWork_AssistedFactory_Impl(delegateFactory));
  }
}
