package se.valsanix.mss.ui.cart

import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel

@Composable
private fun topAppBarContent(

    total: String, scanMode: Boolean, currentPage: Boolean, onShoppingCartsClick: () -> Unit,

    onShoppingListsClick: () -> Unit, onCameraClick: () -> Unit, onEvent: (CartScreenEvent) -> Unit, modifier: Modifier

) {

    TopAppBar(total, scanMode, currentPage, onShoppingCartsClick, onShoppingListsClick, onCameraClick, onEvent, modifier)

}

@Composable
private fun shoppingCartContent(

    bottomSheetOpened: BottomSheetState, itemList: List<MssEntity>, errorState: Long, totalItems: Int, totals: MssTotals,

    currentOrder: MssEntity, insertBtnIsLoading: PlusMinusUiState, showBulkDiscountSuggestion: Boolean, tripPaymentEnabled: Boolean,

    showScanSummary: Boolean, currentOrderTotalSum: Dp, modifier: Modifier, onEvent: (CartScreenEvent) -> Unit, scanModifier: Modifier,

    onShoppingCartClick: (ClickToScanProduct) -> Unit

) {

    // The order of these fifteen arguments must track ShoppingCart's parameters, since Boolean and
    // Modifier types repeat and a swap would still compile.
    ShoppingCart(bottomSheetOpened, itemList, errorState, totalItems, totals, currentOrder, insertBtnIsLoading, showBulkDiscountSuggestion,

        tripPaymentEnabled, showScanSummary, currentOrderTotalSum, modifier, onEvent, scanModifier, onShoppingCartClick)

}

@Composable
private fun paymentPanelContent(

    screenViewState: Int, elementSize: Float, showBulkDiscountSuggestion: Boolean, bottomSheetOpened: BottomSheetState,

    onEvent: (CartScreenEvent) -> Unit, modifier: Modifier

) {

    PaymentPanel(screenViewState, elementSize, showBulkDiscountSuggestion, bottomSheetOpened, onEvent, modifier)

}

@Composable
private fun shoppingCartAndListsContent(

    model: CartScreenViewModel, cartScreenScaffoldState: BottomSheetScaffoldState, elementSize: Dp, paymentPanelSize: Dp, screenViewState: Int,

    onShoppingListsEvent: (ShoppingListsEvent) -> Unit

) {

    // elementSize and paymentPanelSize are both Dp; only their position separates them.
    ShoppingCartAndLists(model, cartScreenScaffoldState, elementSize, paymentPanelSize, screenViewState, onShoppingListsEvent)

}

@Composable
private fun scanBoxIndicatorsContent(

    modifier: Modifier, insertQrVariant: Boolean, scanResponse: ScanResponse, arScanningMode: Boolean,

    isTablet: Boolean, onEvent: (CartScreenEvent) -> Unit

) {

    ScanBoxIndicators(modifier, insertQrVariant, scanResponse, arScanningMode, isTablet, onEvent)

}

@Composable
private fun updateBarcodeAnalyzerScanBoxSizeContent(

    paddingFraction: Float, verticalPadding: Dp, fraction: Float, sizeDivider: Float, bottomPadding: Dp,

    barcodeAnalyzer: BarcodeAnalyzer

) {

    // paddingFraction, fraction and sizeDivider are all Float, and verticalPadding and
    // bottomPadding are both Dp, so this order must follow UpdateBarcodeAnalyzerScanBoxSize
    // exactly.
    UpdateBarcodeAnalyzerScanBoxSize(paddingFraction, verticalPadding, fraction, sizeDivider, bottomPadding, barcodeAnalyzer)

}

@Composable
private fun cameraPreviewOverlayContent(

    scanBoxRect: RectF, elementSize: Float

) {

    CameraPreviewOverlay(scanBoxRect, elementSize)

}

@Composable
private fun cameraPreviewContent(

    bottomSheetOpened: BottomSheetState, model: String, scanMode: ScanMode, insertQrVariant: Boolean, scanResponse: ScanResponse, barcodeBoundingBox: Rect,

    imageWidth: Float, imageHeight: Float, boundingBoxThickness: Dp, modifier: Modifier, isFrontCamera: Boolean, isRotated: Boolean, ignoreCamera: Boolean,

    barcodeAnalyzer: BarcodeAnalyzer, onEvent: (Any) -> Unit

) {

    // Arguments go by position, so imageWidth/imageHeight and the three trailing Boolean camera
    // flags are told apart only by order; swapping two same-typed neighbours here or in
    // CameraPreview still compiles.
    CameraPreview(bottomSheetOpened, model, scanMode, insertQrVariant, scanResponse, barcodeBoundingBox, imageWidth, imageHeight, boundingBoxThickness, modifier, isFrontCamera, isRotated, ignoreCamera,

        barcodeAnalyzer, onEvent)

}

