/*
 * Mirrors the startup bulk-discount dialog state from StartupBulkDiscountDialogManager into
 * Compose state for the dialog to read. inject must run first: it fills manager and then starts
 * collecting the manager's data flow in viewModelScope. Until then, onEvent throws because the
 * lateinit manager is unset. Showing a discount and dismissing it are both reported back to the
 * manager.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import se.valsanix.mss.bulk.StartupBulkDiscountDialogData
import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount

/**
 * ViewModel for the BulkDiscountDialog.
 *
 */
class BulkDiscountDialogViewModel : ViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var manager: StartupBulkDiscountDialogManager

    var bulkDiscount: Discount? by mutableStateOf(null)
        private set

    var storeType: StoreType? by mutableStateOf(null)
        private set

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
        // Subscribing comes after injection because the subscription reads manager.
        subscribeToBulkDiscounts()
    }

    fun onEvent(event: BulkDiscountDialogEvent) {
        when (event) {
            is BulkDiscountDialogEvent.OnDismiss -> {
                manager.dismissed()
                // The discount is cleared right away, so the dialog hides without waiting for the
                // manager to emit None.
                bulkDiscount = null
            }
        }
    }

    private fun subscribeToBulkDiscounts() {
        manager.dataFlow
            .onEach { data ->
                when (data) {
                    StartupBulkDiscountDialogData.None -> {
                        bulkDiscount = null
                    }

                    is StartupBulkDiscountDialogData.BulkDiscount -> {
                        bulkDiscount = data.discount
                        // storeType is not reset on None; it keeps its last value and only matters
                        // while bulkDiscount is non-null.
                        storeType = data.storeType
                        // Each BulkDiscount emission is reported to the manager as displayed.
                        manager.displayed()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

}
