package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.shoppinglists.ShoppingList

// Shows the collection info row for an empty and a filled collection, each not shared and shared.
@Composable
private fun CollectionInfoFlowRowPreview() {
    // Rows are start-aligned and 8dp apart so the four variants stack for comparison.
    Column(
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // onCheckedChange is a no-op, so the switch never flips here. Each state comes only from
        // its own row's fixed arguments.
        CollectionInfoFlowRow(
            recipesCount = 0,
            content = {
                ManageShareCollectionRow(
                    checked = false,
                    onCheckedChange = {},
                    status = ShareStatus.NotShared
                )
            }
        )
        // checked is kept in step with status: true goes only with SharingEnabled, and false only
        // with NotShared.
        CollectionInfoFlowRow(
            recipesCount = 0,
            content = {
                ManageShareCollectionRow(
                    checked = true,
                    onCheckedChange = {},
                    status = ShareStatus.SharingEnabled
                )
            }
        )
        // 43 is just a non-zero count, so the filled rows can be compared with the zero rows
        // above.
        CollectionInfoFlowRow(
            recipesCount = 43,
            content = {
                ManageShareCollectionRow(
                    checked = false,
                    onCheckedChange = {},
                    status = ShareStatus.NotShared
                )
            }
        )
        CollectionInfoFlowRow(
            recipesCount = 43,
            content = {
                ManageShareCollectionRow(
                    checked = true,
                    onCheckedChange = {},
                    status = ShareStatus.SharingEnabled
                )
            }
        )
    }
}

// Reads the current shopping lists from the bottom sheet state.
private fun OfferOnRecipeWithBottomSheetShoppingLists(state: State<List<ShoppingList>>): List<ShoppingList> = state.value

// Reads the current flag from the bottom sheet state.
private fun OfferOnRecipeWithBottomSheetFlag(state: State<Boolean>): Boolean = state.value
