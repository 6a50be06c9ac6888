/*
 * Factory contract through which Hilt builds SyncSavedRecipesWork from a context and
 * WorkerParameters.
 */
package se.valsanix.handla.recipes.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncSavedRecipesWork_AssistedFactory extends WorkerAssistedFactory<SyncSavedRecipesWork> {}
