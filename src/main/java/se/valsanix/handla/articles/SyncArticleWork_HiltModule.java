/*
 * Registers the SyncArticleWork assisted factory in a string-keyed map of WorkerAssistedFactory
 * bindings, under the worker's fully qualified class name.
 */
package se.valsanix.handla.articles;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncArticleWork_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.articles.SyncArticleWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncArticleWork_AssistedFactory factory);
}
