/*
 * Lays out the cart's payment panel, feeding it the item count, amount due and bottom sheet state
 * from the view model. Each panel event starts a collapse of the bottom sheet and then hands the
 * event to the model.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnimatedVisibilityScope.CartScreenPaymentRow(
    model: CartScreenViewModel,
    state: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // After each layout pass the panel's measured height in pixels is written back to
        // model.paymentPanelHeight.
        PaymentPanel(
            itemCount = model.totalItemsCount,
            amountDue = model.totals.amountDue,
            showDeleteButton = model.areShoppingListsEnabled && !model.isPlusMinusEnabled(),
            bottomSheetState = state.bottomSheetState,
            onEvent = {
                coroutineScope.launch {
                    // The collapse runs in its own coroutine, so model.onEvent is called at once,
                    // without waiting for the sheet to finish collapsing.
                    state.bottomSheetState.collapse()
                }
                model.onEvent(it)
            },
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                model.paymentPanelHeight = layoutCoordinates.size.height
            },
        )
    }
}
