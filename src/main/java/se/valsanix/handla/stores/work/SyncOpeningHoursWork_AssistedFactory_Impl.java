/*
 * Implements the SyncOpeningHoursWork assisted factory by forwarding the run-time Context and
 * WorkerParameters to SyncOpeningHoursWork_Factory, which adds the injected StoresRepository. The
 * static helpers wrap a single implementation in an InstanceFactory, so every lookup through the
 * returned provider yields that same object.
 */
package se.valsanix.handla.stores.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncOpeningHoursWork_AssistedFactory_Impl implements
    SyncOpeningHoursWork_AssistedFactory {
  private final SyncOpeningHoursWork_Factory delegateFactory;

  SyncOpeningHoursWork_AssistedFactory_Impl(SyncOpeningHoursWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * arg0 and arg1 pass through unchanged; the worker's other dependencies come from the delegate.
   */
  @Override
  public SyncOpeningHoursWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  public static Provider<SyncOpeningHoursWork_AssistedFactory> create(
      SyncOpeningHoursWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncOpeningHoursWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncOpeningHoursWork_AssistedFactory> createFactoryProvider(
      SyncOpeningHoursWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncOpeningHoursWork_AssistedFactory_Impl(delegateFactory));
  }
}
