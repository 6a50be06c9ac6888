/*
 * Builds the OkHttp builder once, and HttpClientProvider turns it into the client. It sets
 * timeouts from configuration, plus user-agent, logging, authentication and gzip interceptors. The
 * builder is cached, so every call returns the same object and changes that callers make to it
 * persist.
 */
package se.valsanix.mss.network

import com.facebook.stetho.okhttp3.StethoInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.common.splunk.network.GzipRequestInterceptor
import se.valsanix.mss.network.interceptor.LoggingInterceptor
import se.valsanix.mss.network.interceptor.MssHttpLoggingInterceptor
import se.valsanix.mss.network.interceptor.UserAgentInterceptor

import timber.log.Timber

class MssOkHttpClientBuilderProvider(
    private val mssAuthentication: MssAuthentication,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val configurationProvider: ConfigurationProvider
) {
    private var instance: OkHttpClient.Builder? = null

    /**
     * Synchronized so that concurrent first calls share a single builder.
     */
    @Synchronized
    fun getOrCreate(): OkHttpClient.Builder {
        return instance ?: OkHttpClient.Builder().apply {
            // Each timeout comes from configuration and is converted to Long seconds for the
            // builder.
            val networkTimeout = NetworkTimeout(
                connectTimeoutSeconds = configurationProvider.getBlocking(Configuration.NetworkConnectTimeoutSeconds)
                        .toLong(),
                readTimeoutSeconds = configurationProvider.getBlocking(Configuration.NetworkReadTimeoutSeconds)
                    .toLong(),
                callTimeoutSeconds = configurationProvider.getBlocking(Configuration.NetworkCallTimeoutSeconds)
                    .toLong()
            )

            connectTimeout(networkTimeout.connectTimeoutSeconds, TimeUnit.SECONDS)
            readTimeout(networkTimeout.readTimeoutSeconds, TimeUnit.SECONDS)
            callTimeout(networkTimeout.callTimeoutSeconds, TimeUnit.SECONDS)

            addNetworkInterceptor(userAgentInterceptor)

            // Logs at body level through Timber debug output, with redactAuthorizationHeader
            // applied.
            val loggingInterceptor =
                MssHttpLoggingInterceptor(logger = object : MssHttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        Timber.d(message)
                    }
                }).apply {
                    level(MssHttpLoggingInterceptor.Level.BODY)
                    redactAuthorizationHeader()
                }

            addNetworkInterceptor(loggingInterceptor)
            // Stetho inspection is added only when MSS_DEBUG is set.
            if (MSS_DEBUG) {
                addNetworkInterceptor(StethoInterceptor())
            }
            // As an application interceptor, it runs once per call before any network interceptor,
            // and it sees the request before retries or redirects.
            addInterceptor(LoggingInterceptor(configurationProvider))

            authenticator(mssAuthentication.authenticator)
            // Network interceptors run in the order they are added. Headers that this interceptor
            // sets are therefore invisible to the logging interceptor added above it.
            addNetworkInterceptor(mssAuthentication.authorizationInterceptor)

            // As the last application interceptor, it receives the request after
            // LoggingInterceptor has passed it on.
            addInterceptor(GzipRequestInterceptor())
        }.also {
            instance = it
        }
    }
}
