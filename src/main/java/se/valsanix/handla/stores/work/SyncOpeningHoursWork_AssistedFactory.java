/*
 * Declares the assisted factory through which Hilt's worker support builds SyncOpeningHoursWork
 * from a Context and WorkerParameters.
 */
package se.valsanix.handla.stores.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncOpeningHoursWork_AssistedFactory extends WorkerAssistedFactory<SyncOpeningHoursWork> {
}
