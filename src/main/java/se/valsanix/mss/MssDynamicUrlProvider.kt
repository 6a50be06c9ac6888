/*
 * Chooses the base URLs the app should call: the common API, the MSS API and the Splunk HEC
 * endpoint. Each comes from remote config for the active environment, or from the environment's
 * built-in default when the value is missing, blank or unparsable. A new common or MSS API URL is
 * adopted only after a GET to its verification path completes without throwing. Otherwise the last
 * accepted URL stays in the instance fields and is returned. All four public methods are
 * synchronized on this instance, so a verification request blocks the other callers until it
 * finishes.
 */
package se.valsanix.mss

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.api.trip.ApiSource
import se.valsanix.mss.init.FBRC_KEY_MSS_BASE_URL_COMMON_API_PROD
import se.valsanix.mss.init.FBRC_KEY_MSS_BASE_URL_COMMON_API_VER
import se.valsanix.mss.init.FBRC_KEY_MSS_BASE_URL_MSS_API_PROD
import se.valsanix.mss.init.FBRC_KEY_MSS_BASE_URL_MSS_API_VER
import se.valsanix.mss.init.FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_PROD
import se.valsanix.mss.init.FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_VER
import se.valsanix.mss.network.HttpClientProvider
import se.valsanix.mss.network.generateCorrelationId
import se.valsanix.mss.network.toRequestBuilder
import timber.log.Timber

