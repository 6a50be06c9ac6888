/*
 * Stores the theme mode in ConfigStorage and applies it as AppCompat's global night mode. On
 * construction it reads the stored mode on the IO dispatcher and applies it on Main. toggleTheme
 * reads the mode, advances it with getNextTheme, saves it, then applies it. themeModeFlow turns
 * storage updates into ThemeMode values for observers.
 */
package se.valsanix.handla.common.ui.theme

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.appconfiguration.Configuration
import se.valsanix.ids.theme.ThemeMode
import timber.log.Timber

class ThemeRepositoryImpl @Inject constructor(
    scope: CoroutineScope,
    private val configStorage: ConfigStorage,
    private val themeConfig: ThemeConfig,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ThemeRepository {

    /**
     * Startup restore runs without blocking construction; any failure is only logged, leaving
     * AppCompat's current night mode in place.
     */
    init {
        scope.launch {
            try {
                val theme = withContext(ioDispatcher) {
                    getCurrentTheme()
                }
                // Switches to Main before changing AppCompat's process-wide night mode.
                withContext(Dispatchers.Main) {
                    applySystemFlag(theme)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to initialize theme")
            }
        }
    }

    /**
     * The stored value is cast to Number and then to Int before lookup, so a non-numeric value
     * throws when the flow is collected.
     */
    override val themeModeFlow: Flow<ThemeMode> = configStorage
        .observe(Configuration.ThemeMode)
        .map { ThemeMode.themeFromModeValue((it as Number).toInt()) }

    override suspend fun toggleTheme() {
        val currentTheme = getCurrentTheme()
        val nextTheme = getNextTheme(currentTheme)

        // The next mode is saved even when dark mode is disabled remotely; only the applied flag
        // is forced to light.
        configStorage.saveConfig(Configuration.ThemeMode, nextTheme.mode)
        applySystemFlag(nextTheme)
    }

    override suspend fun getCurrentTheme(): ThemeMode =
        ThemeMode.themeFromModeValue((configStorage.get(Configuration.ThemeMode) as Number).toInt())

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal fun applySystemFlag(mode: ThemeMode) {
        // With dark mode disabled remotely, the app always stays in light mode
        if (!themeConfig.isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            return
        }

        // Example: DARK maps to MODE_NIGHT_YES, while SYSTEM defers to the device setting.
        val alternateThemeMode = when (mode) {
            is ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            is ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            is ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        AppCompatDelegate.setDefaultNightMode(alternateThemeMode)
    }
}
