/*
 * Loads the remote configuration in the background. fetch() launches a coroutine in the injected
 * application IO scope and calls the API gateway. A successful result goes to
 * ConfigurationProvider.process. Both failure kinds are logged with a printable error and the
 * elapsed time, and nothing is returned or retried.
 */
package se.valsanix.mss.configuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logGetConfigurationFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.GetConfigurationResult
import se.valsanix.mss.api.common.printableError

class ConfigurationFetcher(
    private val applicationIoScope: CoroutineScope,
    private val mssApiGateway: MssApiGateway,
    private val configurationProvider: ConfigurationProvider
) {
    /**
     * Returns at once, so callers cannot await the result, and each call starts an independent
     * request.
     */
    fun fetch() {
        applicationIoScope.launch {
            // Started before the request so that the logged duration covers the whole gateway
            // call.
            val elapsedTime = ElapsedTime()
            when (val getConfigurationResult = mssApiGateway.getConfiguration()) {
                is GetConfigurationResult.Successful -> {
                    configurationProvider.process(configuration = getConfigurationResult.configuration)
                }

                is GetConfigurationResult.Failed.UnhandledSystemError -> {
                    logGetConfigurationFailed(getConfigurationResult.printableError(), elapsedTime.get())
                }

                is GetConfigurationResult.Failed.RequestError -> {
                    logGetConfigurationFailed(getConfigurationResult.printableError(), elapsedTime.get())
                }
            }
        }

    }
}
