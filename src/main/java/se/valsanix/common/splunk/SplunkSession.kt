package se.valsanix.common.splunk

import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Interceptor
import se.valsanix.common.device.DeviceSerialNumber
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Configuration of a Splunk logging session.
 */
sealed class SplunkSession private constructor(
    /**
     * Session can be further sub-classified by its type.
     */
    val sessionIdentifier: String,
    /**
     * The Splunk variable for the application environment (such as dev/stage/prod).
     */
    val appEnvironment: String,

    val dynamicDataProvider: SplunkSessionDynamicDataProvider,

    /**
     * Splunk source to set on each event.
     */
    val source: String,

    /**
     * Serial number of the device, to be sent with each event.
     */
    val deviceSerialNumber: DeviceSerialNumber,

    /**
     * A flush is automatically scheduled when the value passed by the calling thread into [add] function
     * is the oldest entry that has not yet been added to a batch (or when there are nor current batches).
     * This setting is here to prevent frequent regular flushing when a new entry is added every few milliseconds.
     * Set to 0 to disable this functionality.
     */
    val autoFlushIntervalMs: Long,

    /**
     * Same as [autoFlushIntervalMs] but the value used when last flush attempt was unsuccessful.
     */
    val minimumFlushIntervalWhenErrorMs: Long,

    /**
     * Should uncaught exception logging be enabled?
     */
    val crashReportingEnabled: Boolean,

    /**
     * Send batches to Splunk even if a debugger is attached?
     */
    val isDebug: Boolean,

    /**
     * Should some debug message be logged to Logcat?
     */
    val verboseLogging: Boolean,

    val gzip: Boolean,
    /**
     * If null, current global [SSLSocketFactory] will be used.
     * But you can choose to override that.
     */
    val overrideSslSocketFactory: (() -> Pair<SSLContext, X509TrustManager>)?,

    val verifyConnectionBeforeAttemptToUploadLogData: Boolean,

    val getHeaders: (() -> List<Pair<String, String>>)?
) {
    /**
     * Sends to a fixed endpoint: url and host are captured once at construction and returned
     * unchanged for the session's lifetime. Only this variant carries a token.
     */
    class HEC(
        sessionIdentifier: String,
        appEnvironment: String,
        url: HttpUrl,
        host: String,
        source: String,
        deviceSerialNumber: DeviceSerialNumber,
        autoFlushIntervalMs: Long,
        minimumFlushIntervalWhenErrorMs: Long,
        crashReportingEnabled: Boolean,
        isDebug: Boolean,
        verboseLogging: Boolean,
        gzip: Boolean,
        overrideSslSocketFactory: (() -> Pair<SSLContext, X509TrustManager>)? = null,
        verifyConnectionBeforeAttemptToUploadLogData: Boolean,
        getHeaders: (() -> List<Pair<String, String>>)? = null,
        val token: String
    ) : SplunkSession(
        sessionIdentifier = sessionIdentifier,
        appEnvironment = appEnvironment,
        dynamicDataProvider = object : SplunkSessionDynamicDataProvider {
            /**
             * Always the same HttpUrl instance passed to the constructor. A new session is needed
             * to change it.
             */
            override fun url(): HttpUrl {
                return url
            }

            override fun host(): String {
                return host
            }
        },
        source = source,
        deviceSerialNumber = deviceSerialNumber,
        autoFlushIntervalMs = autoFlushIntervalMs,
        minimumFlushIntervalWhenErrorMs = minimumFlushIntervalWhenErrorMs,
        crashReportingEnabled = crashReportingEnabled,
        isDebug = isDebug,
        verboseLogging = verboseLogging,
        gzip = gzip,
        overrideSslSocketFactory = overrideSslSocketFactory,
        verifyConnectionBeforeAttemptToUploadLogData = verifyConnectionBeforeAttemptToUploadLogData,
        getHeaders = getHeaders
    )

    /**
     * Endpoint is resolved lazily. getUrl and getHost run again on every url() or host() call, so
     * the target can change while the session is alive. Requests are only sent while
     * proxyReadyToReceiveData returns true.
     */
    class Proxy(
        sessionIdentifier: String,
        appEnvironment: String,
        getUrl: () -> HttpUrl,
        getHost: () -> String,
        source: String,
        deviceSerialNumber: DeviceSerialNumber,
        autoFlushIntervalMs: Long,
        minimumFlushIntervalWhenErrorMs: Long,
        crashReportingEnabled: Boolean,
        isDebug: Boolean,
        verboseLogging: Boolean,
        gzip: Boolean,
        overrideSslSocketFactory: (() -> Pair<SSLContext, X509TrustManager>)? = null,
        verifyConnectionBeforeAttemptToUploadLogData: Boolean,
        getHeaders: (() -> List<Pair<String, String>>)? = null,

        /**
         * Proxy will send any requests only if this returns true.
         */
        val proxyReadyToReceiveData: () -> Boolean,

        /**
         * You can provide a proxy authenticator that will intercept requests and inject
         * authentication headers. This authenticator will receive responses with
         * 401 status receives the signal to handle this ("response code" parameter).
         */
        val authenticator: Authenticator? = null,

        /**
         *  Add network interceptors to be able to inject additional headers.
         *  However it should not add "Authorization" header under normal operation.
         */
        val networkInterceptors: Set<Interceptor>? = null
    ) : SplunkSession(
        sessionIdentifier = sessionIdentifier,
        appEnvironment = appEnvironment,
        dynamicDataProvider = object : SplunkSessionDynamicDataProvider {
            // Nothing is cached. Each call runs getUrl, so it should be cheap, and its result can
            // differ between calls.
            override fun url(): HttpUrl {
                return getUrl()
            }

            // As with url(), getHost runs on every call, and the latest value is used.
            override fun host(): String {
                return getHost()
            }
        },
        source = source,
        deviceSerialNumber = deviceSerialNumber,
        autoFlushIntervalMs = autoFlushIntervalMs,
        minimumFlushIntervalWhenErrorMs = minimumFlushIntervalWhenErrorMs,
        crashReportingEnabled = crashReportingEnabled,
        isDebug = isDebug,
        verboseLogging = verboseLogging,
        gzip = gzip,
        overrideSslSocketFactory = overrideSslSocketFactory,
        verifyConnectionBeforeAttemptToUploadLogData = verifyConnectionBeforeAttemptToUploadLogData,
        getHeaders = getHeaders
    )
}
