package se.valsanix.mss.configuration

import kotlinx.coroutines.CoroutineScope

private class SetBlockingConfigs(
    private val configs: List<Pair<Configuration<*>, Any?>>,
    private val manager: ConfigurationManager,
) {
    // Applies each configuration in order, waiting for every write to finish
    suspend operator fun invoke(scope: CoroutineScope) {
        for ((key, value) in configs) {
            // A failing write throws out of the loop and leaves later pairs unset.
            manager.setInternal(key as Configuration<Any?>, value)
        }
    }
}