@Composable
private fun barcodeBoundingBoxContent(

    boundingBox: Rect

) {

    BarcodeBoundingBox(boundingBox)

}

@Composable
private fun clickToScanProductsContent(

    modifier: Modifier, onScanResponse: (CartScreenEvent) -> Unit

) {

    ClickToScanProducts(modifier, onScanResponse)

}

@Composable
private fun clickToScanItemContent(

    clickToScanProduct: ClickToScanProduct, onScanResponse: (CartScreenEvent) -> Unit

) {

    ClickToScanItem(clickToScanProduct, onScanResponse)

}

@Composable
private fun emptyCartContent(

    modifier: Modifier

) {

    EmptyCart(modifier)

}

@Composable
private fun allArticlesScannedOkDialogContent(

    showAllArticlesScannedOkDialogue: Boolean, onAllArticlesScannedOkClick: () -> Unit, onNoClick: () -> Unit

) {

    AllArticlesScannedOkDialog(showAllArticlesScannedOkDialogue, onAllArticlesScannedOkClick, onNoClick)

}

@Composable
private fun shoppingCartRemoveItemContent(

    shouldShowRemoveShoppingCartDialog: Boolean, shoppingCartNameToBeRemoved: String, shoppingCartIdToBeRemoved: String, shoppingCartIsGreenShyna: Boolean, onConfirmRemoveShoppingCart: () -> Unit,

    modifier: Modifier

) {

    // Name and id are both String and passed by position; if this order drifts from
    // ShoppingCartRemoveItem, the id would show as the name with no compile error.
    ShoppingCartRemoveItem(shouldShowRemoveShoppingCartDialog, shoppingCartNameToBeRemoved, shoppingCartIdToBeRemoved, shoppingCartIsGreenShyna, onConfirmRemoveShoppingCart, modifier)

}

@Composable
private fun cartItemsIndicatorContent(

    elementId: Int, modifier: Modifier

) {

    CartItemsIndicator(elementId, modifier)

}

@Composable
private fun qrCodeToInitiatePaymentContent(

    modifier: Modifier, onCloseClick: () -> Unit

) {

    QrCodeToInitiatePayment(modifier, onCloseClick)

}

@Composable
private fun leaveTripPanelContent(

    modifier: Modifier, scanModifier: Modifier, onEvent: (CartScreenEvent) -> Unit

) {

    LeaveTripPanel(modifier, scanModifier, onEvent)

}

@Composable
private fun animateColorContent(

    entity: MssEntity, animatedColor: Animatable<Color, AnimationVector4D>, oldColor: Color, newColor: Color

) {

    AnimateColor(entity, animatedColor, oldColor, newColor)

}

@Composable
private fun cartItemContent(

    bottomSheetOpened: BottomSheetState, item: MssEntity, cartItem: MssEntity, inactive: Boolean, showNegativeDiscount: Boolean, insertBtnIsLoading: PlusMinusUiState,

    isDragging: Boolean, modifier: Modifier, onScanResponse: (CartScreenEvent, ClickToScanProduct?) -> Unit, throttleDecrement: (MssEntity) -> Unit,

    throttleIncrement: (MssEntity) -> Unit

) {

    // item and cartItem are both MssEntity, and throttleDecrement and throttleIncrement share a
    // type, so only their order keeps them apart.
    CartItem(bottomSheetOpened, item, cartItem, inactive, showNegativeDiscount, insertBtnIsLoading, isDragging, modifier, onScanResponse, throttleDecrement, throttleIncrement)

}

@Composable
private fun cartScreenContent(

    cartScreenViewModel: CartScreenViewModel, bulkDiscountDialogViewModel: BulkDiscountDialogViewModel, offerDetailsDialogViewModel: OfferDetailsDialogViewModel, onEvent: (Any) -> Unit,

    onNavigate: (Any) -> Unit, onBack: () -> Unit, modifier: Modifier

) {

    // onEvent and onNavigate share the type (Any) -> Unit, so exchanging them would type-check.
    CartScreen(cartScreenViewModel, bulkDiscountDialogViewModel, offerDetailsDialogViewModel, onEvent, onNavigate, onBack, modifier)

}

private fun cartScreenLifecycleState(

    lifecycleState: State<Lifecycle.State>

): Lifecycle.State {

    // Returns the current lifecycle state. When this is called during composition, the read also
    // makes that composition run again whenever the state changes.
    return lifecycleState.value

}

private fun shoppingCartAndListsFloat(

    float: State<Float>

): Float {

    // As with the lifecycle read, calling this during composition ties the caller to later changes
    // of the value.
    return float.value

}
