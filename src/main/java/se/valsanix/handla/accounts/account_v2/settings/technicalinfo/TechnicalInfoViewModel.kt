/*
 * Keeps the state of the technical info screen: it reads device info from the repository, shows it
 * as labelled rows, checks the entered identifier into uiState and posts the device info with a
 * one-shot success or failure event. deviceInfo is read once at construction and read again by
 * getTechnicalInfo. sendDeviceInfo uses whatever deviceInfo holds when it is called. technicalInfo
 * stays empty until getTechnicalInfo has run.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TechnicalInfoViewModel @Inject constructor(
    private val repository: TechnicalInfoRepository
) : ViewModel() {

    /**
     * Stays empty until getTechnicalInfo's coroutine has set it.
     */
    val technicalInfo = MutableStateFlow<List<TechnicalInfo>>(emptyList())

    /**
     * Filled at construction, so sendDeviceInfo has values even if getTechnicalInfo is never
     * called.
     */
    private val deviceInfo =
        MutableStateFlow(repository.getDeviceInfo())
    val uiState = MutableStateFlow<UiState>(UiState.None)
    /**
     * A default Channel is a rendezvous, so send suspends the coroutine until a collector takes
     * the event.
     */
    private val _uiEvent = Channel<UiEvent>()
    /**
     * receiveAsFlow hands each event to just one collector and never replays it to later
     * collectors.
     */
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    fun updateUiState(state: UiState) {
        uiState.value = state
    }

    /**
     * Platform joins os and osVersion with a space; for example, "Android" and "14" give "Android
     * 14".
     */
    fun getTechnicalInfo() {
        viewModelScope.launch {
            repository.getDeviceInfo().apply {
                deviceInfo.value = this
                technicalInfo.value = listOf(
                    TechnicalInfo("App-version", appVersion),
                    TechnicalInfo("Självscanning-version", mssVersion),
                    TechnicalInfo("Plattform", "$os $osVersion"),
                    TechnicalInfo("Enhet", deviceType),
                    TechnicalInfo("Nätverkstyp", networkType)
                )
            }
        }
    }

    /**
     * The validation result replaces uiState and drops any earlier state.
     */
    fun validateInput(customerSupportTicketId: String) {
        uiState.value = TechnicalInfoRepository.validateCustomerSupportTicketId(
            customerSupportTicketId = customerSupportTicketId
        )
    }

    fun sendDeviceInfo(customerSupportTicketId: String) {
        viewModelScope.launch {
            try {
                val response = repository.sendDeviceInfo(
                    DeviceInfoApi.Api.DeviceInfo(
                        incidentNumber = customerSupportTicketId,
                        appVersion = deviceInfo.value.appVersion,
                        mssVersion = deviceInfo.value.mssVersion,
                        deviceType = deviceInfo.value.deviceType,
                        osVersion = deviceInfo.value.osVersion,
                        networkType = deviceInfo.value.networkType
                    )
                )
                // Needs exactly 200; a 201 or 204 passes isSuccessful but is reported as Failed.
                if (response.isSuccessful && response.code() == 200) {
                    _uiEvent.send(UiEvent.Success)
                } else {
                    _uiEvent.send(UiEvent.Failed)
                }
            } catch (exception: Exception) {
                // Any thrown exception is reported as Failed and not rethrown.
                _uiEvent.send(UiEvent.Failed)
            }
        }
    }

}
