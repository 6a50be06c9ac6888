/*
 * Declares the assisted factory type through which SyncUserRatingsWork is created with a runtime
 * context and worker parameters.
 */
package se.valsanix.handla.recipes.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncUserRatingsWork_AssistedFactory extends WorkerAssistedFactory<SyncUserRatingsWork> {
}
