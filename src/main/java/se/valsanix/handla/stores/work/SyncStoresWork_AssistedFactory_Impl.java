/*
 * Implements the SyncStoresWork assisted factory by handing the Context and WorkerParameters
 * straight to SyncStoresWork_Factory, which supplies the StoresRepository. Both static helpers
 * build one implementation around the given delegate and wrap it in an InstanceFactory; they
 * differ only in whether they return a javax.inject or a Dagger Provider type.
 */
package se.valsanix.handla.stores.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncStoresWork_AssistedFactory_Impl implements SyncStoresWork_AssistedFactory {
  private final SyncStoresWork_Factory delegateFactory;

  SyncStoresWork_AssistedFactory_Impl(SyncStoresWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncStoresWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  public static Provider<SyncStoresWork_AssistedFactory> create(
      SyncStoresWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncStoresWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncStoresWork_AssistedFactory> createFactoryProvider(
      SyncStoresWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncStoresWork_AssistedFactory_Impl(delegateFactory));
  }
}
