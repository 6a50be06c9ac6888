package se.valsanix.handla.analytics.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * AssistedFactory for {@link TagManagerUploadWork}.
 */
@AssistedFactory
public interface TagManagerUploadWork_AssistedFactory extends WorkerAssistedFactory<TagManagerUploadWork> {
}
