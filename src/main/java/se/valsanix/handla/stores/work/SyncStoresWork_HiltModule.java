/*
 * Adds the SyncStoresWork assisted factory to Dagger's map of worker factories, using the worker's
 * fully qualified class name as the string key.
 */
package se.valsanix.handla.stores.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncStoresWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.stores.work.SyncStoresWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncStoresWork_AssistedFactory factory);
}
