/*
 * Assisted factory contract through which Hilt's worker support builds SyncStoresWork from a
 * Context and WorkerParameters.
 */
package se.valsanix.handla.stores.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncStoresWork_AssistedFactory extends WorkerAssistedFactory<SyncStoresWork> {
}
