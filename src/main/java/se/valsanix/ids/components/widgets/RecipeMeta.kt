/*
 * Renders up to three recipe facts (duration, portions, level), each as an icon with a label, on a
 * rounded green background. The size picks one of two layouts. SMALL passes each pair to
 * IconTextRow (icon beside text) and places the rows with SpaceEvenlyFlowLayout. That layout
 * compares the items' preferred widths with the space available and then either spreads them in
 * one row with even gaps or stacks them. LARGE uses a Row of equal-weight columns with the icon
 * above the text. In both layouts the block's semantics are replaced by a single content
 * description. A preview section and a three-flag boolean helper complete the file.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.FoundationColors
import se.valsanix.ids.sizes.RecipeMetaSizes
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors
import se.valsanix.ids.utils.throwIfInvalidSize

/**
 * Composes nothing when all three values are null. Otherwise it validates the size and builds one
 * item per non-null value, in the fixed order duration, portions, level. The accessibilityLabel
 * replaces the semantics of all the children, so TalkBack reads only that label and never the
 * individual texts.
 */
@Composable
fun RecipeMeta(
    modifier: Modifier = Modifier,
    size: Size = Size.SMALL,
    duration: String? = null,
    level: String? = null,
    portions: String? = null,
    accessibilityLabel: String = "Meta-data för recept",
) {
    // Example: only duration = "5 min" gives countNulls = 2, so size is checked against SMALL and
    // LARGE. With all three null, the function logs and returns before any theme lookup or layout
    // happens.
    if (countNulls(duration, level, portions) != 3) {
        throwIfInvalidSize(size, listOf(Size.SMALL, Size.LARGE), "RecipeMeta")
    } else {
        println("IDS: RecipeMeta: nothing to show.")
        return
    }

    // The icon size depends on both the size variant and the system font scale, so icons grow
    // together with the scaled text.
    val fontScale = LocalConfiguration.current.fontScale
    val foregroundThemeGreen = icaColors.current.foregroundThemeGreen
    val surfaceThemeGreen = icaColors.current.surfaceThemeGreen
    val iconSize = RecipeMetaSizes.getIconSize(size, fontScale)

    // The gap between icon and text follows the layout direction. SMALL puts the icon beside the
    // text, so the gap goes at the start. LARGE stacks them, so the gap goes on top.
    val textModifier = if (size == Size.SMALL) Modifier.padding(start = 4.dp) else Modifier.padding(top = 2.dp)
    // The display order is duration, portions, level, which differs from the parameter order. Null
    // values are dropped, so passing only level gives a single item.
    val items =
            listOfNotNull(
                    duration?.let { R.drawable.ids_ic_time to it },
                    portions?.let { R.drawable.ids_ic_groceries to it },
                    level?.let { R.drawable.ids_ic_level2 to it },
            )
    if (size == Size.SMALL) {
        // The small variant sets no padding here, because SpaceEvenlyFlowLayout adds padding
        // itself and that padding depends on whether it wraps.
        SpaceEvenlyFlowLayout(
                modifier =
                        modifier
                                .clearAndSetSemantics { contentDescription = accessibilityLabel }
                                .background(surfaceThemeGreen, RoundedCornerShape(4.dp))
        ) {
            // Each icon and its text are wrapped in IconTextRow so the flow layout measures and
            // places them as one child.
            items.forEach { (icon, text) ->
                IconTextRow(
                        icon = {
                            Icon(
                                    painter = painterResource(id = icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(iconSize),
                                    tint = foregroundThemeGreen,
                            )
                        },
                        text = {
                            RecipeMetaText(
                                    modifier = textModifier,
                                    text = text,
                            )
                        },
                )
            }
        }
    } else {
        // The large variant sets its own fixed padding and gaps. Unlike the small variant, it
        // never switches to a stacked arrangement.
        Row(
                modifier =
                        modifier
                                .clearAndSetSemantics { contentDescription = accessibilityLabel }
                                .background(surfaceThemeGreen, RoundedCornerShape(4.dp))
                                .padding(vertical = 16.dp, horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) gives every column an equal share of the row width left after the 8dp
            // gaps, whatever the text length.
            items.forEach { (icon, text) ->
                Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1f),
                ) {
                    // contentDescription is null because clearAndSetSemantics on the container
                    // would discard it anyway.
                    Icon(
                            painter = painterResource(id = icon),
                            contentDescription = null,
                            modifier = Modifier.size(iconSize),
                            tint = foregroundThemeGreen,
                    )

                    RecipeMetaText(
                            modifier = textModifier,
                            text = text,
                    )
                }
            }
        }
    }
}

