/*
 * Declares the assisted factory that builds a SyncFavouritesWork from a Context and
 * WorkerParameters.
 */
package se.valsanix.handla.shoppinglists.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncFavouritesWork_AssistedFactory extends WorkerAssistedFactory<SyncFavouritesWork> {
}
