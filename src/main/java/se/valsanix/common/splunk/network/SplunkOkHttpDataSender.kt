/*
 * Sends byte payloads to a Splunk HTTP Event Collector endpoint, either directly or through a
 * proxy, using blocking OkHttp calls. sendData first checks proxy readiness and an error back-off
 * window, then picks a gzip or plain client and posts the data with fresh correlation headers. It
 * validates the reply with SplunkHECResponseValidator and turns each failure into a typed
 * exception on the optional error flow. Failures also call logUnexpectedError, which posts a
 * diagnostic event through the same request and header helpers. The back-off timestamp and the
 * error counter are per-instance state shared by every call.
 */
package se.valsanix.common.splunk.network

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import se.valsanix.common.splunk.SplunkSession
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse400Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse401Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse403Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse404Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse451Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse500Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse501Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse502Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponse503Exception
import se.valsanix.common.splunk.network.exception.SplunkHECBadResponseOtherException
import se.valsanix.common.splunk.network.exception.SplunkHECDecodeResponseException
import se.valsanix.common.splunk.network.exception.SplunkHECInvalidTextAndCodeException
import se.valsanix.common.splunk.network.exception.SplunkHECSendDataException
import se.valsanix.common.utils.Clock
import se.valsanix.common.utils.ElapsedTime
import timber.log.Timber
import java.io.PrintWriter
import java.io.StringWriter
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The session supplies the URL, auth headers, proxy hooks and the verbose flag; when
 * splunkErrorFlow is null, failures only reach logs and the diagnostic event.
 */
