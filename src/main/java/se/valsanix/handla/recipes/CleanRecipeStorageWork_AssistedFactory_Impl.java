/*
 * Implements the worker assisted factory by forwarding the runtime Context and WorkerParameters to
 * CleanRecipeStorageWork_Factory, which adds the injected recipes directory. The static creators
 * wrap one implementation in an InstanceFactory, so each provider call returns that same factory
 * object.
 */
package se.valsanix.handla.recipes;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CleanRecipeStorageWork_AssistedFactory_Impl implements CleanRecipeStorageWork_AssistedFactory {
  private final CleanRecipeStorageWork_Factory delegateFactory;

  CleanRecipeStorageWork_AssistedFactory_Impl(CleanRecipeStorageWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CleanRecipeStorageWork create(Context appContext, WorkerParameters workerParams) {
    // Each call builds a new worker; only the two runtime arguments come from the caller.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Returns the factory as a javax.inject provider of a fixed instance.
   */
  public static Provider<CleanRecipeStorageWork_AssistedFactory> create(
      CleanRecipeStorageWork_Factory delegateFactory) {
    return InstanceFactory.create(new CleanRecipeStorageWork_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same construction as create, typed as Dagger's own provider interface instead.
   */
  public static dagger.internal.Provider<CleanRecipeStorageWork_AssistedFactory> createFactoryProvider(
      CleanRecipeStorageWork_Factory delegateFactory) {
    return InstanceFactory.create(new CleanRecipeStorageWork_AssistedFactory_Impl(delegateFactory));
  }
}
