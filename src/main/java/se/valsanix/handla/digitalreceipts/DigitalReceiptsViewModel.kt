/*
 * Decides whether the screen should offer to open the external app at KIVRA_PACKAGE or its store
 * page, and publishes that choice as a KivraState flow. updateViewState first sets the state to
 * Loading and reads the opt-in flag from the repository. It then asks the package manager for a
 * launch intent and publishes either Installed with the flag or NotInstalled. The UI passes the
 * current state back to onClick, which opens the app or the store page, and a click while Loading
 * does nothing. accountRepository and applicationContext are field-injected, so they must be set
 * before any method here runs.
 */
package se.valsanix.handla.digitalreceipts

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.DigitalReceiptsRepository
import se.valsanix.handla.digitalreceipts.KivraState.Installed
import se.valsanix.handla.digitalreceipts.KivraState.Loading
import se.valsanix.handla.digitalreceipts.KivraState.NotInstalled
import timber.log.Timber

@HiltViewModel
class DigitalReceiptsViewModel @Inject constructor(private val digitalReceiptsRepository: DigitalReceiptsRepository) :
    ViewModel() {

    companion object {
        const val KIVRA_PACKAGE      = "com.kivra.Kivra"
        const val KIVRA_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.kivra.Kivra&hl=sv"
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var applicationContext: Application

    /**
     * Starts as Loading so collectors see a defined state before the first updateViewState call
     * finishes.
     */
    private val _uiState = MutableStateFlow<KivraState>(Loading)
    val uiState: StateFlow<KivraState> = _uiState.asStateFlow()

    fun updateViewState() {
        viewModelScope.launch {
            _uiState.value = Loading
            // The repository is queried even when the app turns out to be missing, and in that
            // case the flag is not used.
            val isOptedIn = digitalReceiptsRepository.getKivraStatus()

            if (isKivraAppInstalled()) {
                _uiState.value = Installed(isOptedIn)
            } else {
                _uiState.value = NotInstalled
            }
        }
    }

    fun onClick(state: KivraState) {
        when (state) {
            is NotInstalled -> launchGooglePlay()
            is Installed     -> launchKivra()
            else -> {} // Ignore click
        }
    }

    private fun isKivraAppInstalled(): Boolean {
        // A null launch intent means no launchable activity exists for the package, which is
        // treated as not installed.
        return applicationContext.packageManager.getLaunchIntentForPackage(KIVRA_PACKAGE) != null
    }

    private fun launchKivra() {
        try {
            applicationContext.packageManager.getLaunchIntentForPackage(KIVRA_PACKAGE)?.apply {
                // Tells the opened app which package started it.
                putExtra(Intent.EXTRA_PACKAGE_NAME, applicationContext.packageName)
            }?.also {
                applicationContext.startActivity(it)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d("Kivra app is not installed!")
        }
    }

    private fun launchGooglePlay() {
        Intent(Intent.ACTION_VIEW, Uri.parse(KIVRA_GOOGLE_PLAY_URL)).apply {
            // NEW_TASK is needed because the activity is started from the Application context
            // rather than from an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also {
            applicationContext.startActivity(it)
        }
    }

}
