/*
 * Draws a highlight label: an optional icon and uppercased text on a subtle themed background,
 * with a tinted drawable end shape on the right, or mirrored on the left. Colors come from
 * icaColors and are picked by LabelColorType. Dimensions come from LabelSizes and are picked by
 * size and HIGHLIGHT_LABEL. Each text layout records the line count and, for LARGE multi-line
 * text, an estimated width that fixes the row width. Each line change opens a gate so that
 * onSizeChanged stores the measured cover size once, plus the extra width from getOffset. A
 * LaunchedEffect on size reopens that gate.
 */
package se.valsanix.ids.components.labels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight.Companion.W900
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import se.valsanix.ids.R
import se.valsanix.ids.common.dynamicLineHeight
import se.valsanix.ids.components.labels.LabelColorType.BLUE
import se.valsanix.ids.components.labels.LabelColorType.GREEN
import se.valsanix.ids.components.labels.LabelColorType.GREY
import se.valsanix.ids.components.labels.LabelColorType.ORANGE
import se.valsanix.ids.components.labels.LabelColorType.PINK
import se.valsanix.ids.components.labels.LabelColorType.PURPLE
import se.valsanix.ids.components.labels.LabelColorType.YELLOW
import se.valsanix.ids.components.labels.LabelDirection.LEFT
import se.valsanix.ids.components.labels.LabelDirection.RIGHT
import se.valsanix.ids.components.labels.LabelType.HIGHLIGHT_LABEL
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.Size.LARGE
import se.valsanix.ids.foundation.Size.MEDIUM
import se.valsanix.ids.foundation.Size.SMALL
import se.valsanix.ids.foundation.Size.XSMALL
import se.valsanix.ids.sizes.LabelSizes
import se.valsanix.ids.theme.icaColors

/**
 * Highlight label component.
 *
 * @param modifier The modifier to be applied to the label.
 * @param text The text to be displayed.
 * @param iconRes The icon to be displayed.
 * @param size The size of the label.
 * @param labelColorType The type of highlight label.
 * @param contentDescription The content description of the label, defaults to the text.
 * @param direction the direction of the label.
 */
