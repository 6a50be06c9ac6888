package se.valsanix.handla.common.ui.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.valsanix.ids.theme.ThemeMode

/**
 * ViewModel for managing theme preferences.
 */
class ThemeViewModel @Inject constructor(
    private val repository: ThemeRepository,
) : ViewModel() {
    /**
     * Collects from creation onwards; readers see ThemeMode.default until the repository
     * first emits.
     */
    val themeMode: StateFlow<ThemeMode> =
        repository.themeModeFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ThemeMode.default,
        )

    /**
     * Toggle theme preference.
     */
    fun toggleTheme() {
        // A pending toggle is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            repository.toggleTheme()
        }
    }
}
