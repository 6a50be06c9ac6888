/*
 * Implements SyncUserRatingsWork_AssistedFactory by forwarding each create(context, params) call
 * to SyncUserRatingsWork_Factory.get, which adds the injected API and DAO. Both static helpers
 * wrap one new Impl in an InstanceFactory, so the provider returns that same object every time.
 * The two helpers differ only in the provider type they return.
 */
package se.valsanix.handla.recipes.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUserRatingsWork_AssistedFactory_Impl implements SyncUserRatingsWork_AssistedFactory {
  private final SyncUserRatingsWork_Factory delegateFactory;

  SyncUserRatingsWork_AssistedFactory_Impl(SyncUserRatingsWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUserRatingsWork create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncUserRatingsWork_AssistedFactory> create(
      SyncUserRatingsWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserRatingsWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncUserRatingsWork_AssistedFactory> createFactoryProvider(
      SyncUserRatingsWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserRatingsWork_AssistedFactory_Impl(delegateFactory));
  }
}
