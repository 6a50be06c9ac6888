/*
 * Declares the assisted factory type through which Hilt's WorkManager integration creates
 * CleanRecipeStorageWork workers.
 */
package se.valsanix.handla.recipes;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CleanRecipeStorageWork_AssistedFactory extends WorkerAssistedFactory<CleanRecipeStorageWork> {
}
