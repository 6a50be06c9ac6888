/*
 * Contract for observing, reading and cycling the stored theme mode.
 */
package se.valsanix.handla.common.ui.theme

import kotlinx.coroutines.flow.Flow
import se.valsanix.ids.theme.ThemeMode

interface ThemeRepository {
    val themeModeFlow: Flow<ThemeMode>
    suspend fun toggleTheme()
    suspend fun getCurrentTheme(): ThemeMode
}
