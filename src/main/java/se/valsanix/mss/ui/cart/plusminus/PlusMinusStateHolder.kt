/*
 * Holds the plus/minus cart UI state in Compose state seeded from zero-friction configuration.
 * Each setter replaces the whole value with a copy that changes one field, so Compose readers of
 * uiState recompose on every change. The visibility method runs on the supplied scope and sets the
 * flag back to true 500 ms later.
 */
package se.valsanix.mss.ui.cart.plusminus

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

class PlusMinusStateHolder(
    private val applicationIoScope: CoroutineScope,
    zeroFrictionConfiguration: ZeroFrictionConfiguration,
) {

    private val mutableUiState = mutableStateOf(
        PlusMinusUiState(
            loadingDelay = zeroFrictionConfiguration.loadingDelayMs().toInt(),
            isPlusMinus20CodesEnabled = zeroFrictionConfiguration.isPlusMinus20CodesEnabledForCurrentStore()
        )
    )

    private fun setUiState(state: PlusMinusUiState) {
        mutableUiState.value = state
    }

    val uiState get() = mutableUiState.value

    fun isCurrentlyLoading(isScanPending: Boolean) = setUiState(uiState.copy(isLoading = isScanPending))

    fun currentEditItemId(entityId: Long?) = setUiState(uiState.copy(currentEditItemId = entityId))

    // Applies the given visibility, then makes the item visible again after a short delay.
    fun lastScannedItemVisible(isVisible: Boolean) = applicationIoScope.launch {
        // Each step copies the value current at that moment, so changes made by other setters
        // during the delay are kept.
        setUiState(uiState.copy(isLastScannedItemVisible = isVisible))
        delay(500)
        setUiState(uiState.copy(isLastScannedItemVisible = true))
    }
}