@Composable
public fun HighlightLabel(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int? = null,
    size: Size = MEDIUM,
    labelColorType: LabelColorType,
    contentDescription: String? = text,
    direction: LabelDirection = RIGHT,
) {
    // Density converts between px and dp inside the layout callbacks; the context is passed to
    // toDp when the text height is computed.
    val localDensity = LocalDensity.current
    val context = LocalContext.current

    val currentColors = icaColors.current
    // A drawable resource chosen by size; it is drawn as the end shape beside the row and tinted
    // with the background color.
    val backgroundShape = LabelSizes.getLabelDrawable(size)
    val type = HIGHLIGHT_LABEL
    val iconSize = LabelSizes.getIconSize(size, type, 1f)
    val labelTextSize = LabelSizes.getLabelTextSize(size, type, 0f)
    // These are starting values before any measurement; the text layout and size callbacks
    // overwrite them.
    val textHeight = remember { mutableStateOf(12.dp) }
    val textWidth = remember { mutableStateOf(120.dp) }
    val coverHeight = remember { mutableStateOf(12.dp) }
    // Starts at one line, so the first composition uses a single-line shape; onTextLayout then
    // writes the real count, which triggers recomposition.
    val textLines = remember { mutableIntStateOf(1) }
    // Gate for onSizeChanged: false means the next non-empty measurement should be stored. It is
    // closed after one store and reopened when the line count or size changes.
    val textLinesWereSet = remember { mutableStateOf(false) }
    // remember takes textWidth's value only once, so this starts at 120.dp and does not follow
    // later changes to textWidth.
    val coverWidth = remember { mutableStateOf(textWidth.value) }

    val lineHeight = LabelSizes.getLabelLineHeight(size, type)
    // The line height in pixels, multiplied by the line count in onTextLayout to get the text
    // height.
    val offsetLineHeightPx = with(localDensity) { lineHeight.toPx() }
    val startPadding = LabelSizes.getEdgeToIconPadding(size, type)
    val middlePadding = LabelSizes.getIconToTextPadding(size, type)

    // This when is used as an expression, so it must cover every LabelColorType; a new enum entry
    // needs a branch here and in foregroundColor.
    val backgroundColor =
        when (labelColorType) {
            BLUE -> currentColors.fillThemeBlueSubtle
            GREEN -> currentColors.fillThemeGreenSubtle
            GREY -> currentColors.fillThemeGreySubtle
            ORANGE -> currentColors.fillThemeOrangeSubtle
            YELLOW -> currentColors.fillThemeYellowSubtle
            PINK -> currentColors.fillThemePinkSubtle
            PURPLE -> currentColors.fillThemePurpleSubtle
        }

    // The matching "on" color for the chosen background, used to tint the icon and colour the
    // text.
    val foregroundColor =
        when (labelColorType) {
            BLUE -> currentColors.onFillThemeBlueSubtle
            GREEN -> currentColors.onFillThemeGreenSubtle
            GREY -> currentColors.onFillThemeGreySubtle
            ORANGE -> currentColors.onFillThemeOrangeSubtle
            YELLOW -> currentColors.onFillThemeYellowSubtle
            PINK -> currentColors.onFillThemePinkSubtle
            PURPLE -> currentColors.onFillThemePurpleSubtle
        }

    // Reset coverHeight and textLinesWereSet every time size changes
    LaunchedEffect(size) {
        coverHeight.value = 1.dp
        textLinesWereSet.value = false
    }

    // There are three shapes. Multi-line text gets a fixed width from textWidth plus start
    // padding, in either direction. A single line pointing LEFT has no start padding, because the
    // mirrored shape sits on that side. A single line pointing RIGHT keeps the start padding.
    val labelShape =
        if (textLines.intValue > 1) {
            Modifier
                .fillMaxHeight()
                .width(textWidth.value)
                .semantics(mergeDescendants = false) { contentDescription?.let { this.contentDescription = it } }
                .background(backgroundColor)
                .padding(start = startPadding, top = 0.dp, end = 0.dp, bottom = 0.dp)
        } else if (direction == LEFT) {
            Modifier
                .fillMaxHeight()
                .semantics(mergeDescendants = false) { contentDescription?.let { this.contentDescription = it } }
                .background(backgroundColor)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        } else {
            Modifier
                .fillMaxHeight()
                .semantics(mergeDescendants = false) { contentDescription?.let { this.contentDescription = it } }
                .background(backgroundColor)
                .padding(start = startPadding, top = 0.dp, end = 0.dp, bottom = 0.dp)
        }

    // The IntrinsicSize.Min height gives the fillMaxHeight children a bounded height equal to the
    // content's minimum intrinsic height. The background row and end images then stretch to match
    // the text.
    Box(
        modifier =
            modifier.height(IntrinsicSize.Min),
    ) {
        Row(verticalAlignment = CenterVertically) {
            if (direction == LEFT) {
                // Mirroring with scaleX = -1 reuses the same drawable for the left-pointing end.
                Image(
                    painter = painterResource(backgroundShape),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .graphicsLayer(
                            scaleX = -1f, // This flips the image horizontally
                        ),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(backgroundColor),
                )
            }
            // onSizeChanged fires after each layout whose size differs from the last one.
            Row(
                modifier =
                    labelShape.onSizeChanged { consumedSize: IntSize ->
                        // Store the measured cover size once after each text line change
                        val newHeight = with(localDensity) { consumedSize.height.toDp() }
                        val newWidth = with(localDensity) { consumedSize.width.toDp() }

                        // The size is stored only while the gate is open. Zero-sized results leave
                        // the gate open, so a later real measurement is still recorded.
                        if (!textLinesWereSet.value) {
                            if (consumedSize.height > 0 && consumedSize.width > 0) {
                                // Changes of 2dp or less are ignored, but the gate still closes.
                                // For example, if coverHeight is 12dp and the measured height is
                                // 13.5dp, coverHeight stays 12dp.
                                if (abs((newHeight - coverHeight.value).value) > 2f) {
                                    coverHeight.value = newHeight
                                }
                                if (abs((newWidth - coverWidth.value).value) > 2f) {
                                    // The stored width includes the size-specific offset: a MEDIUM
                                    // row measured at 80dp stores 89dp.
                                    coverWidth.value = newWidth + getOffset(textLines, size)
                                }
                                textLinesWereSet.value = true
                            }
                        }
                    },
                verticalAlignment = CenterVertically,
            ) {
                // The icon is centred in a box of iconSize, so every size keeps the same icon
                // slot.
                if (iconRes != null) {
                    Box(modifier = Modifier.size(iconSize)) {
                        Icon(
                            painter = painterResource(iconRes),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            tint = foregroundColor,
                        )
                    }
                }
                // Start padding is added only when an icon precedes the text. LEFT labels add 8dp
                // end padding on the square end, which has no shape.
                Text(
                    text = text.uppercase(),
                    modifier =
                        Modifier
                            .padding(start = if (iconRes == null) 0.dp else middlePadding, end = if (direction == LEFT) 8.dp else 0.dp),
                    overflow = TextOverflow.Visible,
                    onTextLayout = { textLayoutResult ->
                        val eventlineCount = textLayoutResult.lineCount
                        if (textLines.intValue != eventlineCount) {
                            textLines.intValue = eventlineCount
                            // The line count times the line height in pixels, converted through
                            // context.toDp. For example, 2 lines at 40px gives 80px, which is then
                            // converted to dp.
                            textHeight.value = context.toDp(eventlineCount * offsetLineHeightPx).dp
                            if (eventlineCount > 1) {
                                // Estimate the label width from the wrapped text width (factor 1.2)
                                if (size == LARGE) {
                                    // eventlineCount / 2 is integer division: 2 or 3 lines give a
                                    // factor of 1.2, 4 or 5 lines give 2.4. With a 100px-wide layout
                                    // and 2 lines, 120px in dp is added to the paddings and icon.
                                    textWidth.value =
                                        (startPadding + iconSize + middlePadding) +
                                            with(localDensity) { (textLayoutResult.size.width * (eventlineCount / 2 * 1.2f)).toDp() }
                                }
                            }
                            // Reopening the gate lets the next onSizeChanged store the cover size
                            // for the new line count.
                            textLinesWereSet.value = false
                        }
                    },
                    style =
                        TextStyle(
                            color = foregroundColor,
                            fontSize = LabelSizes.getNonScaledSp(labelTextSize),
                            fontWeight = W900,
                            fontFamily = icaTextFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = dynamicLineHeight(textLines.value, lineHeight),
                        ),
                )
            }
            if (direction == RIGHT) {
                // For RIGHT, the unmirrored end shape follows the row.
                Image(
                    painter = painterResource(backgroundShape),
                    contentDescription = "",
                    modifier = Modifier.fillMaxHeight(),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(backgroundColor),
                )
            }
        }
    }
}

