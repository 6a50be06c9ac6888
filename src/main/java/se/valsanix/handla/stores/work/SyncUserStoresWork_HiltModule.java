/*
 * Registers the SyncUserStoresWork assisted factory in Dagger's string-keyed map of worker
 * factories, using the worker's fully qualified class name as the key.
 */
package se.valsanix.handla.stores.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncUserStoresWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.stores.work.SyncUserStoresWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncUserStoresWork_AssistedFactory factory);
}
