/*
 * Leading button of the article row. It shows the favorite-articles string and the groceries icon
 * with 16dp start padding, and it calls onChooseFavoriteArticles when tapped.
 */
package se.valsanix.handla.shoppinglists

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons

@Composable
internal fun LazyItemScope.FavoriteArticlesItem(
    onChooseFavoriteArticles: () -> Unit
) {
    IcaButton(
        modifier = Modifier
            .padding(start = 16.dp)
            .semantics {
                // An accessibility click with its own Swedish label calls the same callback. It
                // returns true to report that the click was handled.
                onClick(label = "visa favoritvaror") {
                    onChooseFavoriteArticles()
                    true
                }
            },
        text = stringResource(R.string.choose_favorite_articles),
        icon = R.drawable.ic_groceries,
        variant = IcaButtons.ButtonVariant.SECONDARY,
        onClick = onChooseFavoriteArticles
    )
}
