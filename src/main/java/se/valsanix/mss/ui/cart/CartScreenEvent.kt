/*
 * Lists every event the cart screen can emit as a sealed hierarchy, so a `when` over it can be
 * exhaustive without an else branch. Singleton objects carry no data, while the data classes carry
 * the item, barcode, id or size the event refers to.
 */
package se.valsanix.mss.ui.cart

import com.google.mlkit.vision.barcode.common.Barcode
import se.valsanix.mss.models.receipt.MssEntity

sealed class CartScreenEvent {
    data object OnErrorDialogDismiss : CartScreenEvent()

    data class OnItemClick(val item: MssEntity) : CartScreenEvent()
    /**
     * Unlike OnItemClick, this carries no item, so the item to remove is not part of the event.
     */
    data object OnRemoveItemClick : CartScreenEvent()

    data object OnRemoveItemCancelledClick : CartScreenEvent()

    data object OnPayCancelledClick : CartScreenEvent()

    data object OnCancelClick : CartScreenEvent()

    data object OnCancelTripConfirmedClick :
        CartScreenEvent()

    data object OnPauseTripClick : CartScreenEvent()

    data object OnBackClick : CartScreenEvent()

    data object OnTripSessionEnded : CartScreenEvent()

    /**
     * Both fields are nullable, so a handler must allow for a missing id or mode.
     */
    data class OnEditItemId(val entityId: Long?, val editMode: OnEditItemClicked.EditMode?) :
        CartScreenEvent()

    data object OnPayClick : CartScreenEvent()

    data class OnBarcodeScanned(val barcode: Barcode, val cameraImageSize: Pair<Int, Int>) :
        CartScreenEvent()

    data object OnScannedOkYesClick : CartScreenEvent()
    data object OnScannedOkNoClick : CartScreenEvent()

    /**
     * If no quantity is given, it defaults to 0.
     */
    data class OnEditItemClicked(
        val item: MssEntity,
        val quantity: Int = 0,
        val editMode: EditMode,
    ) : CartScreenEvent() {
        /**
         * OnEditItemId also uses this nested enum, so changing its values affects both events.
         */
        enum class EditMode { Plus, Minus, Delete }
    }

    data object OnBarcodeFabClick : CartScreenEvent()

    data object OnCancelTripCancelledClick :
        CartScreenEvent()

    data object OnDevSettingsClick : CartScreenEvent()

    data object OnDevSettingsClosed : CartScreenEvent()

    data class OnTopAppBarHeightChanged(val height: Int) : CartScreenEvent()

    data class OnClickToScanProductClick(val product: ClickToScanProduct) : CartScreenEvent()
}
