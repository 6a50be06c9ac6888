/*
 * Worker that prunes the injected recipes directory: each entry last modified more than one hour
 * ago is deleted, except the one named by NO_CLEAN_FILE. A thrown exception is logged and
 * WorkManager is asked to retry.
 */
package se.valsanix.handla.recipes

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File

import javax.inject.Named

import timber.log.Timber

class CleanRecipeStorageWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    @Named("RecipesDataDir") private val recipesDir: File,
) : Worker(context, workerParams) {
    companion object {
        private const val ONE_HOUR_UNIX_TIME = 60 * 60
        private const val NO_CLEAN_FILE = "categoriesRecipes"
    }

    override fun doWork(): Result {
        Timber.d("Started cleaning recipe file storage!")
        return try {
            // listFiles() returns null for a missing or unreadable directory, so nothing is
            // deleted and the work still succeeds.
            recipesDir.listFiles()?.forEach { file ->
                val currentTime = System.currentTimeMillis()
                // lastModified() is in milliseconds, the constant in seconds
                if (currentTime > file.lastModified() + ONE_HOUR_UNIX_TIME * 1000L && file.name != NO_CLEAN_FILE) {
                    file.delete()
                }
            }
            Result.success()
        } catch (e: Exception) {
            Timber.w(e, "Cleaning recipe file storage failed!")
            Result.retry()
        }
    }
}