class MssDynamicUrlProvider(
    private val remoteConfig: FirebaseRemoteConfig,
    private val mssEnvironment: MssEnvironment,
    private val apiSource: ApiSource,
    private val httpClientProvider: HttpClientProvider,
) : DynamicUrlProvider {

    /**
     * Last accepted URLs, seeded with the environment defaults; they change only after a
     * successful verification.
     */
    private var currentCommonApiBaseUrl: HttpUrl = mssEnvironment.commonApiBaseUrl
    private var currentMssApiBaseUrl: HttpUrl = mssEnvironment.mssApiBaseUrl

    @Synchronized
    override fun commonApiBaseUrl(): HttpUrl {
        // Remote config is read only for Prod, and for Ver with MssCloud. Ver with
        // MssCloudWso2v4Azure uses a fixed URL, and Ver with ExtendaCloud yields null. Null or
        // blank values then become null, which selects the default below.
        val configValue = when (mssEnvironment) {
            MssEnvironment.Prod -> remoteConfig.getString(FBRC_KEY_MSS_BASE_URL_COMMON_API_PROD)
            MssEnvironment.Ver -> {
                when (apiSource) {
                    ApiSource.MssCloud -> remoteConfig.getString(FBRC_KEY_MSS_BASE_URL_COMMON_API_VER)
                    ApiSource.MssCloudWso2v4Azure -> "https://gateway.ver.store.example/sverige/digx/mobileselfscan/"
                    ApiSource.ExtendaCloud -> null
                }
            }
        }.takeUnless { config ->
            config.isNullOrBlank()
        }

        // A value that OkHttp cannot parse also falls back, so in Prod a config value of "not a
        // url" yields the environment default.
        val candidateUrl = configValue?.toHttpUrlOrNull() ?: mssEnvironment.commonApiBaseUrl

        // At start the default equals the current URL, so an empty config value returns
        // immediately without any network call.
        if (candidateUrl == currentCommonApiBaseUrl) {
            return candidateUrl
        }

        val stopwatchCall = ElapsedTime()
        val correlationId = generateCorrelationId()

        // Only switch to the new base URL once it has answered successfully
        return try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = verifyCommonApiRequest(
                commonApiBaseUrl = candidateUrl,
                correlationId = correlationId,
            )

            // Reaching the assignment below depends on this call returning rather than throwing.
            httpClient.executeRequest<Unit>(
                call = "VerifyCommonApiRequest",
                request = request,
            )

            // The URL is stored only after verification succeeds, so later calls with the same
            // config value take the early return.
            currentCommonApiBaseUrl = candidateUrl

            candidateUrl
        } catch (e: Exception) {
            Timber.e(
                MssDynamicUrlProviderException(
                    correlationId = correlationId,
                    elapsedTimeMs = stopwatchCall.get(),
                    message = "Failed to verify commonApiBaseUrl",
                    cause = e,
                )
            )

            // A failure keeps the previous URL, and the next call with the same config value will
            // try to verify it again.
            currentCommonApiBaseUrl
        }
    }

    /**
     * Follows the same select, fall back, verify and keep-on-failure steps as commonApiBaseUrl,
     * but uses the MSS API keys and field.
     */
    @Synchronized
    override fun mssApiBaseUrl(): HttpUrl {
        val configValue = when (mssEnvironment) {
            MssEnvironment.Prod -> remoteConfig.getString(FBRC_KEY_MSS_BASE_URL_MSS_API_PROD)
            MssEnvironment.Ver -> {
                when (apiSource) {
                    ApiSource.MssCloud -> remoteConfig.getString(FBRC_KEY_MSS_BASE_URL_MSS_API_VER)
                    ApiSource.MssCloudWso2v4Azure -> "https://gateway.ver.store.example/sverige/digx/mobileselfscan/"
                    ApiSource.ExtendaCloud -> null
                }
            }
        }.takeUnless { config ->
            config.isNullOrBlank()
        }

        val candidateUrl = configValue?.toHttpUrlOrNull() ?: mssEnvironment.mssApiBaseUrl

        if (candidateUrl == currentMssApiBaseUrl) {
            return candidateUrl
        }

        val stopwatchCall = ElapsedTime()
        val correlationId = generateCorrelationId()

        // Only switch to the new base URL once it has answered successfully
        return try {
            val httpClient = httpClientProvider.getOrCreate()
            val request = verifyMssApiRequest(
                mssApiBaseUrl = candidateUrl,
                correlationId = correlationId,
            )

            httpClient.executeRequest<Unit>(
                call = "VerifyMssApiRequest",
                request = request,
            )

            // This write is the only way a changed MSS URL becomes current.
            currentMssApiBaseUrl = candidateUrl

            candidateUrl
        } catch (e: Exception) {
            Timber.e(
                MssDynamicUrlProviderException(
                    correlationId = correlationId,
                    elapsedTimeMs = stopwatchCall.get(),
                    message = "Failed to verify mssApiBaseUrl",
                    cause = e,
                )
            )

            currentMssApiBaseUrl
        }
    }

    /**
     * The Splunk URL is read from config for both environments and is never verified or cached, so
     * every call reads remote config again.
     */
    @Synchronized
    override fun splunkHecUrl(): HttpUrl {
        val configValue = when (mssEnvironment) {
            MssEnvironment.Prod -> remoteConfig.getString(FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_PROD)
            MssEnvironment.Ver -> remoteConfig.getString(FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_VER)
        }.takeUnless { it.isBlank() }

        return configValue?.toHttpUrlOrNull() ?: mssEnvironment.splunkHecUrl
    }

    /**
     * Both branches return the host of splunkHecUrl(). Calling that synchronized method from here
     * works because JVM monitors are reentrant.
     */
    @Synchronized
    override fun splunkHecHost(): String {
        return when (mssEnvironment) {
            MssEnvironment.Prod -> splunkHecUrl().host
            MssEnvironment.Ver -> splunkHecUrl().host
        }
    }

    private fun verifyCommonApiRequest(
        commonApiBaseUrl: HttpUrl,
        correlationId: String,
    ): Request {
        // Appends the segments to the base path. A base with path "/api/" becomes
        // "/api/v1/mobile/marco", because OkHttp replaces the trailing empty segment.
        val url = commonApiBaseUrl
            .newBuilder()
            .addPathSegments("v1/mobile/marco")
            .build()
        return url
            .toRequestBuilder(correlationId = correlationId)
            .get()
            .build()
    }

    private fun verifyMssApiRequest(
        mssApiBaseUrl: HttpUrl,
        correlationId: String,
    ): Request {
        // Builds the same path and GET request as verifyCommonApiRequest, tagged with the caller's
        // correlation id so that a failure log can be matched to this request.
        val url = mssApiBaseUrl
            .newBuilder()
            .addPathSegments("v1/mobile/marco")
            .build()
        return url
            .toRequestBuilder(correlationId = correlationId)
            .get()
            .build()
    }
}
