/*
 * Used by DebugSlowNetworkFlow: emitting a CurrentConfiguration reads DebugSlowNetworkEnabled from
 * it and forwards that Boolean to the wrapped collector, suspending until it is accepted.
 */
package se.valsanix.mss.analytics.splunk

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.CurrentConfiguration

// Maps each configuration to its "debug slow network" flag.
internal class DebugSlowNetworkCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CurrentConfiguration> {
    override suspend fun emit(value: CurrentConfiguration) =
        collector.emit(value.get(Configuration.DebugSlowNetworkEnabled))
}
