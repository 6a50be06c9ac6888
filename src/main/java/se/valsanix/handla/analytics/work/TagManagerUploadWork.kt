/*
 * Runs as a WorkManager job whose single step delegates uploading to TagManagerFacade, with
 * Context and WorkerParameters supplied through assisted injection.
 */
package se.valsanix.handla.analytics.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import se.valsanix.handla.analytics.TagManagerFacade

internal class TagManagerUploadWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val tagManagerFacade: TagManagerFacade
) : Worker(context, workerParams) {

    companion object {
        const val TAG = "tagManagerUpload"
    }

    /**
     * A false return from upload() yields retry, so WorkManager reschedules the job instead of
     * marking it failed.
     */
    override fun doWork() : Result = if (tagManagerFacade.upload()) Result.success() else Result.retry()
}
