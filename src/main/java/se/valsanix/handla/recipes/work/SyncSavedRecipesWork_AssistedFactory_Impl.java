/*
 * Adapts SyncSavedRecipesWork_Factory to the assisted-factory interface. create passes the
 * run-time context and worker parameters straight to the delegate, which supplies the injected
 * dependencies. The static methods wrap a single adapter instance in an InstanceFactory so that it
 * can be handed out as a provider.
 */
package se.valsanix.handla.recipes.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncSavedRecipesWork_AssistedFactory_Impl implements SyncSavedRecipesWork_AssistedFactory {
  private final SyncSavedRecipesWork_Factory delegateFactory;

  SyncSavedRecipesWork_AssistedFactory_Impl(SyncSavedRecipesWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncSavedRecipesWork create(Context context, WorkerParameters workerParams) {
    // Each call yields a new worker, with dependencies fetched from the delegate's providers at
    // that moment.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncSavedRecipesWork_AssistedFactory> create(
      SyncSavedRecipesWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncSavedRecipesWork_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, for callers that expect Dagger's own Provider type.
   */
  public static dagger.internal.Provider<SyncSavedRecipesWork_AssistedFactory> createFactoryProvider(
      SyncSavedRecipesWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncSavedRecipesWork_AssistedFactory_Impl(delegateFactory));
  }
}
