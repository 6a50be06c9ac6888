/*
 * Backs the purchase history screen with Compose state: it fetches purchase receipts through
 * tripManager, tracks which kind of load is pending, and turns screen events into navigation
 * events through sendUiEvent. Receipts load once right after injection and again on retry or
 * swipe-to-refresh, all through the same coroutine, which clears the pending flags on either
 * outcome. Purchase-detail retry events refresh the last purchase instead, and
 * onActivePurchaseUpdated keeps hasActivePurchase in step with the active purchase.
 */
package se.valsanix.mss.ui.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.valsanix.mss.analytics.logPullToRefresh
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.dagger.AppComponent.Injectable
import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.models.UiEvent.Navigate
import se.valsanix.mss.models.UiEvent.NavigateBack
import se.valsanix.mss.models.UiEvent.NavigateToReceipt
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.PurchaseReceiptsUIResult
import se.valsanix.mss.trip.models.PurchaseReceiptsUIResult.Failed
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent.OnExitCodeRetryClicked
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent.OnReceiptRetryClicked
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent.OnRetryClicked
import se.valsanix.mss.ui.common.IcaPurchaseDetailsEvent.OnShowReceiptClicked
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.navigation.NavRoute.PurchaseReceiptScreen
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenEvent.OnBackClicked
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenEvent.OnDevSettingsClicked
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenEvent.OnDevSettingsClosed
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenEvent.OnPurchaseReceiptClicked
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenEvent.OnPurchaseReceiptRetryClicked
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenEvent.OnSwipeToRefresh
import timber.log.Timber