/**
 * Returns the extra dp added to the measured cover width. Only LARGE depends on the line count:
 * 12dp for several lines and 20dp for one. The current intValue is read at call time. The else
 * branch covers any Size not listed.
 */
private fun getOffset(
    textLines: MutableIntState,
    size: Size,
): Dp {
    return when (size) {
        XSMALL -> 5.dp
        SMALL -> 6.dp
        MEDIUM -> 9.dp
        LARGE ->
            if (textLines.intValue > 1) {
                12.dp
            } else {
                20.dp
            }

        else -> 1.dp
    }
}

/**
 * Preview on a 300dp black column. It shows every highlight size pointing RIGHT in PINK, then
 * pointing LEFT in GREEN, then each color at MEDIUM with both directions side by side.
 */
@Preview
@Composable
private fun CustomShapePreview() =
    Column(
        modifier = Modifier
            .width(300.dp)
            .background(Color.Black)
            .padding(24.dp),
    ) {
        Text("RIGHT Direction:", color = Color.White)
        // getLabelSizes(HIGHLIGHT_LABEL) supplies the sizes this label type offers; each is
        // rendered with an 8dp gap.
        LabelSizes.getLabelSizes(HIGHLIGHT_LABEL).forEach { size ->
            HighlightLabel(
                text = "RIGHT",
                iconRes = R.drawable.ids_ic_offer,
                size = size,
                labelColorType = PINK,
                direction = RIGHT,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text("LEFT Direction:", color = Color.White)
        LabelSizes.getLabelSizes(HIGHLIGHT_LABEL).forEach { size ->
            HighlightLabel(
                text = "LEFT",
                iconRes = R.drawable.ids_ic_offer,
                size = size,
                labelColorType = GREEN,
                direction = LEFT,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Compare both directions
        LabelColorType.entries.forEach { color ->
            Row(verticalAlignment = Alignment.Top) {
                HighlightLabel(
                    text = "RIGHT",
                    iconRes = R.drawable.ids_ic_offer,
                    size = MEDIUM,
                    labelColorType = color,
                    direction = RIGHT,
                )
                Spacer(modifier = Modifier.width(8.dp))
                HighlightLabel(
                    text = "LEFT",
                    iconRes = R.drawable.ids_ic_offer,
                    size = MEDIUM,
                    labelColorType = color,
                    direction = LEFT,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
