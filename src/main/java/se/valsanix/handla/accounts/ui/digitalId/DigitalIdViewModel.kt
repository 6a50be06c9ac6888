/*
 * Holds the digital ID content and whether it is shown, as two independent state flows.
 * loadDigitalId fetches the QR bitmap and the name from AccountRepository, while showDigitalId and
 * hideDigitalId only toggle visibility.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.Result
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.stores.StoresFeedFragment
import timber.log.Timber

@HiltViewModel
internal class DigitalIdViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    private val digitalIdMutableStateFlow = MutableStateFlow<DigitalIdState>(DigitalIdState.Loading)
    /**
     * Starts visible only when the saved-state entry under KEY_SHOULD_OPEN_ID equals true; a
     * missing entry or any other value gives false.
     */
    private val digitalIdVisibilityMutableStateFlow =
        MutableStateFlow(savedStateHandle.get<Any?>(StoresFeedFragment.KEY_SHOULD_OPEN_ID) == true)

    val digitalIdVisibilityStateFlow = digitalIdVisibilityMutableStateFlow.asStateFlow()
    val digitalIdStateFlow = digitalIdMutableStateFlow.asStateFlow()

    fun loadDigitalId() {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared. The
        // state is not reset to Loading, so a repeat call keeps the previous state until a result
        // arrives.
        viewModelScope.launch {
            val result = accountRepository.digitalId()
            if (result is Result.Success) {
                digitalIdMutableStateFlow.value = DigitalIdState.Data(
                    userName = accountRepository.getFullName(),
                    qrCode = result.value
                )
            }
            if (result is Result.Failure) {
                Timber.e("Failed to get digital ID! Throwable: ${result.value}")
                digitalIdMutableStateFlow.value = DigitalIdState.Error
            }
        }
    }

    fun showDigitalId() {
        digitalIdVisibilityMutableStateFlow.value = true
    }

    fun hideDigitalId() {
        digitalIdVisibilityMutableStateFlow.value = false
    }
}
