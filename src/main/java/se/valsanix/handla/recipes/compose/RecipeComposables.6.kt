package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.common.ui.BigProductImageWithSplashAndLabel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.OffersMockData
import se.valsanix.handla.stores.offers.models.OfferModels

/**
 * Renders one row per share state, including the unshared null case.
 */
@Preview
@Composable
private fun ShareCollectionRowPreview() {
    Column(
        modifier = Modifier
            .background(Colors.icaWhite),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // null stands for a collection that is not shared
        listOf<ShareStatus?>(
            null,
            ShareStatus.Owner(isCollectionShared = true, friendsCollectionName = "Owner name"),
            ShareStatus.Owner(
                isCollectionShared = false,
                friendsCollectionName = "Owner name"
            ),
            ShareStatus.Recipient(friendsCollectionName = "Owner name"),
        ).forEach { status ->
            ManageShareCollectionRow(status = status)
        }
    }
}

@Composable
private fun SortingDropDownMenuItems() {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only subclasses declared as objects are listed. Class subclasses have no objectInstance
        // and are dropped by mapNotNull.
        RecipeSorting::class.sealedSubclasses.mapNotNull { it.objectInstance }.forEach {
            // Every option is compared against NewestAdded, and the click handler does nothing.
            SortingOption(
                thisSortingOption = it,
                currentSortingOption = RecipeSorting.NewestAdded,
            ) {}
        }
    }
}

@Preview
@Composable
private fun PreviewOfferInRecipe() {
    OfferOnRecipeCard(StoreTypes.StoreType.MAXI, OffersMockData.offerMock, {})
}

/**
 * Stacks the offer image above a full-width button that invokes navigateToOffers.
 */
@Composable
private fun OfferOnRecipeCard(
    type: StoreTypes.StoreType,
    offer: OfferModels.StoreOffer,
    navigateToOffers: () -> Unit,
) {
    // Padding comes before background, so the 16dp gap at the top is left unpainted.
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .background(Colors.icaWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BigProductImageWithSplashAndLabel(offer = offer, type = type)

        // The caller's padding comes before the clip and background added inside the button. The
        // red pill is therefore inset 24dp at the sides and does not fill the padded area.
        AddToShoppinglistButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 24.dp,
                    bottom = 24.dp,
                ),
            navigateToOffers = navigateToOffers,
        )
    }
}

@Composable
private fun AddToShoppinglistButton(modifier: Modifier = Modifier, navigateToOffers: () -> Unit) {
    TextButton(
        onClick = navigateToOffers,
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(Colors.icaRedSpecial),
        content = {
            Text(
                text = "Lägg till i inköpslista",
                color = Colors.icaWhite,
                textAlign = TextAlign.Center,
            )
        },
    )
}
