/*
 * Lazily builds one shared HttpClient from the built OkHttp builder and the configuration. The
 * client is cached, so later calls return the same instance.
 */
package se.valsanix.mss.network

import se.valsanix.mss.configuration.ConfigurationProvider

class HttpClientProvider(
    private val configurationProvider: ConfigurationProvider,
    private val mssOkHttpClientBuilderProvider: MssOkHttpClientBuilderProvider
) {
    private var instance: HttpClient? = null

    /**
     * Synchronized so that concurrent first calls cannot create two clients.
     */
    @Synchronized
    fun getOrCreate(): HttpClient {
        return instance ?: HttpClient(
            mssOkHttpClientBuilderProvider.getOrCreate().build(),
            configurationProvider
        ).also {
            instance = it
        }
    }
}
