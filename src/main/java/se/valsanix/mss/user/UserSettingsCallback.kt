/*
 * Supplies the theme mode as a stream that can emit changes.
 */
package se.valsanix.mss.user

import kotlinx.coroutines.flow.Flow

import se.valsanix.mss.ui.theme.Mode

interface UserSettingsCallback {
    fun getThemeMode() : Flow<Mode>
}
