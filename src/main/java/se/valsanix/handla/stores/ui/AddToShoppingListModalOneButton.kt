/*
 * Renders a single-button card that, when tapped, replaces itself with a bottom sheet of shopping
 * lists, and dismissing the sheet brings the button back. One remembered boolean is the only state
 * and picks which of the two is drawn, so the card and the sheet never appear together. The add
 * and create callbacks are not invoked here but are passed straight to the sheet. The preview
 * renders the button with an empty list and no-op callbacks.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.StandardCard
import se.valsanix.handla.shoppinglists.ShoppingList

@Composable
fun AddToShoppingListModalOneButton(
    shoppingLists: List<ShoppingList>,
    addToShoppingListCallback: (data: AddToShoppingListData) -> Unit,
    createShoppingListCallback: (data: CreateShoppingListData) -> Unit,
) {
    // remember keeps the flag across recompositions but not when this composable leaves the
    // composition, so the sheet starts closed each time it re-enters.
    var showShoppingListsModal by remember { mutableStateOf(false) }

    if (showShoppingListsModal) {
        // Only onDismiss resets the flag, so it is the only way back to the button once the sheet
        // is open.
        ShoppingListModalBottomSheet(
            shoppingLists = shoppingLists,
            onDismiss = {
                showShoppingListsModal = false
            },
            addToShoppingListCallback = addToShoppingListCallback,
            createShoppingListCallback = createShoppingListCallback
        )
    } else {
        StandardCard(
            modifier = Modifier
                .fillMaxWidth()
                .background(Colors.icaWhite),
        ) {
            Box(modifier = Modifier.padding(16.dp)) {
                // clip comes before background, so the fill is painted inside the 24 dp rounded
                // shape, and a 48 dp height gives fully rounded ends.
                TextButton(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(Colors.icaPrimaryBackground),
                    onClick = { showShoppingListsModal = true },
                ) {
                    AddToShoppingListButtonText()
                }
            }
        }
    }
}

@Preview
@Composable
fun AddToShoppingListModalOneButtonPreview() {
    AddToShoppingListModalOneButton(
        listOf(),
        {},
        {}
    )
}

/** The label of the add-to-shopping-list button: white on the primary background. */
@Composable
private fun AddToShoppingListButtonText() {
    Text(
        text = stringResource(R.string.label_add_to_shopping_list),
        color = Colors.icaWhite,
        fontFamily = ComposableFonts.icaTextFamily,
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
    )
}
