/*
 * Declares the assisted factory that builds a SyncCommonArticlesWork from a Context and
 * WorkerParameters.
 */
package se.valsanix.handla.shoppinglists.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncCommonArticlesWork_AssistedFactory extends WorkerAssistedFactory<SyncCommonArticlesWork> {
}