/**
 * Returns how many of the three values are null, from 0 to 3. RecipeMeta uses 3 to mean there is
 * nothing to show.
 */
private fun countNulls(
        duration: String?,
        level: String?,
        portions: String?,
): Int {
    return listOf(duration, level, portions).count { value -> value == null }
}

/** Custom layout so the items split space evenly with spacing between them. Then they can wrap. */
@Composable
private fun SpaceEvenlyFlowLayout(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
) {
    // Measures every child once with the full content width. It then places them either side by
    // side with equal gaps or stacked, chosen by whether their summed preferred widths fit. The
    // intrinsic height override repeats the same decision, so any change to the paddings or the
    // rule must be made in both places.
    Layout(
            content = content,
            modifier = modifier,
            measurePolicy =
                    object : MeasurePolicy {
                        // The padding pair depends on the branch taken: 16dp sides and 8dp top and
                        // bottom in one row, 12dp sides and 16dp top and bottom when stacked.
                        override fun MeasureScope.measure(
                                measurables: List<Measurable>,
                                constraints: Constraints,
                        ): MeasureResult {
                            val largeHorizontalPadding = 16.dp.roundToPx()
                            val smallVerticalPadding = 8.dp.roundToPx()
                            val wrappedHorizontalPadding = 12.dp.roundToPx()
                            val wrappedVerticalPadding = 16.dp.roundToPx()
                            val verticalItemGap = 8.dp.roundToPx()

                            // The fit test always subtracts the one-row padding of 16dp per side,
                            // even though a stacked layout later uses 12dp.
                            val maxContentWidth = (constraints.maxWidth - (largeHorizontalPadding * 2)).coerceAtLeast(0)

                            // Each child's maxIntrinsicWidth is its single-line width. For an
                            // IconTextRow that is the icon width plus the unwrapped text width,
                            // including the text's start padding.
                            val itemPreferredTextWidths = measurables.map { it.maxIntrinsicWidth(Constraints.Infinity) }
                            val totalItemsPreferredTextWidth = itemPreferredTextWidths.sum()

                            // Example at density 1: maxWidth 300 gives maxContentWidth 300 - 32 =
                            // 268. Preferred widths 90 + 80 + 110 = 280 exceed 268, so the items
                            // stack. The gaps between items are not part of this sum.
                            val isWrapping = totalItemsPreferredTextWidth > maxContentWidth
                            val horizontalPadding = if (isWrapping) wrappedHorizontalPadding else largeHorizontalPadding
                            val verticalPadding = if (isWrapping) wrappedVerticalPadding else smallVerticalPadding

                            // The width is recomputed with the padding that was chosen. In the
                            // example above, stacked items get 300 - 24 = 276px each.
                            val actualContentWidth = (constraints.maxWidth - (horizontalPadding * 2)).coerceAtLeast(0)
                            // Under an unbounded parent width the children are measured without a
                            // width limit.
                            val itemMaxWidth = if (constraints.hasBoundedWidth) actualContentWidth else Constraints.Infinity

                            // Every child may use the whole content width, not a third of it. A
                            // stacked item can therefore wrap its text only when that text alone
                            // is wider than the row.
                            val itemPlaceables =
                                    measurables.map { measurable ->
                                        measurable.measure(
                                                Constraints(
                                                        minWidth = 0,
                                                        maxWidth = itemMaxWidth,
                                                        minHeight = 0,
                                                        maxHeight = constraints.maxHeight,
                                                )
                                        )
                                    }

                            // With a bounded width the layout always takes the full maxWidth,
                            // whatever the items need. Only an unbounded width falls back to the
                            // items' own width (side by side, or the widest when wrapping) plus
                            // padding, clamped into the constraints.
                            val measuredWidth =
                                    if (constraints.hasBoundedWidth) {
                                        constraints.maxWidth
                                    } else {
                                        val itemsWidth =
                                                if (isWrapping) itemPlaceables.maxOfOrNull { it.width } ?: 0
                                                else itemPlaceables.sumOf { it.width }
                                        (itemsWidth + horizontalPadding * 2)
                                                .coerceIn(constraints.minWidth, constraints.maxWidth)
                                    }

                            return if (!isWrapping) {
                                // The row is as tall as its tallest item. Shorter items are
                                // centered vertically when they are placed.
                                val itemHeight = itemPlaceables.maxOfOrNull { it.height } ?: 0
                                val measuredHeight = itemHeight + (verticalPadding * 2)

                                layout(measuredWidth, measuredHeight) {
                                    val totalItemsWidth = itemPlaceables.sumOf { it.width }
                                    val gapContentWidth = (measuredWidth - (horizontalPadding * 2)).coerceAtLeast(0)
                                    // Spare width is split into n + 1 equal gaps: before the first
                                    // item, between items and after the last. Example: a content
                                    // width of 268 and items of 60 + 70 + 80 = 210 give (268 -
                                    // 210) / 4 = 14px. Pixels lost to integer division end up on
                                    // the right. A single item gets half the spare width on each
                                    // side, so it is centered.
                                    val horizontalGap =
                                            if (itemPlaceables.size > 1) {
                                                (gapContentWidth - totalItemsWidth) / (itemPlaceables.size + 1)
                                            } else {
                                                (gapContentWidth - totalItemsWidth) / 2
                                            }

                                    var xPos = horizontalPadding + horizontalGap
                                    itemPlaceables.forEach { placeable ->
                                        placeable.placeRelative(xPos, verticalPadding + (itemHeight - placeable.height) / 2)
                                        xPos += placeable.width + horizontalGap
                                    }
                                }
                            } else {
                                // Example at density 1 with three 20px items: 60 + 2 × 8 + 2 × 16
                                // = 108px tall. Only the n - 1 spaces between items get a gap.
                                val totalItemsHeight = itemPlaceables.sumOf { it.height }
                                val spacingHeight = (itemPlaceables.size - 1).coerceAtLeast(0) * verticalItemGap
                                val measuredHeight = totalItemsHeight + spacingHeight + (verticalPadding * 2)

                                layout(measuredWidth, measuredHeight) {
                                    // Stacked items are aligned to the start at the 12dp padding,
                                    // not centered like the items in the one-row branch.
                                    var yPos = verticalPadding
                                    itemPlaceables.forEachIndexed { index, placeable ->
                                        placeable.placeRelative(horizontalPadding, yPos)
                                        yPos += placeable.height
                                        if (index < itemPlaceables.size - 1) {
                                            yPos += verticalItemGap
                                        }
                                    }
                                }
                            }
                        }

                        // Repeats the wrap decision of measure for the given width, so a parent
                        // asking for intrinsic height gets the height that measure would report.
                        // Children are queried at the content width after padding.
                        override fun IntrinsicMeasureScope.maxIntrinsicHeight(
                                measurables: List<IntrinsicMeasurable>,
                                width: Int,
                        ): Int {
                            val largeHorizontalPadding = 16.dp.roundToPx()
                            val smallVerticalPadding = 8.dp.roundToPx()
                            val wrappedHorizontalPadding = 12.dp.roundToPx()
                            val wrappedVerticalPadding = 16.dp.roundToPx()
                            val verticalItemGap = 8.dp.roundToPx()

                            val maxContentWidth = (width - (largeHorizontalPadding * 2)).coerceAtLeast(0)

                            val totalItemsPreferredTextWidth =
                                    measurables.map { it.maxIntrinsicWidth(Constraints.Infinity) }.sum()

                            val isWrapping = totalItemsPreferredTextWidth > maxContentWidth
                            val horizontalPadding = if (isWrapping) wrappedHorizontalPadding else largeHorizontalPadding
                            val verticalPadding = if (isWrapping) wrappedVerticalPadding else smallVerticalPadding

                            val actualContentWidth = (width - (horizontalPadding * 2)).coerceAtLeast(0)

                            return if (!isWrapping) {
                                (measurables.maxOfOrNull { it.maxIntrinsicHeight(actualContentWidth) } ?: 0) +
                                        (verticalPadding * 2)
                            } else {
                                // Stacked height is the sum of the children's heights, plus 8dp
                                // between each pair, plus the padding at top and bottom.
                                measurables.sumOf { it.maxIntrinsicHeight(actualContentWidth) } +
                                        verticalItemGap * (measurables.size - 1).coerceAtLeast(0) +
                                        (verticalPadding * 2)
                            }
                        }

                        // The minimum is reported equal to the maximum, because this layout has no
                        // height range to give.
                        override fun IntrinsicMeasureScope.minIntrinsicHeight(
                                measurables: List<IntrinsicMeasurable>,
                                width: Int,
                        ): Int = maxIntrinsicHeight(measurables, width)

                        // The intrinsic widths are just the summed child widths, without the
                        // padding or gaps that measure adds.
                        override fun IntrinsicMeasureScope.maxIntrinsicWidth(
                                measurables: List<IntrinsicMeasurable>,
                                height: Int,
                        ): Int = measurables.sumOf { it.maxIntrinsicWidth(height) }

                        override fun IntrinsicMeasureScope.minIntrinsicWidth(
                                measurables: List<IntrinsicMeasurable>,
                                height: Int,
                        ): Int = measurables.sumOf { it.minIntrinsicWidth(height) }
                    },
    )
}

