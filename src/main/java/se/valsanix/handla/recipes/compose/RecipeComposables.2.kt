package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.ShoppingListBottomSheetComposeEntry

@Composable
internal fun OfferOnRecipeWithBottomSheet(
    viewModel: ShoppingListBottomSheetViewModel,
    requestCode: Int,
    storeType: StoreTypes.StoreType,
    storeOffer: OfferModels.StoreOffer,
) {
    // Both flows stop collecting while the lifecycle is below STARTED and resume with the latest
    // value.
    val shoppingLists = viewModel.shoppingListsFlow.collectAsStateWithLifecycle().value
    val isVisible = viewModel.isBottomSheetVisible.collectAsStateWithLifecycle().value

    // The sheet is composed only while the view model reports it visible, so hiding it is driven
    // by that flow, not by onHideBottomSheet.
    if (isVisible) {
        ShoppingListBottomSheetComposeEntry(
            requestCode = requestCode,
            from = SnackbarPlacement.Compose,
            model = viewModel,
            listOffersPerCampaignersPerBuyXForY = mapOf(storeOffer to null),
            freeDiscounts = emptyList(),
            shoppingLists = shoppingLists,
            onHideBottomSheet = {},
        )
    }

    OfferOnRecipeCard(
        storeType,
        storeOffer,
        {
            // Tapping the card only sends the Show event; the sheet appears once
            // isBottomSheetVisible emits true.
            viewModel.onEvent(ShoppingListBottomSheetEvent.Show(SnackbarPlacement.Compose))
        },
    )
}

@Composable
internal fun SortingLinkWrapper(
    modifier: Modifier = Modifier,
    showSortingDropDown: Boolean,
    currentSorting: RecipeSorting,
    setShowSortingDropDown: (Boolean) -> Unit,
    onSortingChosen: (RecipeSorting) -> Unit,
) {
    // The same label feeds both the visible text and the spoken description, so they always match.
    val labelForSortingWithContext = stringResource(currentSorting.stringRes)
    // Picking an option closes the dropdown before reporting the choice
    val sortingChosen: (sort: RecipeSorting) -> Unit = {
        setShowSortingDropDown(false)
        onSortingChosen(it)
    }

    Box {
        Row(
            modifier = modifier
                .clearAndSetSemantics {
                    this.contentDescription = "Nuvarande sortering: $labelForSortingWithContext"
                    this.role = Role.Button
                }
                .clickable(
                    onClickLabel = "för att ändra sortering"
                ) {
                    // Toggles, so tapping the label again while the menu is open closes it.
                    setShowSortingDropDown(!showSortingDropDown)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_sort),
                contentDescription = null,
                tint = Colors.icaButtonPrimaryFillDefault
            )
            getSpace(4.dp)
            Text(
                text = labelForSortingWithContext,
                maxLines = 1,
                style = TextStyle(
                    color = Colors.icaButtonPrimaryFillDefault,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp
                )
            )
        }

        DropdownMenu(
            expanded = showSortingDropDown,
            onDismissRequest = {
                setShowSortingDropDown(false)
            },
            containerColor = Colors.icaWhite
        ) {
            // Options are always listed in this fixed order, whatever the current sorting is.
            RecipeSorting.NewestAdded.SortingOption(
                currentSorting,
                sortingChosen,
            )
            RecipeSorting.Rating.SortingOption(
                currentSorting,
                sortingChosen,
            )
            RecipeSorting.Alphabetical.SortingOption(
                currentSorting,
                sortingChosen,
            )
        }
    }
}
