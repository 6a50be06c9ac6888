/*
 * Gathers, from the view model's configuration provider, the error-simulation sections, whether
 * all are active, and every ApiSource identifier paired with whether it is the stored one.
 */
package se.valsanix.mss.ui.common.debug

import se.valsanix.mss.api.trip.ApiSource
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.SimulateErrorSection
import se.valsanix.mss.configuration.simulateErrorIsAllActivated
import se.valsanix.mss.configuration.simulateErrorSections

suspend fun listenToConfigurationTriple(
    model: IcaDevSettingsPanelViewModel
): Triple<List<SimulateErrorSection>, Boolean, List<Pair<String, Boolean>>> = with(model.configurationProvider) {
    // Each sealed subclass must be an object, or the cast throws; a stored identifier that matches
    // none leaves every pair false.
    val apiSources = get(Configuration.DebugApiSource)
        .let { activeSource ->
            ApiSource::class.sealedSubclasses
                .map { it.objectInstance as ApiSource }
                .map { Pair(it.identifier, it.identifier == activeSource) }
        }
    Triple(
        simulateErrorSections(this),
        simulateErrorIsAllActivated(this),
        apiSources
    )
}
