/*
 * Adds the worker's assisted factory to a string-keyed map. The key must match the worker's fully
 * qualified class name, or lookup fails.
 */
package se.valsanix.handla.recipes.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncSavedRecipesWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.recipes.work.SyncSavedRecipesWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncSavedRecipesWork_AssistedFactory factory);
}
