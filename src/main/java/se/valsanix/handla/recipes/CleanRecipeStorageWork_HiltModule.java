/*
 * Puts the CleanRecipeStorageWork assisted factory into a string-keyed map of worker factories,
 * keyed by the worker's fully qualified class name, so the factory can be found under that name.
 */
package se.valsanix.handla.recipes;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CleanRecipeStorageWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.recipes.CleanRecipeStorageWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CleanRecipeStorageWork_AssistedFactory factory);
}
