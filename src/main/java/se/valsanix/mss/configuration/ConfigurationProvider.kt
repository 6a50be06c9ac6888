/*
 * Declares a store of typed configuration values and feature switches, offering reads and writes
 * as suspending calls, some also as blocking ones, plus a flow of the current configuration and a
 * bulk import from a string map.
 */
package se.valsanix.mss.configuration

import kotlinx.coroutines.flow.Flow

interface ConfigurationProvider {
    suspend fun <T> set(config: Configuration<T>, value: T)
    suspend fun <T> set(configs: List<Pair<Configuration<T>, T>>)
    fun <T> setBlocking(config: Configuration<T>, value: T)
    /**
     * Only this list variant declares InterruptedException, so Java callers must catch it here but
     * not for the single-value overload.
     */
    @Throws(InterruptedException::class)
    fun <T> setBlocking(configs: List<Pair<Configuration<T>, T>>)
    suspend operator fun <T> get(config: Configuration<T>): T
    fun <T> getBlocking(config: Configuration<T>): T
    suspend fun enableFeature(feature: ConfigurableFeature)
    suspend fun disableFeature(feature: ConfigurableFeature)
    suspend fun isFeatureEnabled(feature: ConfigurableFeature): Boolean
    fun isFeatureEnabledBlocking(feature: ConfigurableFeature): Boolean
    val currentConfig: Flow<CurrentConfiguration>

    suspend fun process(configuration: Map<String, String>)
}
