/*
 * Builds Compose bottom bars for adding products to a shopping list. The internal modal overload
 * either wraps the private bar in a bottom-aligned box with a slide animation, or draws the bar
 * directly. The private bar holds a primary add button and a tertiary deselect-all button. A
 * single-button card offers the add action without selection controls, and two light/dark previews
 * render each variant at the bottom of a 250 dp box.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons.ButtonVariant
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.icaColors

@Composable
internal fun AddToShoppingListModalButton(
    modifier: Modifier = Modifier,
    count: Int,
    deselectAll: () -> Unit = {},
    onClick: () -> Unit = {},
    selected: Boolean = true,
    visible: Boolean
) {
    // The visible flag chooses between the animated and plain paths; when it is false the bar is
    // drawn directly, even when count is 0.
    if (visible) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The bar shows only while count is above zero. The offset lambda returns the full
            // height, so the bar slides in from just below its own bottom edge in 250 ms and
            // slides back out in 200 ms.
            AnimatedVisibility(
                count > 0, enter = slideInVertically(
                    animationSpec = tween(250, easing = FastOutSlowInEasing)
                ) { it }, exit = slideOutVertically(
                    animationSpec = tween(200, easing = FastOutLinearInEasing)
                ) { it }) {
                // This call passes no visible argument, and the internal overload requires one, so
                // the call resolves to the private overload rather than recursing.
                AddToShoppingListModalButton(modifier, count, deselectAll, onClick, selected)
            }
        }
    } else {
        AddToShoppingListModalButton(modifier, count, deselectAll, onClick, selected)
    }
}

@Composable
private fun AddToShoppingListModalButton(
    modifier: Modifier = Modifier,
    count: Int,
    deselectAll: () -> Unit = {},
    onClick: () -> Unit = {},
    selected: Boolean = true,
) {
    val colors = icaColors.current

    // When selected is true, count fills the label's format argument, so a count of 3 yields the
    // counted label; otherwise the plain label ignores count.
    val text = if (selected) {
        stringResource(R.string.label_add_to_shopping_list_with_count, count)
    } else {
        stringResource(R.string.label_add_to_shopping_list)
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colors.surfaceElevatedDefault,
        tonalElevation = 8.dp,
        shadowElevation = 8.dp
    ) {
        // The padding leaves 8 dp at the bottom and 16 dp on the other sides, which keeps the
        // tertiary button close to the bar's lower edge.
        Column(
            modifier = modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IcaButton(
                variant = ButtonVariant.PRIMARY,
                size = Size.LARGE,
                text = text,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth()
            )
            // The deselect-all button is shown whatever the value of selected, and it calls only
            // the deselectAll callback.
            IcaButton(
                variant = ButtonVariant.TERTIARY,
                size = Size.LARGE,
                text = stringResource(R.string.multi_deselect_all),
                onClick = deselectAll,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
internal fun AddToShoppingListButton(
    onClick: () -> Unit,
) {
    val colors = icaColors.current

    // RectangleShape gives the card square corners across the full width, and its 8 dp elevation
    // matches the modal bar's surface.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = colors.surfaceElevatedDefault),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        IcaButton(
            variant = ButtonVariant.PRIMARY,
            size = Size.LARGE,
            text = stringResource(R.string.label_add_to_shopping_list),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        )
    }
}

@PreviewLightDark
@Composable
private fun AddToShoppingListModalButtonPreview() {
    val colors = icaColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(colors.foregroundSecondary),
        contentAlignment = Alignment.BottomCenter
    ) {
        // This preview sets selected to false, so it shows the label without the count even though
        // count is 5.
        AddToShoppingListModalButton(
            count = 5,
            deselectAll = {},
            onClick = {},
            selected = false,
            modifier = Modifier,
        )
    }
}

@PreviewLightDark
@Composable
private fun AddToShoppingListButtonPreview() {
    val colors = icaColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .background(colors.foregroundSecondary),
        contentAlignment = Alignment.BottomCenter
    ) {
        AddToShoppingListButton {}
    }
}
