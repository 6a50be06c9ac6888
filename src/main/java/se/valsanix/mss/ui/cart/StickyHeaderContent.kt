/*
 * Draws the sticky header for one shopping-list group. A category group shows its own title, and
 * the shopped group shows the shopped_category string resource. Both headers get the default
 * background, a no-ripple clickable applied through composed, and the same padding, so the two
 * kinds look alike.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.shoppinglists.models.ShoppingListItemGroup
import se.valsanix.mss.ui.common.IcaShoppingListHeader

internal class StickyHeaderContent(
	private val group: ShoppingListItemGroup,
	private val colors: IcaColors
) {

	@Composable
	operator fun invoke(stickyHeaderScope: LazyItemScope) {
		// Copied to a local value so that the is-checks below can smart-cast it.
		val group = group
		if (group is ShoppingListItemGroup.Category) {
			IcaShoppingListHeader(
				group.title,
				Modifier.Companion
					.background(colors.backgroundDefault)
					.composed(
						factory = { CategoryHeaderNoRippleClickable()(this) }
					)
					.padding(start = 8.dp, top = 16.dp, end = 8.dp)
			)
		} else if (group is ShoppingListItemGroup.Shopped) {
			IcaShoppingListHeader(
				stringResource(
					R.string.shopped_category
				),
				Modifier.Companion
					.background(colors.backgroundDefault)
					.composed(
						factory = { ShoppedHeaderNoRippleClickable()(this) }
					)
					.padding(start = 8.dp, top = 16.dp, end = 8.dp)
			)
		} else {
			// Any other group subtype fails here instead of drawing nothing.
			throw NoWhenBranchMatchedException()
		}
	}
}
