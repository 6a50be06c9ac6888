/*
 * Adds the SyncUserRatingsWork assisted factory to a WorkerAssistedFactory map under the worker's
 * fully qualified class name, which the string key must keep matching.
 */
package se.valsanix.handla.recipes.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncUserRatingsWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.recipes.work.SyncUserRatingsWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncUserRatingsWork_AssistedFactory factory);
}