class PurchaseHistoryScreenViewModel :
  IcaDevSettingsPanelViewModel(),
  Injectable {

  private val hasActivePurchaseState: MutableState<Boolean> = mutableStateOf(value = false)
  var hasActivePurchase: Boolean by hasActivePurchaseState

  /**
   * Starts with the same placeholder receipt (id -1, "N/A") that updatePurchaseReceipts puts
   * first, so the list begins with that entry both before and after each successful load.
   */
  private val purchaseReceiptsState: MutableState<List<PurchaseReceipt>> =
    mutableStateOf(value = listOf(element = PurchaseReceipt(receiptId = -1L, purchaseDate = "N/A", storeName = "N/A")))
  var purchaseReceipts: List<PurchaseReceipt> by purchaseReceiptsState

  private val isPurchaseReceiptsPendingState: MutableState<Boolean> = mutableStateOf(value = false)
  /**
   * Set true when a load starts and cleared by resetPendingStates once the result arrives.
   */
  var isPurchaseReceiptsPending: Boolean by isPurchaseReceiptsPendingState

  private val showPurchaseReceiptsTryAgainState: MutableState<Boolean> = mutableStateOf(value = false)
  /**
   * Set after a Network or System failure; a later successful load hides it again.
   */
  var showPurchaseReceiptsTryAgain: Boolean by showPurchaseReceiptsTryAgainState

  private val isPurchaseRetryReloadReceiptsPendingState: MutableState<Boolean> =
    mutableStateOf(value = false)
  /**
   * Raised by the receipt retry event before loading, then cleared together with the other load
   * flags.
   */
  var isPurchaseRetryReloadReceiptsPending: Boolean by isPurchaseRetryReloadReceiptsPendingState

  private val isPurchaseConfirmationPendingState: MutableState<Boolean> = mutableStateOf(value = false)
  /**
   * True while a last-purchase refresh started from a purchase-details retry is being awaited.
   */
  var isPurchaseConfirmationPending: Boolean by isPurchaseConfirmationPendingState

  private val isRefreshPendingState: MutableState<Boolean> = mutableStateOf(value = false)
  var isRefreshPending: Boolean by isRefreshPendingState

  private val hasNoPurchaseState: MutableState<Boolean> = mutableStateOf(value = false)
  /**
   * True only when the latest successful load returned no receipts; a failed load leaves it
   * unchanged.
   */
  var hasNoPurchase: Boolean by hasNoPurchaseState

  fun onEvent(event: PurchaseHistoryScreenEvent) {
    when (event) {
      is OnPurchaseReceiptClicked -> {
        Timber.d("ReceiptId: ${event.receiptId}")
        sendUiEvent(event = Navigate(route = PurchaseReceiptScreen(receiptId = event.receiptId)))
      }
      OnBackClicked -> sendUiEvent(event = NavigateBack)
      // Opening and closing both go through the same toggle, so the panel state flips on each of
      // these events.
      OnDevSettingsClicked, OnDevSettingsClosed -> toggleDevSettingsPanel()
      OnPurchaseReceiptRetryClicked -> {
        // Raised before launching so the UI can show it at once; loadPurchaseReceipts clears it
        // when the result arrives.
        isPurchaseRetryReloadReceiptsPending = true
        loadPurchaseReceipts()
      }
      OnSwipeToRefresh -> {
        isRefreshPending = true
        logPullToRefresh(action = "purchaseReceiptsAsync")
        loadPurchaseReceipts()
      }
    }
  }

  fun onEvent(event: IcaPurchaseDetailsEvent) {
    when (event) {
      OnExitCodeRetryClicked, OnReceiptRetryClicked,
      OnRetryClicked,
      -> {
        // All three retry events do the same thing: mark confirmation pending, await the
        // last-purchase refresh, then clear the flag.
        viewModelScope.launch {
          isPurchaseConfirmationPending = true
          purchaseHistoryManager.lastPurchaseRefreshAsync().await()
          isPurchaseConfirmationPending = false
        }
      }

      OnShowReceiptClicked -> {
        // Nothing is sent when there is no active purchase or it has no receipts.
        activePurchase?.receipts?.let { receipts ->
          sendUiEvent(event = NavigateToReceipt(receipt = receipts))
        }
      }
    }
  }

  /**
   * Clears all three load-related flags together, whichever event started the load.
   */
  private fun resetPendingStates() {
    isRefreshPending = false
    isPurchaseReceiptsPending = false
    isPurchaseRetryReloadReceiptsPending = false
  }

  /**
   * Each call launches a new coroutine and earlier ones are not cancelled, so with overlapping
   * calls the last result to arrive sets the state.
   */
  private fun loadPurchaseReceipts() =
    viewModelScope.launch {
      isPurchaseReceiptsPending = true
      when (val purchaseReceiptsUIResult = tripManager.purchaseReceiptsAsync().await()) {
        is PurchaseReceiptsUIResult.Successful -> {
          resetPendingStates()
          showPurchaseReceiptsTryAgain = false
          // Checked before updatePurchaseReceipts adds the placeholder, so it reflects only the
          // fetched receipts.
          hasNoPurchase = purchaseReceiptsUIResult.receipts.isEmpty()
          updatePurchaseReceipts(purchaseReceipts = purchaseReceiptsUIResult.receipts as MutableList<PurchaseReceipt>)
        }

        // A failure keeps the previous purchaseReceipts and only shows the retry prompt.
        Failed.Network, Failed.System -> {
          resetPendingStates()
          showPurchaseReceiptsTryAgain = true
        }
      }
    }

  /**
   * Inserts the placeholder at index 0 of the given list itself, then publishes it; for example,
   * two fetched receipts give a three-entry list starting with id -1.
   */
  private fun updatePurchaseReceipts(
    purchaseReceipts: MutableList<PurchaseReceipt>,
  ) {
    // Placeholder entry kept at the top of the list
    purchaseReceipts.add(
      index = 0,
      element = PurchaseReceipt(
        receiptId = -1L,
        storeName = "N/A",
        purchaseDate = "N/A",
      ),
    )
    this.purchaseReceipts = purchaseReceipts
  }

  override fun onActivePurchaseUpdated(activePurchase: LastPurchase?) {
    super.onActivePurchaseUpdated(activePurchase)
    // Set after the superclass has handled the update, so the flag follows the newest value passed
    // in.
    hasActivePurchase = activePurchase != null
  }

  override fun inject(appComponent: AppComponent) {
    super.inject(appComponent)
    appComponent.inject(this)
    // The first load starts only after both injection steps have finished.
    loadPurchaseReceipts()
  }
}
