/*
 * Registers the SyncAndVerifyDynamicUrls assisted factory in the worker factory map under the
 * worker's fully qualified class name, so a lookup by that string finds this factory.
 */
package se.valsanix.handla.di;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncAndVerifyDynamicUrls_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.di.SyncAndVerifyDynamicUrls")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncAndVerifyDynamicUrls_AssistedFactory factory);
}
