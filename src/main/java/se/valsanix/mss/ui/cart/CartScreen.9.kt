package se.valsanix.mss.ui.cart

import androidx.compose.animation.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.roundedCornerShapes

@Preview(showBackground = true)
@Composable
fun CartItemPreview() {
    CartItem(BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current),
        mssEntityMock, mssEntityMock, true, false, PlusMinusUiState(
            quantity = 0,
            isEditView = true
        ),
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth(),
        onClick = {})
}

@Composable
fun CartItem(
    bottomSheetState: BottomSheetState,
    item: MssEntity,
    lastRemovedItem: MssEntity?,
    itemIsAdded: Boolean,
    isAddedItemsAvailable: Boolean,
    plusMinusUiState: PlusMinusUiState,
    isLocked: Boolean = false,
    modifier: Modifier = Modifier,
    onEditItemClick: (Long, CartScreenEvent.OnEditItemClicked.EditMode) -> Unit = { _, _ -> },
    onClick: (MssEntity) -> Unit,
    onEvent: (CartScreenEvent) -> Unit = {}
) {
    val colors = localIcaColors.current
    val isSameItem = (lastRemovedItem == item)
    // Highlights only a freshly added item, and only while the sheet is collapsed; once expanded,
    // the card shows its default colours.
    val isActive = itemIsAdded && bottomSheetState.isCollapsed
    // False only when a different item is under edit, so just one card at a time is available
    // while editing quantities.
    val isAvailable =
        plusMinusUiState.currentEditItemId == null || plusMinusUiState.currentEditItemId == item.entityId

    // Each Animatable is remembered so recomposition does not restart it; every one starts at its
    // green highlight colour.
    val animatableBgHighlight = remember { Animatable(colors.surfaceThemeGreen) }
    val animatableBorderHighlight = remember { Animatable(colors.onFillThemeGreenStrong) }
    val animatableTextColorPrimary = remember { Animatable(colors.foregroundThemeGreen) }
    val animatableTextColorSecondary = remember { Animatable(colors.foregroundThemeGreen) }

    // Each call gets the highlight colour first and the resting colour second.
    AnimateColor(item, animatableBgHighlight, colors.surfaceThemeGreen, colors.surfaceDefault)
    AnimateColor(
        item,
        animatableBorderHighlight,
        colors.onFillThemeGreenStrong,
        colors.surfaceDefault
    )

    AnimateColor(
        item,
        animatableTextColorPrimary,
        colors.foregroundThemeGreen,
        colors.foregroundPrimary
    )

    AnimateColor(
        item,
        animatableTextColorSecondary,
        colors.foregroundThemeGreen,
        colors.foregroundSecondary
    )

    val context = LocalContext.current

    // Taps register only with the sheet expanded, so a collapsed sheet never fires onClick. When
    // inactive, border and background share surfaceDefault, which hides the border.
    Card(
        onClick = { onClick(item) },
        modifier = modifier
            .defaultMinSize(
                minHeight = 48.dp
            )
            .padding(0.dp),
        enabled = bottomSheetState.isExpanded,
        shape = roundedCornerShapes.small,
        backgroundColor = if (isActive) animatableBgHighlight.asState().value else colors.surfaceDefault,
        contentColor = colors.foregroundPrimary,
        border = BorderStroke(
            width = 1.dp,
            color = if (isActive) animatableBorderHighlight.asState().value else colors.surfaceDefault
        ),
        elevation = 1.dp
    ) {
        Box {
            // A locked item shows only the pending placeholder, never its details or edit
            // controls.
            if (isLocked) {
                PendingItem()
            } else {
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                IcaMargin.Small
                            )
                    ) {
                        val availability = item.availability
                        val brand = item.retailItem.brand.orEmpty()
                        // Strips every occurrence of the brand, not just a leading one: brand
                        // "Acme" and description "Acme Butter 500 g" give "Butter 500 g". A null
                        // description yields "".
                        val itemDescription =
                            item.retailItem.description?.replace(brand, "")?.trim().orEmpty()
                        val packInfo =
                            item.retailItem.packInformation
                        // Falls back to R.string.empty so getString always receives a resource id,
                        // even when the item has no error.
                        val errorMessage = context.getString(item.errorMessage ?: R.string.empty)
                        val storeName = item.storeName.orEmpty()
                        val isOutOfStock = !item.isOnStock
                        val isReducedItem = item.isReducedItem
                        val suppYellowMessage = item.suppYellowMessage
                        val isDeletable = item.isDeletable
                        val requiredConfiguration =
                            item.retailItem.requiredConfiguration
                        val itemId = item.entityId

                        // The primary text colour is passed whether or not the card is active.
                        ItemContent(
                            isAvailable = isAvailable,
                            isAvailableMessage = availability.message,
                            brand = brand,
                            itemDescription = itemDescription,
                            packInfo = packInfo,
                            isActive = isActive,
                            itemId = itemId,
                            onEvent = onEvent,
                            isCompact = isAddedItemsAvailable,
                            textColor = animatableTextColorPrimary.value,
                            errorMessage = errorMessage,
                            storeName = storeName,
                            isOutOfStock = isOutOfStock,
                            isReducedItem = isReducedItem,
                            suppYellowMessage = suppYellowMessage,
                            isDeletable = isDeletable,
                            plusMinusUiState = plusMinusUiState,
                            onEditItemClick = onEditItemClick,
                            requiredConfiguration = requiredConfiguration
                        )
                    }
                }
            }
        }
    }
}
