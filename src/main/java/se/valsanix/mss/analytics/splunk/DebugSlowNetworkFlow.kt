/*
 * Turns a configuration flow into a Boolean flow; each collect wraps the caller's collector in a
 * new DebugSlowNetworkCollector and collects the upstream flow.
 */
package se.valsanix.mss.analytics.splunk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.configuration.CurrentConfiguration

internal class DebugSlowNetworkFlow(private val flow: Flow<CurrentConfiguration>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(DebugSlowNetworkCollector(collector))
}
