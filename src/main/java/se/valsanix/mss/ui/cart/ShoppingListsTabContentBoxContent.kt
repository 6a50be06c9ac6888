/*
 * Draws the cart screen's shopping-list tab for whichever list is currently selected, and draws
 * nothing but the background when no list is selected. The body shows either an empty-state
 * message or the list's items, and a header with a switch-list link is drawn over it. Every user
 * action is forwarded through onEvent after writing the shared isBack flag: item checks and offer
 * clicks set it to false, and header events set it to true. The caller owns both MutableState
 * values, and this class reads and writes them.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.shoppinglists.models.ShoppingList

/**
 * Reading specificShoppingList.value inside invoke makes the composable recompose whenever the
 * caller replaces the selected list.
 */
internal class ShoppingListsTabContentBoxContent(
    private val colors: IcaColors,
    private val specificShoppingList: MutableState<ShoppingList?>,
    private val viewModel: CartScreenViewModel,
    private val onEvent: (ShoppingListsEvent) -> Unit,
    private val isBack: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val listModifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color = colors.backgroundDefault)
        Box(
            modifier = listModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // A null selection skips both columns, so the Box renders empty.
            specificShoppingList.value?.let { shoppingList ->
                Column {
                    // The 38 dp gap reserves the top area that the header column, drawn later in
                    // the same Box, overlays.
                    Spacer(modifier = Modifier.height(38.dp))
                    if(shoppingList.groups.isEmpty()) {
                        // The height is the bottom sheet peek height minus 166 dp, so a 400 dp
                        // peek gives 234 dp. Vertical scrolling lets longer text stay reachable
                        // within that height.
                        ShoppingListEmptyScreen(
                            title = stringResource(id = R.string.shoppinglist_no_items_title),
                            text = stringResource(id = R.string.shoppinglist_no_items_text),
                            modifier = Modifier
                                .height(viewModel.bottomSheetPeakHeight - 166.dp)
                                .verticalScroll(rememberScrollState())
                        )
                    }
                    else
                        ShoppingList(
                            list = shoppingList,
                            onItemChecked =
                            { itemId, isChecked ->
                                isBack.value = false
                                onEvent(
                                    ShoppingListsEvent.OnShoppingListItemClick(
                                        shoppingListId = shoppingList.id,
                                        shoppingListItemId = itemId,
                                        isChecked = isChecked
                                    )
                                )
                            },
                            onOfferClick = { selectedOfferData ->
                                isBack.value = false
                                onEvent(ShoppingListsEvent.OnShoppingListItemOfferClick(offerData = selectedOfferData))
                            }
                        )
                }
                // As the Box's second child, this column is drawn on top of the list body.
                Column {
                    // The 3 dp offset places the header inside the 38 dp gap left above the body.
                    Spacer(modifier = Modifier.height(3.dp))
                    ShoppingListHeader(
                        title = shoppingList.title,
                        linkText = stringResource(id = R.string.shoppinglist_switch_list),
                        onEvent =
                        {
                            isBack.value = true
                            onEvent(it)
                        },

                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 0.dp
                        )
                    )
                }
            }
        }
    }
}
