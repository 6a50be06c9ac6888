/*
 * Builds the SplunkSession used for log upload, picking one of four fixed setups by SessionType.
 * The two IcaProxy types give a SplunkSession.Proxy. Its URL, host, headers and readiness come
 * through lambdas over the given providers, and it authenticates through MssAuthentication's
 * authenticator and authorization interceptor. The two Dev types give a SplunkSession.HEC with a
 * fixed URL, host and token and no MssAuthentication. All four share the source, the flush
 * intervals, gzip, crash reporting and the connection check, and differ in identifier,
 * environment, endpoint and how isDebug is passed.
 */
package se.valsanix.mss.analytics.splunk

import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl

import se.valsanix.common.splunk.SplunkLogger
import se.valsanix.common.splunk.SplunkSession
import se.valsanix.mss.MssDynamicUrlProvider
import se.valsanix.mss.network.MssAuthentication
import se.valsanix.mss.network.interceptor.UserAgent

internal object SplunkSessionFactory {
    /**
     * Shared by every session type, so events from any of them carry the same source value.
     */
    private const val SOURCE = "http:ica_mss"

    /**
     * The when is exhaustive over the sealed SessionType, so a new subtype without a branch fails
     * to compile. isDebug defaults to false and is passed through by three types; IcaProxyProdHEC
     * ignores it.
     */
    fun get(
        type: SessionType,
        mssDynamicUrlProvider: MssDynamicUrlProvider,
        mssAuthentication: MssAuthentication,
        splunkProxyReadyToReceive: SplunkProxyReadyToReceive,
        userAgent: UserAgent,
        isDebug: Boolean = false,
    ): SplunkSession =
        when (type) {
            // Release session. getUrl and getHost are lambdas, so the URL and host are read from
            // mssDynamicUrlProvider only when the session calls them, not when get runs. The
            // intervals work out to 15000 ms between automatic flushes and at least 30000 ms
            // between flushes after an error. The header lambda calls userAgent.value() once for
            // each user-agent header.
            SessionType.IcaProxyProdHEC ->
                SplunkSession.Proxy(
                    sessionIdentifier = "MSSProxyProd",
                    appEnvironment = SplunkLogger.APP_ENVIRONMENT_RELEASE,
                    getUrl = { mssDynamicUrlProvider.splunkHecUrl() },
                    getHost = { mssDynamicUrlProvider.splunkHecHost() },
                    source = SOURCE,
                    deviceSerialNumber = { null },
                    autoFlushIntervalMs = TimeUnit.SECONDS.toMillis(15),
                    minimumFlushIntervalWhenErrorMs = TimeUnit.SECONDS.toMillis(30),
                    crashReportingEnabled = true,
                    isDebug = false,
                    verboseLogging = false,
                    gzip = true,
                    verifyConnectionBeforeAttemptToUploadLogData = true,
                    getHeaders = {
                        listOf(
                            "X-Splunk-Source" to "SPLUNK_SOURCE_ID_PLACEHOLDER",
                            "User-Agent" to userAgent.value(),
                            "X-User-Agent" to userAgent.value(),
                        )
                    },
                    proxyReadyToReceiveData = { splunkProxyReadyToReceive.isSplunkProxyReadyToReceive() },
                    authenticator = mssAuthentication.authenticator,
                    networkInterceptors = setOf(mssAuthentication.authorizationInterceptor)
                )

            // Same as the release branch except for the identifier, the development environment
            // and isDebug being passed through from the caller.
            SessionType.IcaProxyVerHEC ->
                SplunkSession.Proxy(
                    sessionIdentifier = "MSSProxyVer",
                    appEnvironment = SplunkLogger.APP_ENVIRONMENT_DEVELOPMENT,
                    getUrl = { mssDynamicUrlProvider.splunkHecUrl() },
                    getHost = { mssDynamicUrlProvider.splunkHecHost() },
                    source = SOURCE,
                    deviceSerialNumber = { null },
                    autoFlushIntervalMs = TimeUnit.SECONDS.toMillis(15),
                    minimumFlushIntervalWhenErrorMs = TimeUnit.SECONDS.toMillis(30),
                    crashReportingEnabled = true,
                    isDebug = isDebug,
                    verboseLogging = false,
                    gzip = true,
                    verifyConnectionBeforeAttemptToUploadLogData = true,
                    getHeaders = {
                        listOf(
                            "X-Splunk-Source" to "SPLUNK_SOURCE_ID_PLACEHOLDER",
                            "User-Agent" to userAgent.value(),
                            "X-User-Agent" to userAgent.value(),
                        )
                    },
                    proxyReadyToReceiveData = { splunkProxyReadyToReceive.isSplunkProxyReadyToReceive() },
                    authenticator = mssAuthentication.authenticator,
                    networkInterceptors = setOf(mssAuthentication.authorizationInterceptor)
                )

            // Development HEC session with a fixed URL and a static token in place of
            // MssAuthentication. It has no X-Splunk-Source header and no readiness check.
            // toHttpUrl parses the literal each time this branch runs.
            SessionType.DevLocal -> {
                SplunkSession.HEC(
                    sessionIdentifier = "DevLocalHec",
                    appEnvironment = SplunkLogger.APP_ENVIRONMENT_DEVELOPMENT,
                    url = "http://127.0.0.1:19027/services/collector/event".toHttpUrl(),
                    host = "hec.collector.example",
                    source = SOURCE,
                    deviceSerialNumber = { null },
                    autoFlushIntervalMs = TimeUnit.SECONDS.toMillis(15),
                    minimumFlushIntervalWhenErrorMs = TimeUnit.SECONDS.toMillis(30),
                    crashReportingEnabled = true,
                    isDebug = isDebug,
                    verboseLogging = false,
                    gzip = true,
                    verifyConnectionBeforeAttemptToUploadLogData = true,
                    getHeaders = {
                        listOf(
                            "User-Agent" to userAgent.value(),
                            "X-User-Agent" to userAgent.value(),
                        )
                    },
                    token = "HEC_TOKEN_PLACEHOLDER"
                )
            }

            // Same as DevLocal except for the identifier and the fixed HTTPS URL.
            SessionType.DevSplunkProxy -> {
                SplunkSession.HEC(
                    sessionIdentifier = "DevProxyHec",
                    appEnvironment = SplunkLogger.APP_ENVIRONMENT_DEVELOPMENT,
                    url = "https://hec-proxy.example/api/hec".toHttpUrl(),
                    host = "hec.collector.example",
                    source = SOURCE,
                    deviceSerialNumber = { null },
                    autoFlushIntervalMs = TimeUnit.SECONDS.toMillis(15),
                    minimumFlushIntervalWhenErrorMs = TimeUnit.SECONDS.toMillis(30),
                    crashReportingEnabled = true,
                    isDebug = isDebug,
                    verboseLogging = false,
                    gzip = true,
                    verifyConnectionBeforeAttemptToUploadLogData = true,
                    getHeaders = {
                        listOf(
                            "User-Agent" to userAgent.value(),
                            "X-User-Agent" to userAgent.value(),
                        )
                    },
                    token = "HEC_TOKEN_PLACEHOLDER"
                )
            }
        }

    /**
     * Data-free singletons; sealing them lets get's when cover all four without an else branch.
     */
    sealed class SessionType {
        object DevLocal : SessionType()
        object DevSplunkProxy : SessionType()
        object IcaProxyProdHEC : SessionType()
        object IcaProxyVerHEC : SessionType()
    }
}