internal class SplunkOkHttpDataSender(
    val session: SplunkSession,
    private val splunkErrorFlow: MutableSharedFlow<Exception>?
) : SplunkDataSender {
    /**
     * Built once per instance. connectTimeout limits only the TCP/TLS setup to 5 s, while
     * callTimeout caps the whole exchange, body included, at 20 s.
     */
    private val plainClient =
        OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .callTimeout(20, TimeUnit.SECONDS)
            .apply {
                // Only a Proxy session carries an authenticator and network interceptors; an HEC
                // session adds nothing here.
                when (session) {
                    is SplunkSession.Proxy -> {
                        session.authenticator?.also { authenticator(it) }
                        session.networkInterceptors?.forEach {
                            addNetworkInterceptor(it)
                        }
                    }

                    else -> Unit
                }

                // The override factory runs once, at construction, and yields a pair that is
                // destructured into the SSL context and its trust manager; later changes in the
                // session are not picked up.
                session.overrideSslSocketFactory
                    ?.invoke()
                    ?.let { (sslContext, trustManager) ->
                        sslSocketFactory(sslContext.socketFactory, trustManager)
                    }
            }
            .build()

    /**
     * newBuilder copies the settings above and shares the plain client's connection pool and
     * dispatcher; it only adds the gzip interceptor, so both clients keep the same timeouts and
     * proxy hooks.
     */
    private val gzipClient = plainClient.newBuilder()
        .addInterceptor(GzipRequestInterceptor())
        .build()

    /**
     * Null means the last real send succeeded or none has failed yet; otherwise it marks when the
     * most recent failed attempt finished.
     */
    private var elapsedTimeSinceLastSendError: ElapsedTime? = null

    override fun sendData(data: ByteArray, gzip: Boolean): Boolean {
        // Returning false here leaves the back-off timer untouched, so a not-ready proxy neither
        // starts nor resets the error window.
        if (session is SplunkSession.Proxy && !session.proxyReadyToReceiveData()) {
            log { Timber.d("sendData - Proxy not ready to receive data - return false") }
            return false
        }

        // After a failed send, wait at least the minimum flush interval before trying again
        val elapsedTimeMsSinceLastError = elapsedTimeSinceLastSendError?.get()
        // Example: with a minimum of 30000 and 12000 elapsed since the last failure, the call
        // returns false without any network traffic; an early return does not restart the timer,
        // so the window is counted from the real failure.
        elapsedTimeMsSinceLastError
            ?.takeIf { it < session.minimumFlushIntervalWhenErrorMs }
            ?.also {
                log { Timber.d("sendData - elapsedTimeMsSinceLastError: $elapsedTimeMsSinceLastError but minimum is: ${session.minimumFlushIntervalWhenErrorMs}  - return false") }
                return false
            }

        val client = if (gzip) {
            gzipClient
        } else {
            plainClient
        }

        // One id per attempt goes into both correlation headers and every exception emitted for
        // this attempt, which lets a client-side error be matched to the server log.
        val correlationId = UUID.randomUUID().toString()
        var sendSuccessful = false
        try {
            val response = executeRequest(client, request(data, headers(correlationId)))
            // A 2xx reply with a null body does not count as success; it falls into the else
            // branch. For example, such a 200 becomes SplunkHECBadResponseOtherException.
            if (response.isSuccessful && response.body != null) {
                when (val validationResult = SplunkHECResponseValidator.validate(response.body)) {
                    SplunkHECResponseValidationResult.Successful -> {
                        sendSuccessful = true
                    }

                    is SplunkHECResponseValidationResult.Failed.JsonDecoding -> {
                        // tryEmit never suspends; if the flow cannot take the value right away,
                        // the exception is dropped and the return value is ignored.
                        splunkErrorFlow?.tryEmit(
                            SplunkHECDecodeResponseException.create(
                                message = "Failed to decode HEC response",
                                correlationId = correlationId,
                                cause = validationResult.exception
                            )
                        )
                        // This makes a second blocking request on the same thread before sendData
                        // returns, so a failing send can take up to twice the call timeout.
                        logUnexpectedError(
                            method = "sendData",
                            message = "Failed to decode HEC response with body: ${response.body}",
                            exception = validationResult.exception
                        )
                        log { Timber.d("Failed to decode HEC response with body: ${response.body}") }
                    }

                    is SplunkHECResponseValidationResult.Failed.InvalidTextAndCode -> {
                        splunkErrorFlow?.tryEmit(
                            SplunkHECInvalidTextAndCodeException.create(
                                message = "Unsuccessful with text: ${validationResult.text} code: ${validationResult.code}",
                                correlationId = correlationId
                            )
                        )
                        logUnexpectedError(
                            method = "sendData",
                            message = "Invalid text and code with body: ${response.body}",
                            exception = null
                        )
                        log { Timber.d("Invalid text and code with body: ${response.body}") }
                    }
                }
            } else {
                // Codes without their own exception type map to the Other exception; the message
                // still carries the numeric code.
                splunkErrorFlow?.tryEmit(
                    when (response.code) {
                        400 -> SplunkHECBadResponse400Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        401 -> SplunkHECBadResponse401Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        403 -> SplunkHECBadResponse403Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        404 -> SplunkHECBadResponse404Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        500 -> SplunkHECBadResponse500Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        501 -> SplunkHECBadResponse501Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        502 -> SplunkHECBadResponse502Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        503 -> SplunkHECBadResponse503Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        451 -> SplunkHECBadResponse451Exception.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )

                        else -> SplunkHECBadResponseOtherException.create(
                            message = "Bad response with code: ${response.code}",
                            correlationId = correlationId
                        )
                    }
                )
                logUnexpectedError(
                    method = "sendData",
                    message = "Bad response with response code: ${response.code} respMessage: ${response.body}",
                    exception = null
                )
                log {
                    // The payload is decoded as UTF-8 only when verbose logging is on, so large
                    // batches are not turned into strings otherwise.
                    val message = data.toString(Charsets.UTF_8)
                    Timber.d("sendData - Got response code: ${response.code} message: ${response.body} for data :$message")
                }
            }
        } catch (e: Exception) {
            // Catches I/O errors, timeouts and request-building failures such as an unusable URL;
            // sendSuccessful stays false, so the back-off timer is set below.
            splunkErrorFlow?.tryEmit(
                SplunkHECSendDataException.create(
                    message = "Failed to send data to HEC",
                    correlationId = correlationId,
                    cause = e
                )
            )
            // This line runs even when verbose logging is off.
            Timber.d(e, "sendData - Failed to send data")
        }

        // Each attempt that reaches the network and does not succeed restarts the back-off window,
        // and a success clears it.
        elapsedTimeSinceLastSendError = if (sendSuccessful) {
            null
        } else {
            ElapsedTime()
        }

        return sendSuccessful
    }

    /**
     * Counts diagnostic events for the lifetime of this instance; it is never reset.
     */
    private var loggedUnexpectedErrorsCount = 0

    override fun logUnexpectedError(method: String, message: String, exception: Exception?) {
        // The check runs before the increment, so counts 0 through 10 pass and at most 11 events
        // are sent per instance.
        if (loggedUnexpectedErrorsCount > 10) {
            return
        }
        loggedUnexpectedErrorsCount++

        val stackTrace = exception?.let {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            it.printStackTrace(printWriter)
            stringWriter.toString()
        } ?: "NA"

        // The sourcetype appends ":unexpected" to the session source, so a source of "app" gives
        // "app:unexpected"; a missing serial number is sent as "NA".
        val event =
            UnexpectedErrorEvent(
                time = Clock.currentTimeMs(),
                host = session.dynamicDataProvider.host(),
                source = session.source,
                sourcetype = session.source + ":unexpected",
                event = UnexpectedErrorEventData(
                    sessionIdentifier = session.sessionIdentifier,
                    deviceIdentifier = session.deviceSerialNumber?.get() ?: "NA",
                    method = method,
                    message = message,
                    stacktrace = stackTrace
                )
            )

        try {
            val json = event.toJson().toByteArray(Charsets.UTF_8)
            val correlationId = UUID.randomUUID().toString()
            val request = request(json, headers(correlationId))
            // The plain client is used, so the event is never gzipped. The outcome is only logged:
            // it does not touch the back-off timer or the error flow, and it does not call this
            // method again.
            val response = executeRequest(plainClient, request)
            if (response.isSuccessful && response.body != null) {
                when (val validationResult = SplunkHECResponseValidator.validate(response.body)) {
                    SplunkHECResponseValidationResult.Successful -> {
                        log { Timber.d("logUnexpectedError - Successful") }
                    }

                    is SplunkHECResponseValidationResult.Failed.JsonDecoding -> {
                        log { Timber.d("logUnexpectedError - Failed.JsonDecoding") }
                    }

                    is SplunkHECResponseValidationResult.Failed.InvalidTextAndCode -> {
                        log { Timber.d("logUnexpectedError - Failed.InvalidTextAndCode - text: ${validationResult.text} code: ${validationResult.code}") }
                    }
                }

            } else {
                log { Timber.d("logUnexpectedError - bad response with code: ${response.code}") }
            }

        } catch (exception: Exception) {
            Timber.d(exception, "logUnexpectedError - Failed to send data")
        }
    }

    private fun headers(correlationId: String): Headers {
        val baseHeaders = when (session) {
            is SplunkSession.HEC -> {
                // With Map plus, keys on the right win, so an "Authorization" entry from
                // getHeaders replaces the token header built here.
                mapOf<String, String>("Authorization" to "Splunk ${session.token}") + (session.getHeaders?.invoke()?.toMap() ?: emptyMap())
            }
            is SplunkSession.Proxy -> {
                (session.getHeaders?.invoke()?.toMap() ?: emptyMap())
            }
        }

        // add appends rather than replaces, so a caller header with the same name would be sent
        // twice.
        return baseHeaders
            .toHeaders()
            .newBuilder()
            .add("X-Correlation-ID", correlationId)
            .add("X-Request-ID", correlationId)
            .build()
    }

    /**
     * Copies the needed fields out of the response so the network response can be closed before
     * callers inspect the result.
     */
    private data class ResponseHolder(
        val body: String?,
        val code: Int,
        val isSuccessful: Boolean
    )

    private fun executeRequest(client: OkHttpClient, request: Request): ResponseHolder {
        val call = if (client is OkHttpClient) {
            OkHttp3Instrumentation.newCall(client, request)
        } else {
            client.newCall(request)
        }
        /**
         * The body is read fully into a string inside use, which closes the response and frees the
         * connection even if reading throws.
         */
        call.execute().use { lastResponse ->
            return ResponseHolder(
                body = lastResponse.body?.string(),
                code = lastResponse.code,
                isSuccessful = lastResponse.isSuccessful
            )
        }
    }

    /**
     * The URL is asked from the session on every request, so a changed endpoint applies to the
     * next send; the body is always sent as text/plain UTF-8, with gzip applied only by the
     * interceptor.
     */
    private fun request(data: ByteArray, headers: Headers): Request {
        val rawCall =
            Request.Builder()
                .url(session.dynamicDataProvider.url())
                .method("POST", data.toRequestBody(contentType = "text/plain; charset=utf-8".toMediaTypeOrNull()))
                .headers(headers)

        return if (rawCall is Request.Builder) {
            OkHttp3Instrumentation.build(rawCall)
        } else {
            rawCall.build()
        }
    }

    /**
     * The lambda runs only when verbose logging is on, so message strings inside it are never
     * built otherwise.
     */
    private fun log(logBody: () -> Unit) {
        if (session.verboseLogging) {
            logBody()
        }
    }
}
