/*
 * Mirrors the manager's startup bulk discount stream into Compose state that the dialog reads, and
 * reports display and dismissal back to the manager. Calling inject() first fills the manager and
 * only then starts collecting its dataFlow in viewModelScope. Each BulkDiscount emission sets the
 * discount, store type and visibility, then calls onDisplayed. Dismissing hides the dialog at once
 * and notifies the manager half a second later.
 */
package se.valsanix.mss.ui.bulkdiscount.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import se.valsanix.mss.bulk.StartupBulkDiscountDialogData
import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount

class BulkDiscountDialogViewModel : ViewModel(), AppComponent.Injectable {
    /**
     * Set by inject(); reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var manager: StartupBulkDiscountDialogManager

    /**
     * Private setters mean only the flow collector and onEvent change this state.
     */
    var bulkDiscount: Discount? by mutableStateOf<Discount?>(null)
        private set

    var storeType: StoreType? by mutableStateOf<StoreType?>(null)
        private set

    var showBulkDiscountDialog: Boolean by mutableStateOf(false)
        private set

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
        // Must follow the inject call, since the subscription reads manager.
        subscribeToBulkDiscounts()
    }

    fun onEvent(event: BulkDiscountDialogEvent) {
        when (event) {
            is BulkDiscountDialogEvent.OnDismiss -> {
                showBulkDiscountDialog = false
                // The coroutine runs in viewModelScope, so clearing the ViewModel within the 500
                // ms cancels the onDismissed call.
                viewModelScope.launch {
                    delay(500)
                    manager.onDismissed()
                }
            }
        }
    }

    private fun subscribeToBulkDiscounts() {
        manager.dataFlow
            .onEach { data ->
                when (data) {
                    // None leaves storeType and showBulkDiscountDialog unchanged.
                    StartupBulkDiscountDialogData.None -> {
                        bulkDiscount = null
                    }

                    is StartupBulkDiscountDialogData.BulkDiscount -> {
                        bulkDiscount = data.discount
                        storeType = data.storeType
                        showBulkDiscountDialog = true
                        // Called on every BulkDiscount emission, even while the dialog is already
                        // showing.
                        manager.onDisplayed()
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
