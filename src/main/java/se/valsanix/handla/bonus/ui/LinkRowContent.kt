/*
 * Draws a full-width white row that acts as a link, with a label and a trailing icon that both
 * depend on the link type. A single click handler serves both touch input and accessibility
 * services, and the row replaces its children's semantics with one button node.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * The accessibility text is what screen readers announce instead of the visible label. The click
 * label names the action.
 */
internal class LinkRowContent(private val modifier: Modifier, private val accessibilityText: String, private val clickLabel: String, private val onClickAction: () -> Unit, private val linkType: LinkType) {
    @Composable
    operator fun invoke() {
        // Remembered so the same interaction source, and its ripple state, survives recomposition.
        val interactionsource = remember { MutableInteractionSource() }
        Row(
            modifier = modifier
                .background(Colors.icaWhite)
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // Because semantics are cleared and set here, the Text inside the row is not
                    // read out on its own. Only this description is announced.
                    contentDescription = accessibilityText
                    role = Role.Button
                    // The lambda returns true to report that the accessibility click was handled
                    // after running the same action as a touch.
                    onClick(label = clickLabel, action = { onClickAction.invoke(); true })
                }
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = interactionsource,
                    onClick = onClickAction,
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f takes all width left over after the icon, which pushes the icon to the
            // row's end edge.
            Text(
                text = when (linkType) {
                    LinkType.BonusHistory -> stringResource(id = R.string.bonus_history_button)
                    LinkType.BonusHowTo -> stringResource(id = R.string.bonus_how_it_works)
                    LinkType.BonusHowToReadMore -> stringResource(id = R.string.bonus_how_to_read_more)
                },
                modifier = Modifier.weight(1f),
                color = Colors.icaSecondaryTextCtaLink,
                fontWeight = FontWeight.Bold,
                style = ComposableFonts.typographyBonus.body1,
            )

            Icon(
                painter = painterResource(
                    id = if (linkType == LinkType.BonusHowToReadMore) {
                        R.drawable.ic_new_window
                    } else {
                        R.drawable.ic_arrow_right
                    },
                ),
                contentDescription = null,
                tint = Colors.icaSecondaryTextCtaLink,
            )
        }
    }
}
