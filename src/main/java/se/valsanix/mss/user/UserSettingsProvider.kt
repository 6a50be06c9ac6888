/*
 * Publishes the theme mode the UI should use as a StateFlow, starting at the default mode. On
 * construction it combines the user's theme choice from the callback with the theme-support flag
 * from the current configuration. It keeps collecting in the given scope, pushing either the
 * user's mode or the default into the private mutable flow.
 */
package se.valsanix.mss.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.ui.theme.Mode

class UserSettingsProvider(
    applicationIoScope: CoroutineScope,
    callback: UserSettingsCallback,
    configurationProvider: ConfigurationProvider,
    private val defaultThemeMode: Mode = Mode.Light,
) {
    /**
     * Only the init collector writes this, and combine waits for both sources to emit, so readers
     * see defaultThemeMode until then.
     */
    private val _themeMode = MutableStateFlow(defaultThemeMode)
    val themeMode: StateFlow<Mode> = _themeMode.asStateFlow()

    init {
        combine(
            callback.getThemeMode().distinctUntilChanged(),
            configurationProvider.currentConfig.map { it.get(Configuration.MssThemeSupportEnabled) }.distinctUntilChanged(),
        ) { theme, isSupportEnabled ->
            theme to isSupportEnabled
        }.onEach { (theme, isSupportEnabled) ->
            // Without theme support the user's choice is ignored and the default applies
            _themeMode.emit(if (isSupportEnabled) theme else defaultThemeMode)
        }.launchIn(applicationIoScope)
    }
}
