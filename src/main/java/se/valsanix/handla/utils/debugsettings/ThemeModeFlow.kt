/*
 * Turns an untyped upstream flow into ThemeMode values. Each collect wraps the downstream
 * collector in ThemeModeMappingCollector, which is cast so it accepts elements of any type.
 */
package se.valsanix.handla.utils.debugsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.ids.theme.ThemeMode

@Suppress("UNCHECKED_CAST")
class ThemeModeFlow(private val upstream: Flow<*>) : Flow<ThemeMode> {
    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        upstream.collect(ThemeModeMappingCollector<Any?>(collector) as FlowCollector<Any?>)
    }
}
