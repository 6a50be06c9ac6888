/*
 * Implements the SyncUserStoresWork assisted factory by forwarding the run-time Context and
 * WorkerParameters to SyncUserStoresWork_Factory, which adds the injected repository and store-id
 * use case. The static create and createFactoryProvider helpers each wrap a new implementation in
 * an InstanceFactory, so the resulting provider returns that one implementation every time.
 */
package se.valsanix.handla.stores.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUserStoresWork_AssistedFactory_Impl implements
    SyncUserStoresWork_AssistedFactory {
  private final SyncUserStoresWork_Factory delegateFactory;

  SyncUserStoresWork_AssistedFactory_Impl(SyncUserStoresWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUserStoresWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  public static Provider<SyncUserStoresWork_AssistedFactory> create(
      SyncUserStoresWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserStoresWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncUserStoresWork_AssistedFactory> createFactoryProvider(
      SyncUserStoresWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserStoresWork_AssistedFactory_Impl(delegateFactory));
  }
}
