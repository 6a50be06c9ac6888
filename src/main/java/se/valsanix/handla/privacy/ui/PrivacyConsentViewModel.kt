package se.valsanix.handla.privacy.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.valsanix.handla.privacy.PrivacyManager
import se.valsanix.handla.privacy.Purpose
import se.valsanix.handla.privacy.activated
import se.valsanix.handla.privacy.withdrawn

/**
 * State of the cookie-consent screens: the purposes OneTrust lists, the user's choices before they are saved, and
 * whether consent has been collected (the activity then closes).
 */
@HiltViewModel
class PrivacyConsentViewModel @Inject constructor() : ViewModel() {

    @Inject
    lateinit var privacyManager: PrivacyManager

    private val _purposes = MutableLiveData<List<Purpose>>()
    val purposes: LiveData<List<Purpose>> = _purposes

    private val _isSavingConsent = MutableLiveData(false)
    val isSavingConsent: LiveData<Boolean> = _isSavingConsent

    private val _finishedCollectingConsent = MutableLiveData(false)
    val finishedCollectingConsent: LiveData<Boolean> = _finishedCollectingConsent

    /** true shows every purpose with its switch; false the start screen. */
    val shouldShowAll = MutableLiveData(false)

    fun launchPurposes() {
        viewModelScope.launch {
            _purposes.value = privacyManager.getPurposes() ?: emptyList()
        }
    }

    fun showAll() {
        shouldShowAll.value = true
    }

    /** Records a switch change; nothing is saved until saveConsentForm. */
    fun updateConsent(purpose: Purpose, checked: Boolean) {
        _purposes.value = _purposes.value?.map {
            if (it.id == purpose.id) (if (checked) it.activated() else it.withdrawn()) else it
        }
    }

    fun consentAll() = save { privacyManager.consentToAllPurposes() }

    fun declineAll() = save { privacyManager.declineAll() }

    fun saveConsentForm() = save {
        privacyManager.updateConsent(_purposes.value.orEmpty().map { it.id to (it.status == 1) })
    }

    private fun save(block: suspend () -> Unit) {
        if (_isSavingConsent.value == true) return
        _isSavingConsent.value = true
        viewModelScope.launch {
            try {
                block()
                _finishedCollectingConsent.value = true
            } finally {
                _isSavingConsent.value = false
            }
        }
    }
}
