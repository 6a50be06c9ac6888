/*
 * Draws a small rounded, bordered chip with an optional leading icon and text, taking every
 * size-dependent dimension from LabelSizes for the chosen size and the META_LABEL type. The Text
 * reports its line count into remembered state after layout, and that count feeds
 * dynamicLineHeight on the next composition, so line height adapts once wrapping is known. The
 * previews loop over every size LabelSizes lists for META_LABEL: first with an icon, then without,
 * once in a wide column and once in a narrow column at half text scale.
 */
package se.valsanix.ids.components.labels

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.common.dynamicLineHeight
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.sizes.LabelSizes
import se.valsanix.ids.theme.icaColors

/**
 * A small label chip displaying optional icon and text information.
 *
 * Behavior details:
 * - Default size is [Size.SMALL].
 * - `contentDescription` defaults to [text] and is applied via `semantics`.
 * - If [iconRes] is non-null, an icon is shown before the text, separated by the icon-to-text padding.
 * - Text size comes from [se.valsanix.ids.sizes.LabelSizes.getLabelTextSize] configured per
 *   [LabelType.META_LABEL], scaled by [textScale].
 * - Uses [se.valsanix.ids.common.dynamicLineHeight] and the line count to adapt `lineHeight` for readability
 *   when text wraps.
 */
@Composable
fun MetaLabel(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int? = null,
    size: Size = Size.SMALL,
    textScale: Float = 1f,
    contentDescription: String = text,
) {
    val type = LabelType.META_LABEL
    val colors = icaColors.current
    val labelLineHeight = LabelSizes.getLabelLineHeight(size, type)
    // Starts at 0 and changes only in onTextLayout, so the first layout uses a count of 0; a
    // different count written there schedules a recomposition that recomputes the line height with
    // the real value.
    var lineCount by remember { mutableIntStateOf(0) }
    // The system font scale affects only the icon size, while the caller's textScale affects only
    // the text size, so each can grow independently.
    val fontScale: Float = LocalConfiguration.current.fontScale
    val iconSize = LabelSizes.getIconSize(size, type, fontScale)
    val iconToTextPadding = LabelSizes.getIconToTextPadding(size, type)
    val edgeToIconPadding = LabelSizes.getEdgeToIconPadding(size, type)
    val metaLabelBorderRadius = IcaCornerRadius.radiusSmall
    val labelTextSize: TextUnit = LabelSizes.getLabelTextSize(size, type, textScale)

    // Clip comes before background so the fill follows the rounded corners, and the border reuses
    // the same shape; padding comes last so it sits inside the border. Only the start padding
    // varies with size, while end, top and bottom padding are fixed.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // With the default argument this repeats the visible text; callers can pass a
                // different phrase for screen readers without changing what is drawn.
                this.contentDescription = contentDescription
            }
            .clip(RoundedCornerShape(metaLabelBorderRadius))
            .background(colors.surfaceDefault)
            .border(
                width = 0.5.dp,
                color = colors.borderStrong,
                shape = RoundedCornerShape(metaLabelBorderRadius),
            )
            .padding(start = edgeToIconPadding, end = 8.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Nothing is emitted without a drawable, which is also why the Text below drops its start
        // padding in that case.
        iconRes?.let {
            // The Box reserves a fixed iconSize square; its TopStart alignment is overridden by
            // the Icon's own align(Center).
            Box(
                modifier = Modifier.size(iconSize),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null description keeps the icon decorative, and it takes the same
                // foregroundPrimary tint as the text.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = colors.foregroundPrimary,
                    modifier = Modifier.align(Alignment.Center).size(iconSize),
                )
            }
        }

        // Start padding is added only when an icon is present, so an iconless label begins right
        // at edgeToIconPadding.
        Text(
            modifier = Modifier.padding(start = if (iconRes == null) 0.dp else iconToTextPadding),
            text = text,
            lineHeight = dynamicLineHeight(
                lineCounter = lineCount,
                lineHeight = labelLineHeight,
                restraintFactor = .5f,
            ),
            overflow = TextOverflow.Visible,
            onTextLayout = { result ->
                lineCount = result.lineCount
            },
            style = TextStyle(
                color = colors.foregroundPrimary,
                fontSize = labelTextSize,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                textAlign = TextAlign.Start,
            ),
        )
    }
}

// region ---- MetaLabel ----
/**
 * Preview showing all [MetaLabel] sizes with and without icons at default scaling.
 */
@Preview(showBackground = true, name = "MetaLabel Preview")
@Composable
fun MetaLabelPreview() {
    // At 300dp wide the sample text has room to stay on one line at every size.
    Column(
        modifier = Modifier
            .width(300.dp)
            .background(Color.White)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One label per size that LabelSizes reports for META_LABEL, each with the catering icon.
        LabelSizes.getLabelSizes(LabelType.META_LABEL).forEach { size ->
            MetaLabel(
                text = "Nytt Recept",
                iconRes = R.drawable.ids_ic_catering,
                size = size,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Same sizes without an icon, to show the text shifting to the start edge.
        LabelSizes.getLabelSizes(LabelType.META_LABEL).forEach { size ->
            MetaLabel(
                text = "Nytt Recept",
                iconRes = null,
                size = size,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Shares its preview name with the one above; this variant tests wrapping in a narrow column.
 */
@Preview(showBackground = true, name = "MetaLabel Preview")
@Composable
fun MetaLabelPreviewWrapped() {
    // 120dp minus 12dp padding on each side leaves 96dp for each label, so longer sizes are pushed
    // to wrap.
    Column(
        modifier = Modifier
            .width(120.dp)
            .background(Color.White)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // textScale .5f halves the text size from LabelSizes, while the icon still follows the
        // system font scale.
        LabelSizes.getLabelSizes(LabelType.META_LABEL).forEach { size ->
            MetaLabel(
                text = "Nytt Recept",
                iconRes = R.drawable.ids_ic_catering,
                size = size,
                textScale = .5f,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The iconless labels at the same half scale give the text the full 96dp with no icon gap.
        LabelSizes.getLabelSizes(LabelType.META_LABEL).forEach { size ->
            MetaLabel(
                text = "Nytt Recept",
                iconRes = null,
                size = size,
                textScale = .5f,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
// endregion
