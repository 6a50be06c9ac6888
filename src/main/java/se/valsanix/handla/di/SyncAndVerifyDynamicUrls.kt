/*
 * A WorkManager worker that checks whether Firebase Remote Config holds a new base URL for the
 * current environment, verifies it by requesting a fixed config endpoint on that URL, and only
 * then saves it to app preferences and activates remote config. The same key, chosen by
 * EnvironmentProvider, is used in both remote config and preferences, so the saved value is the
 * last URL that passed the check. enqueue schedules a single run that waits for a network
 * connection and a delay in seconds. doWork returns success in every branch, so a failed check is
 * never retried by WorkManager and only a later enqueue tries again.
 */
package se.valsanix.handla.di

import android.content.Context
import android.content.SharedPreferences

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.Request

import se.valsanix.handla.EnvironmentProvider

import timber.log.Timber

/**
 * Context and WorkerParameters come from WorkManager at run time, and the rest come from the
 * graph. For that reason the worker must be created through an assisted factory, not constructed
 * directly.
 */
class SyncAndVerifyDynamicUrls @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val remoteConfig: FirebaseRemoteConfig,
    private val httpClient: OkHttpClient,
    private val environment: EnvironmentProvider,
    @Named("AppPreferences") private val appPrefs: SharedPreferences
) : Worker(context, workerParams) {

    /**
     * Worker.doWork runs on a background thread, which is why checkUrl can make a blocking network
     * call here.
     */
    override fun doWork(): Result {
        val firebaseKey = environment.getFirebaseApiUrlKey(environment.getEnvironment())
        val remoteConfigUrl = remoteConfig.getString(firebaseKey)
        // When nothing is saved, the default never equals a non-blank remote URL, so the first run
        // always goes on to verify it.
        val savedUrl = appPrefs.getString(firebaseKey, "")
        val isUrlUnchanged = savedUrl == remoteConfigUrl

        Timber.d("DYNAMIC_URL firebaseKey: $firebaseKey, remoteBaseUrl: $remoteConfigUrl")

        if (remoteConfigUrl.isBlank() || isUrlUnchanged) { // If the new url is the same as the old one, no need to do more here
            Timber.d("DYNAMIC_URL - unchanged urls, nothing to do")
            return Result.success()
        } else {
            // The candidate is checked before it is stored, so a URL that does not answer never
            // replaces the saved one.
            val checkOk = checkUrl(remoteConfigUrl)
            if (checkOk) {
                Timber.d("DYNAMIC_URL - we have checked and verified the url in Firebase RC: $remoteConfigUrl")
                // The URL is saved only after a successful check, so a failed candidate stays
                // unsaved and is checked again on the next run. apply() writes asynchronously.
                appPrefs.edit().putString(firebaseKey, remoteConfigUrl).apply()
                // activate() returns a Task that is not awaited, so the worker can finish before
                // activation completes.
                remoteConfig.activate()
            }

            // Success is returned even when the check failed, so WorkManager records the run as
            // done and does not back off and retry.
            return Result.success()
        }
    }

    // Verifies that the new base url answers on the config endpoint
    private fun checkUrl(baseUrl: String): Boolean {
        // Any exception becomes false, including a malformed URL rejected by Request.Builder.url,
        // a network failure, or the non-success throw below.
        try {
            // The endpoint is appended with no separator, so the base URL must end with a slash
            // for the request to reach the intended path.
            val url = "$baseUrl$TEST_ENDPOINT"
            // The request is built and executed through the monitoring instrumentation wrappers,
            // so the check is traced like other app traffic.
            val request: Request = OkHttp3Instrumentation.build(
                Request.Builder().url(url)
            )
            val response = OkHttp3Instrumentation.newCall(httpClient, request).execute()
            // The response is closed before throwing so that its connection is released. The throw
            // is caught below and turned into false.
            if (!response.isSuccessful) {
                response.close()
                throw IllegalArgumentException("Unable to reach url declared in firebase remote config. ${response.message}")
            }
            Timber.d("DYNAMIC_URL - Success checking $baseUrl")
            response.close()
        } catch (e: Exception) {
            // The cause is wrapped in DynamicUrlException together with the failing URL, so the
            // log shows which candidate was rejected.
            Timber.e(DynamicUrlException(e, "Failed to verify new url: $baseUrl"))
            return false
        }
        return true
    }

    companion object {
        private const val TEST_ENDPOINT = "configservice/v1/config/android"

        /**
         * initialDelay is in seconds, so 30 means the run starts no sooner than 30 seconds after
         * enqueue, and only once a connection exists.
         */
        fun enqueue(context: Context, initialDelay: Long) {
            val job = OneTimeWorkRequest.Builder(SyncAndVerifyDynamicUrls::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(initialDelay, TimeUnit.SECONDS)
                .build()

            // Because of REPLACE, enqueuing again under the same name cancels any pending run and
            // starts the delay over.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    job
                )
        }

        /**
         * This is the unique work name that lets REPLACE find and cancel earlier runs.
         */
        private const val TAG = "SyncAndVerifyDynamicUrls"
    }
}
