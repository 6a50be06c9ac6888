/*
 * Builds the cart screen's bottom sheet body as a ColumnScope lambda that reads view-model state
 * each time it composes and renders one of two layouts. The lists layout gets the scaffold state,
 * the sheet's maximum height and the payment panel height in Dp. It sends ShoppingListsEvent
 * values straight to the view model. The plain cart layout is fixed to the sheet's maximum height
 * and full width, and it routes its events through a CartScreenEventHandler. Each handler or
 * lambda is remembered per view model, so recomposition keeps the same instance.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.valsanix.mss.ui.common.toDp

/**
 * Bottom sheet content for the cart screen. Shows the shopping-cart-and-lists column or the plain
 * shopping cart, depending on [CartScreenViewModel.areShoppingListsEnabled].
 */
internal class CartScreenBottomSheetContent(
    private val viewModel: CartScreenViewModel,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val sheetMaxHeight: Dp,
) {
    /**
     * The getter creates a new lambda on every read, so a caller that needs a stable instance has
     * to hold on to the value it read.
     */
    val content: @Composable ColumnScope.() -> Unit
        get() =
            {
                if (viewModel.areShoppingListsEnabled) {
                    // This value is passed positionally after the named maxAllowedHeight argument,
                    // so it must stay in fourth position to satisfy Kotlin's rule for mixing named
                    // and positional arguments.
                    val paymentPanelHeightDp = viewModel.paymentPanelHeight.toDp()
                    // The remember call is keyed on viewModel, so the onEvent lambda keeps its
                    // identity across recompositions until a different view model is supplied.
                    ShoppingCartAndLists(
                        viewModel,
                        bottomSheetScaffoldState = bottomSheetScaffoldState,
                        maxAllowedHeight = sheetMaxHeight,
                        paymentPanelHeightDp,
                        selectedTab = viewModel.selectedTab,
                        onEvent = remember(viewModel) { { event: ShoppingListsEvent -> viewModel.onEvent(event) } },
                    )
                } else {
                    val plusMinusStateHolder = viewModel.plusMinusStateHolder
                    // hideHeader is always false here, and isEditable is re-evaluated from
                    // isPlusMinusEnabled() on each composition rather than cached.
                    ShoppingCart(
                        bottomSheetState = bottomSheetScaffoldState.bottomSheetState,
                        items = viewModel.cartItems,
                        lastScannedItemId = viewModel.lastScannedItemId,
                        totalItemsCount = viewModel.totalItemsCount,
                        totals = viewModel.totals,
                        entity = viewModel.expandedItem,
                        plusMinusUiState = viewModel.plusMinusUiState,
                        hideHeader = false,
                        isEditable = viewModel.isPlusMinusEnabled(),
                        areProductImagesEnabled = viewModel.areProductImagesEnabled,
                        paymentPanelMaxHeight = viewModel.paymentPanelHeight.toDp(),
                        modifier =
                            Modifier
                                .height(sheetMaxHeight)
                                .fillMaxWidth(),
                        onEvent = remember(viewModel) { CartScreenEventHandler(viewModel) },
                    )
                }
            }
}
