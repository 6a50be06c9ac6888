/*
 * Renders one shopping list row inside a lazy list. It reads the list at the given index, looks up
 * its colors from the title, and shows a clickable button labelled with its unchecked count. A
 * click sends an add event through the bound handler. A divider follows unless the index is the
 * last position of shoppingLists.
 */
package se.valsanix.handla.stores.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListColorUtil
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.ids.components.dividers.IcaDivider

internal class ShoppingListBottomSheetContentItemContent(
  private val items: List<ShoppingList>,
  private val context: Context,
  private val onEvent: (ShoppingListBottomSheetEvent) -> Unit,
  private val snackbarPlacement: SnackbarPlacement,
  private val shoppingLists: List<ShoppingList>
) {

  @Composable
  fun LazyItemScope.Item(index: Int) {
    val list: ShoppingList = items[index]
    val backgroundColor: Int = ShoppingListColorUtil.backgroundColor(context, list.title)
    val tintColor: Int = ShoppingListColorUtil.tintColor(context, list.title)
    val title: String = list.title
    val count: Int = list.uncheckedCount()
    // Remembered so the same interaction source survives recomposition, and the ripple keeps
    // tracking a press that is in progress.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // Keyed on the handler, the list and the placement, so the callback is rebuilt only when one
    // of them changes. Otherwise clickable receives the same instance on every recomposition.
    val onClick: () -> Unit = remember(onEvent, list, snackbarPlacement) {
      ShoppingListBottomSheetContentAddAction(onEvent, list, snackbarPlacement)
    }
    val modifier: Modifier = Modifier.clickable(
      interactionSource = interactionSource,
      indication = ripple(),
      role = Role.Button,
      onClick = onClick
    )
    ShoppingListButton(title, count, Color(tintColor), Color(backgroundColor), modifier)
    // No divider after the last list
    if (index != shoppingLists.size - 1) {
      // Example: with three lists, indexes 0 and 1 get a divider with 16 dp top padding, and index
      // 2 gets none.
      IcaDivider(Modifier.padding(top = 16.dp))
    }
  }
}
