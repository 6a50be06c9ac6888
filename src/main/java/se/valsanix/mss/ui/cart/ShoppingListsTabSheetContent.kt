/*
 * Fills a bottom-sheet tab by rendering ShoppingLists with the view model, its current lists, the
 * sheet state and resources. Every event from ShoppingLists goes through a wrapper that first sets
 * isBack to false and then passes the event on to onEvent.
 */
package se.valsanix.mss.ui.cart

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ShoppingListsTabSheetContent(
    private val viewModel: CartScreenViewModel,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val resources: Resources,
    private val onEvent: (ShoppingListsEvent) -> Unit,
    private val isBack: MutableState<Boolean>
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        ShoppingLists(
            viewModel = viewModel,
            shoppingLists = viewModel.currentShoppingLists,
            state = bottomSheetScaffoldState,
            resources = resources,
            onEvent = remember(onEvent) {
                { event: ShoppingListsEvent ->
                    isBack.value = false
                    // isBack is reset before forwarding, so onEvent already sees the flag as
                    // false; remember keyed on onEvent rebuilds this wrapper only when onEvent
                    // changes.
                    onEvent(event)
                }
            },
        )
    }
}
