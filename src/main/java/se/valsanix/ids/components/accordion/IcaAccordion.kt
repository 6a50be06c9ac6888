/*
 * Draws collapsible card sections: a single accordion whose open state belongs to the caller, and
 * a group that holds which indices are open and wires each card's toggle back into that list. Data
 * flows one way: the group reads its list to pass `expanded` down, and the header's click reports
 * `!expanded` up through `onExpandedChange`, which updates the list and triggers recomposition.
 * The accordion keeps no open state of its own, so a caller that ignores the callback leaves it
 * stuck open or shut. A preview shows three items in a group.
 */
package se.valsanix.ids.components.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.icaColors

/**
 * Stateless: `expanded` decides visibility, and a header tap only asks the caller to flip it.
 * `elevation` is taken as a whole number of dp, so 0 gives a flat card.
 */
@Composable
fun IcaAccordion(
    modifier: Modifier = Modifier,
    title: String,
    expanded: Boolean,
    elevation: Int = 0,
    headerIcon: Int? = null,
    headerTextStyle: TextStyle = TextStyle.Default,
    onExpandedChange: (isExpanded: Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = icaColors.current
    Card(
        shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
        colors = CardDefaults.cardColors(containerColor = colors.surfaceDefault),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation.dp),
        modifier = modifier,
    ) {
        // The click lambda sends the negation of the current value, so a closed card reports true
        // and an open one reports false.
        AccordionHeader(
            title = title,
            style = headerTextStyle,
            colors = colors,
            headerIcon = headerIcon,
            expanded = expanded,
            onClick = { onExpandedChange(!expanded) },
        )
        // Content enters and leaves with the default animation rather than appearing at once.
        AnimatedVisibility(visible = expanded) {
            content()
        }
    }
}

/**
 * Header row with an optional leading icon, the title and a trailing arrow that turns to show the
 * open state.
 */
@Composable
private fun AccordionHeader(
    title: String,
    style: TextStyle,
    headerIcon: Int? = null,
    expanded: Boolean = false,
    onClick: () -> Unit = {},
    colors: IcaColors,
) {
    // Animates between 0° when closed and 180° when open over 300 ms, so the down arrow ends up
    // pointing up when the card is open.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300),
    )
    Column(
        modifier = Modifier.padding(start = 8.dp),
    ) {
        // The click target is the whole row, including the empty space left by the spacer, not
        // only the text or arrow.
        Row(
            modifier =
                Modifier
                    .clickable(onClick = onClick)
                    .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The leading icon is drawn only when a resource id is given; otherwise the title
            // starts at the row's edge.
            headerIcon?.run {
                Icon(
                    painterResource(id = headerIcon),
                    modifier = Modifier.padding(end = 4.dp),
                    contentDescription = if (expanded) "collapse" else "expand",
                    tint = colors.foregroundPrimary,
                )
            }
            Text(title, color = colors.foregroundPrimary, style = style)
            // Takes all leftover width, pushing the arrow to the row's end.
            Spacer(Modifier.weight(1f))
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = if (expanded) "collapse" else "expand",
                tint = colors.foregroundPrimary,
                modifier = Modifier.rotate(rotation),
            )
        }
    }
}

/**
 * Lays out one accordion per item with 8 dp between cards. When `allowMultiple` is false, opening
 * one card closes the others.
 */
@Composable
fun <T> IcaAccordionGroup(
    items: List<T>,
    elevation: Int = 8,
    titleProvider: (T) -> String,
    allowMultiple: Boolean = true,
    iconProvider: ((T) -> Int)? = null,
    style: TextStyle = TextStyle.Default,
    expandedIndices: List<Int> = emptyList(),
    content: @Composable (T) -> Unit,
) {
    // Seeded once from `expandedIndices`; because `remember` has no key, later changes to that
    // argument are not picked up.
    val expanded = remember { mutableStateListOf<Int>().apply { addAll(expandedIndices) } }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items.forEachIndexed { index, item ->
            IcaAccordion(
                title = titleProvider(item),
                expanded = expanded.contains(index),
                onExpandedChange = { isExpanded ->
                    if (isExpanded) {
                        // Single mode: with [0, 2] open, tapping card 1 clears the list and leaves
                        // only [1]. Indices passed in at the start can still leave several cards
                        // open until the first card is opened.
                        if (!allowMultiple) {
                            expanded.clear()
                        }
                        expanded.add(index)
                    } else {
                        // On an `Int` list this removes the value `index`, not the entry at that
                        // position.
                        expanded.remove(index)
                    }
                },
                elevation = elevation,
                headerIcon = iconProvider?.invoke(item),
                headerTextStyle = style,
            ) {
                content(item)
            }
        }
    }
}

/**
 * Preview with three items, custom header text styling and empty content for each card.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewIcaAccordionGroup() {
    val colors = icaColors.current
    val list =
        listOf(
            IcaAccordionItem("Title 1", "Content for first item"),
            IcaAccordionItem("Title 2", "Content for second item", true),
            IcaAccordionItem("Title 3", "Content for third item"),
        )
    IcaAccordionGroup(
        items = list,
        elevation = 2,
        titleProvider = { it.title },
        style =
            TextStyle(
                color = colors.foregroundSecondary,
                fontSize = FontSizes.actionSmallFontSize,
                fontWeight = FontWeight.W600,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = LineHeights.actionSmallLineHeight,
            ),
        content = { item ->
            //noop
        },
    )
}
