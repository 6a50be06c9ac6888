/*
 * Draws an account screen's top app bar whose title crossfades between a name and a fixed title,
 * depending on how far the content has been scrolled, with one icon action on the right. The
 * caller passes the current scroll offset. The composable turns that offset into a boolean, and
 * AnimatedContent swaps the text whenever the boolean flips. The preview renders both title states
 * stacked.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.R

@Composable
fun AccountToolbar(name: String, color: Color, title: String, scrollOffset: Int, @DrawableRes rightActionIcon:
Int, @StringRes contentDescription: Int, actionCallback:
    () -> Unit) {

    val resources = LocalContext.current.resources
    // The flag flips at an offset of 250. An offset of 1 gives 499/500 = 0.998, so the name shows.
    // An offset of 250 gives exactly 0.5, which is not greater, so the title shows. An offset of
    // 1000 gives -1, so the title shows as well. Negative offsets keep the flag true.
    val titleTransitionState by remember(scrollOffset) {
        derivedStateOf {
            // true while less than half of the threshold has been scrolled
            val scrollTreshold = 500
            (scrollTreshold - scrollOffset).toFloat() / scrollTreshold > .5f
        }
    }
    TopAppBar(
        title = {
            Box(contentAlignment = Alignment.TopStart) {
                // The new text fades in over 220 ms after a 90 ms delay, while the old text fades
                // out in 90 ms, so the two barely overlap on screen.
                AnimatedContent(
                    targetState = titleTransitionState,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(220, delayMillis = 90)) togetherWith
                                fadeOut(animationSpec = tween(90))
                    },
                    label = "titleTransitionAnimation"
                ) { state ->
                    Text(
                        text = if (state) name else title
                    )
                }
            }
        },
        modifier = Modifier.padding(top = 0.dp),
        navigationIcon = null,
        actions = {
            IconButton(onClick = { actionCallback() }) {
                // The content description is looked up through the context resources captured
                // above, so the caller passes a string resource id rather than ready text.
                Icon(
                    painter = painterResource(id = rightActionIcon),
                    contentDescription = resources.getString(contentDescription)
                )
            }
        },
        backgroundColor = color
    )
}

@Preview
@Composable
fun AccountToolBarPreview() {
    // Stacks two toolbars 8 dp apart so both title states can be compared in one preview.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Offset 1 is below 250, so this toolbar shows the name.
        AccountToolbar(
            name = "Hej namn",
            color = Colors.icaPinkCard,
            title = stringResource(R.string.label_account),
            scrollOffset = 1,
            rightActionIcon = R.drawable.menu,
            contentDescription = R.string.label_settings
        ) {}

        // Offset 1000 is past 250, so this toolbar shows the title.
        AccountToolbar(
            name = "Konto",
            color = Colors.icaWhite,
            title = stringResource(R.string.label_account),
            scrollOffset = 1000,
            rightActionIcon = R.drawable.menu,
            contentDescription = R.string.label_settings
        ) {}
    }
}
