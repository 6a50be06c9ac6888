/*
 * Maps each upstream value to a ThemeMode from its Int form, so 2.7 becomes 2. A null or
 * non-numeric value makes the cast throw.
 */
package se.valsanix.handla.utils.debugsettings

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.ids.theme.ThemeMode

internal class ThemeModeMappingCollector<T>(private val downstream: FlowCollector<ThemeMode>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val mode = (value as Number).toInt()
        downstream.emit(ThemeMode.themeFromModeValue(mode))
    }
}
