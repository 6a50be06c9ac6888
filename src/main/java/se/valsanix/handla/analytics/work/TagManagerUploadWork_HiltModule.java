package se.valsanix.handla.analytics.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Binds the assisted factory of {@link TagManagerUploadWork} into the worker factory map.
 */
@dagger.Module
public interface TagManagerUploadWork_HiltModule {
  /**
   * The key must equal TagManagerUploadWork's fully qualified class name, which is the name the
   * worker factory looks up.
   */
  @Binds
  @IntoMap
  @StringKey("se.valsanix.handla.analytics.work.TagManagerUploadWork")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      TagManagerUploadWork_AssistedFactory factory);
}
