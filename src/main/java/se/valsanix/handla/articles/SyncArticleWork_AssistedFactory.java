/*
 * Declares the assisted factory type for SyncArticleWork workers; its create signature comes from
 * WorkerAssistedFactory.
 */
package se.valsanix.handla.articles;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncArticleWork_AssistedFactory extends WorkerAssistedFactory<SyncArticleWork> {
}
