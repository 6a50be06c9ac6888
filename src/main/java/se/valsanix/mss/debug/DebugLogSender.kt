/*
 * Uploads log files from a local directory to a remote endpoint on a background thread, sending
 * either the files changed in the last 24 hours or all of them. Both public entry points are
 * synchronized and check uploadInProgress, so a call made while a run is active returns without
 * starting a second thread. Each file is sent as its own POST.
 */
package se.valsanix.mss.debug

import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import se.valsanix.common.utils.Clock
import se.valsanix.common.splunk.network.GzipRequestInterceptor
import timber.log.Timber

/**
 * When directory is null, an upload run ends without sending any request.
 */
class DebugLogSender(private val baseUrl: String, private val directory: File?) {

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(25, TimeUnit.SECONDS)
        .addInterceptor(GzipRequestInterceptor())
        .build()

    @Volatile
    private var uploadInProgress = false

    @Synchronized
    fun upload24Hours() {
        if (uploadInProgress) return
        uploadInProgress = true
        upload(24)
    }

    @Synchronized
    fun uploadAll() {
        if (uploadInProgress) return
        uploadInProgress = true
        upload()
    }

    /**
     * hours keeps only files modified less than that many hours ago, and null turns the age filter
     * off. For example, with hours = 24 a file modified 30 hours ago is skipped.
     */
    private fun upload(hours: Int? = null) {
        thread {
            try {
                directory ?: return@thread
                val files = directory.listFiles()?.toList()?.filter { file ->
                    hours == null || Clock.currentTimeMs() - file.lastModified() < TimeUnit.HOURS.toMillis(hours.toLong())
                } ?: listOf()
                if (files.isEmpty()) return@thread
                for (file in files) {
                    // A failure on one file is swallowed, so the remaining files are still tried.
                    try {
                        val url = baseUrl.toHttpUrl().newBuilder()
                            .addPathSegments("upload/${file.name}")
                            .build()
                        val request = Request.Builder()
                            .url(url)
                            .header("Content-Encoding", "gzip")
                            .post(file.readBytes().toRequestBody("text/plain; charset=utf-8".toMediaType()))
                            .build()
                        Timber.d("Upload file ${file.name}")
                        httpClient.newCall(request).execute().use { response ->
                            Timber.d("Upload file isSuccessful: ${response.isSuccessful}")
                        }
                    } catch (ignore: Exception) {
                    }
                }
            } catch (ignore: Exception) {
            } finally {
                // This runs on every exit, including the early returns above, so that a later call
                // can start a new upload.
                uploadInProgress = false
            }
        }
    }
}
