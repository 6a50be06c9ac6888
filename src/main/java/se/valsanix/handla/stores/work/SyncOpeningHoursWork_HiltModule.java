/*
 * Registers the SyncOpeningHoursWork assisted factory in Dagger's string-keyed map of worker
 * factories, keyed by the worker's fully qualified class name.
 */
package se.valsanix.handla.stores.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncOpeningHoursWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.stores.work.SyncOpeningHoursWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncOpeningHoursWork_AssistedFactory factory);
}