/**
 * Places the icon and the text side by side, with both centered vertically. The measure and
 * intrinsic code index the children by position, so the content must emit exactly the icon first
 * and the text second.
 */
@Composable
private fun IconTextRow(
        icon: @Composable () -> Unit,
        text: @Composable () -> Unit
) {
    Layout(
            content = {
                // index 0
                icon()
                // index 1
                text()
            },
            measurePolicy =
                    object : MeasurePolicy {
                        override fun MeasureScope.measure(
                                measurables: List<Measurable>,
                                constraints: Constraints,
                        ): MeasureResult {
                            // The icon is measured with the incoming constraints as they are. The
                            // text then gets whatever width the icon leaves over.
                            val mIcon = measurables[0].measure(constraints)
                            // The text gets only the width left after the icon, with minWidth 0 so
                            // it may be narrower. coerceAtLeast(0) keeps maxWidth valid when the
                            // icon alone fills the width, and an unbounded width stays unbounded.
                            val textConstraints = constraints.copy(
                                    minWidth = 0,
                                    maxWidth = if (constraints.hasBoundedWidth) (constraints.maxWidth - mIcon.width).coerceAtLeast(0) else Constraints.Infinity,
                            )
                            val mText = measurables[1].measure(textConstraints)

                            // 2. Calculate the total size the parent row should take up (clamped to constraints)
                            val totalWidth = (mIcon.width + mText.width).coerceIn(constraints.minWidth, constraints.maxWidth)
                            // The row is as tall as the taller of icon and text. This lets
                            // multi-line text grow the row while the icon stays centered beside
                            // it.
                            val totalHeight = maxOf(mIcon.height, mText.height)

                            // 3. Position children
                            return layout(totalWidth, totalHeight) {
                                mIcon.placeRelative(x = 0, y = (totalHeight - mIcon.height) / 2)
                                // The text starts directly at the icon's right edge. The visible
                                // gap comes from the start padding in the text's own modifier.
                                mText.placeRelative(x = mIcon.width, y = (totalHeight - mText.height) / 2)
                            }
                        }

                        override fun IntrinsicMeasureScope.maxIntrinsicHeight(
                                measurables: List<IntrinsicMeasurable>,
                                width: Int,
                        ): Int {
                            // Asks for the text's height at the width left after the icon's
                            // preferred width. A label that wraps at that width therefore reports
                            // its taller, multi-line height.
                            val iconWidth = measurables[0].maxIntrinsicWidth(Constraints.Infinity)
                            val textWidth = (width - iconWidth).coerceAtLeast(0)
                            return maxOf(
                                    measurables[0].maxIntrinsicHeight(iconWidth),
                                    measurables[1].maxIntrinsicHeight(textWidth),
                            )
                        }

                        override fun IntrinsicMeasureScope.minIntrinsicHeight(
                                measurables: List<IntrinsicMeasurable>,
                                width: Int,
                        ): Int = maxIntrinsicHeight(measurables, width)

                        // The intrinsic widths are the icon and text widths added together,
                        // matching the side-by-side placement in measure.
                        override fun IntrinsicMeasureScope.maxIntrinsicWidth(
                                measurables: List<IntrinsicMeasurable>,
                                height: Int,
                        ): Int = measurables.sumOf { it.maxIntrinsicWidth(height) }

                        override fun IntrinsicMeasureScope.minIntrinsicWidth(
                                measurables: List<IntrinsicMeasurable>,
                                height: Int,
                        ): Int = measurables.sumOf { it.minIntrinsicWidth(height) }
                    },
    )
}

