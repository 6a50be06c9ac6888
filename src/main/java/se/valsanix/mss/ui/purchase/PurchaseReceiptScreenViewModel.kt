/*
 * Holds the state of a purchase receipt screen as Compose snapshot state and loads the receipt
 * text on demand. A caller sets either a receipt id or ready-made lines through updateReceipt,
 * then calls fetchPurchaseReceiptDetails, which does nothing while the id is -1. The fetch clears
 * the lines and awaits tripManager; success replaces the lines, and either failure raises the
 * try-again flag. onEvent maps screen events to navigation, the dev settings panel toggle, or a
 * retry.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.models.PurchaseReceiptDetailsUIResult
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.user.UserSettingsProvider

class PurchaseReceiptScreenViewModel : IcaDevSettingsPanelViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var userSettingsProvider: UserSettingsProvider

    // -1 means that no receipt id is set
    var receiptId: Long = -1
        private set
    /**
     * Starts as a list holding one empty string rather than an empty list, so a reader sees one
     * blank entry before any load.
     */
    var receipt: List<String> by mutableStateOf(listOf(""))
        private set
    var isReceiptFetchPending: Boolean by mutableStateOf(false)
    var isReceiptFetchRetryPending: Boolean by mutableStateOf(false)
    var showReceiptFetchFailedTryAgain: Boolean by mutableStateOf(false)

    fun updateReceiptId(receiptId: Long) {
        this.receiptId = receiptId
    }

    fun updateReceipt(receipt: List<String>) {
        // Setting lines directly resets the id to -1, so a later fetch returns early and keeps
        // these lines instead of replacing them.
        this.receiptId = -1
        this.receipt = receipt
    }

    /**
     * The first non-null argument wins, in the order arg id, current lines, extras id; for example
     * (null, lines, 7) keeps the lines and ignores 7. If all three are null, the state is left
     * unchanged.
     */
    fun updateReceipt(argReceiptId: Long?, currentReceipt: List<String>?, extrasReceiptId: Long?) {
        when {
            argReceiptId != null -> {
                updateReceiptId(argReceiptId)
            }
            currentReceipt != null -> {
                updateReceipt(currentReceipt)
            }
            extrasReceiptId != null -> {
                updateReceiptId(extrasReceiptId)
            }
        }
    }

    fun onEvent(event: PurchaseReceiptScreenEvent) {
        when (event) {
            PurchaseReceiptScreenEvent.OnBackClicked -> sendUiEvent(UiEvent.NavigateBack)
            PurchaseReceiptScreenEvent.OnDevSettingsClicked -> toggleDevSettingsPanel()
            PurchaseReceiptScreenEvent.OnDevSettingsClosed -> toggleDevSettingsPanel()
            PurchaseReceiptScreenEvent.OnPurchaseReceiptRetryClicked -> {
                // Set before fetching; every result branch of the fetch clears it again.
                isReceiptFetchRetryPending = true
                fetchPurchaseReceiptDetails()
            }
        }
    }

    fun fetchPurchaseReceiptDetails(): Job = viewModelScope.launch {
        if (receiptId == -1L) return@launch

        isReceiptFetchPending = true
        // Lines are emptied before the await, so old text is gone while the request runs and stays
        // gone after a failure.
        receipt = emptyList()
        when (val response =
            tripManager.purchaseReceiptDetailsAsync(
                receiptId
            ).await()
        ) {
            is PurchaseReceiptDetailsUIResult.Successful -> {
                isReceiptFetchPending = false
                showReceiptFetchFailedTryAgain = false
                isReceiptFetchRetryPending = false
                receipt = response.receiptDetails.receipts
            }

            PurchaseReceiptDetailsUIResult.Failed.Network -> {
                isReceiptFetchPending = false
                showReceiptFetchFailedTryAgain = true
                isReceiptFetchRetryPending = false
            }

            PurchaseReceiptDetailsUIResult.Failed.System -> {
                isReceiptFetchPending = false
                showReceiptFetchFailedTryAgain = true
                isReceiptFetchRetryPending = false
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        super.inject(appComponent)
        appComponent.inject(this)
    }
}
