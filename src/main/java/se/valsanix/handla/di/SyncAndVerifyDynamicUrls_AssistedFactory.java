/*
 * Declares the factory that builds SyncAndVerifyDynamicUrls workers from a context and worker
 * parameters supplied at run time.
 */
package se.valsanix.handla.di;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncAndVerifyDynamicUrls_AssistedFactory extends WorkerAssistedFactory<SyncAndVerifyDynamicUrls> {
}