/**
 * Labels never end in an ellipsis. softWrap moves long text onto further 20sp lines, and Visible
 * overflow draws any text that still exceeds its bounds instead of clipping it.
 */
@Composable
internal fun RecipeMetaText(modifier: Modifier, text: String) {
    Text(
            modifier = modifier,
            text = text,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            softWrap = true,
            style =
                    TextStyle(
                            color = IcaTheme.colors.foregroundThemeGreen,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W600,
                            fontFamily = icaTextFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp,
                    )
    )
}

/**
 * Preview column showing both sizes with all three values, with subsets of the values, and in
 * full-width containers.
 */
@Composable
fun RecipeMetaExampleSection(
        sectionBackgroundColor: Color = FoundationColors.Grey25
) {
    Column(
        modifier =
                Modifier.fillMaxHeight()
                        .background(sectionBackgroundColor)
                        .padding(16.dp)
                        .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
                text = "Small",
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                color = IcaTheme.colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
        )
        Box(modifier = Modifier.fillMaxWidth()) {
            // This preview fills the width and uses a long level label, so on a narrow width the
            // small layout switches to its stacked form.
            RecipeMeta(
                    size = Size.SMALL,
                    duration = "5 min",
                    level = "Nivå 4 Medelsvår",
                    portions = "4 st",
                    modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
            )
        }

        Spacer(Modifier.height(8.dp))

        Text(
                text = "Large",
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                color = IcaTheme.colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
        )
            // Without fillMaxWidth, the large Row takes only the width its weighted columns
            // require, and the Box centers it.
            Box(modifier = Modifier.fillMaxWidth()) {
            RecipeMeta(
                size = Size.LARGE,
                duration = "5 min",
                level = "Nivå 4",
                portions = "4 st",
                modifier = Modifier.align(Alignment.Center),
            )
            }

        Spacer(Modifier.height(8.dp))

        Text(
                text = "Small Toggled",
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                color = IcaTheme.colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
        )
            Box(modifier = Modifier.fillMaxWidth()) {
            // A single item, which the small layout centers with equal spare space on each side.
            RecipeMeta(
                size = Size.SMALL,
                level = "Nivå 4",
                modifier = Modifier.align(Alignment.Center),
            )
            }

        Spacer(Modifier.height(8.dp))

        Box(modifier = Modifier.fillMaxWidth()) {
            RecipeMeta(
                size = Size.SMALL,
                duration = "5 min",
                level = "Nivå 3",
                modifier = Modifier.align(Alignment.Center),
            )
            }

        Spacer(Modifier.height(8.dp))

        Text(
                text = "Large Toggled",
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                color = IcaTheme.colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
        )
            Box(modifier = Modifier.fillMaxWidth()) {
            RecipeMeta(
                size = Size.LARGE,
                level = "Nivå 2",
                modifier = Modifier.align(Alignment.Center),
            )
            }

        Spacer(Modifier.height(8.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
            // A longer duration text, which gets the same column width as the level in the large
            // variant.
            RecipeMeta(
                size = Size.LARGE,
                duration = "129 min",
                level = "Nivå 3",
                modifier = Modifier.align(Alignment.Center),
            )
            }

        Text(
                text = "Meta Label Toggled Full Width",
                modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                color = IcaTheme.colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
        )
            Box(modifier = Modifier.fillMaxWidth()) {
            // A single item at full width. The gap formula centers it across the whole container
            // width.
            RecipeMeta(
                size = Size.SMALL,
                duration = "5 min",
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            )
            }

                Spacer(Modifier.height(8.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
            // The large variant at full width, where one weighted column takes the entire width of
            // the row.
            RecipeMeta(
                size = Size.LARGE,
                duration = "5 min",
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            )

            }

        Spacer(Modifier.height(8.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
                // Two items at full width, each taking half of the row after the 8dp gap.
                RecipeMeta(
                    size = Size.LARGE,
                    duration = "5 min",
                    level = "Nivå 3",
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                )
            }
    }
}

/**
 * Returns true when any of the three flags is true, and false only when all three are false.
 */
fun isAtLeastOneSelected(
        first: Boolean,
        second: Boolean,
        third: Boolean,
): Boolean {
    return first || second || third
}
