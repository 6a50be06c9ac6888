/*
 * Implements the assisted worker factory by passing the context and WorkerParameters, known only
 * at run time, straight to SyncAndVerifyDynamicUrls_Factory, which adds the injected dependencies.
 * Both static methods wrap one new implementation in InstanceFactory, so each returned provider
 * gives back that same object on every get.
 */
package se.valsanix.handla.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncAndVerifyDynamicUrls_AssistedFactory_Impl implements SyncAndVerifyDynamicUrls_AssistedFactory {
  private final SyncAndVerifyDynamicUrls_Factory delegateFactory;

  SyncAndVerifyDynamicUrls_AssistedFactory_Impl(SyncAndVerifyDynamicUrls_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncAndVerifyDynamicUrls create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * The two static methods differ only in the provider type they return. Both build the same
   * wrapper around the given delegate.
   */
  public static Provider<SyncAndVerifyDynamicUrls_AssistedFactory> create(
      SyncAndVerifyDynamicUrls_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAndVerifyDynamicUrls_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncAndVerifyDynamicUrls_AssistedFactory> createFactoryProvider(
      SyncAndVerifyDynamicUrls_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAndVerifyDynamicUrls_AssistedFactory_Impl(delegateFactory));
  }
}
