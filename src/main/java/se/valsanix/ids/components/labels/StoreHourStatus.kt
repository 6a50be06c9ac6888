/*
 * Shows a store's opening state as a coloured dot followed by the status and label text, with the
 * text free to wrap across lines in a narrow container. The status and label strings are split
 * into words, and each word becomes its own Text inside a FlowRow. Every word's Text writes its
 * measured height into one shared state held by StoreHourStatus. That state sets the height of the
 * box around the dot, so the dot lines up with a text line. The preview renders the component in
 * two narrow 110.dp frames and one full-width frame.
 */
package se.valsanix.ids.components.labels

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.ids.common.BadgeColors
import se.valsanix.ids.common.Circle
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

@Composable
fun StoreHourStatus(
    modifier: Modifier = Modifier,
    status: String,
    label: String,
    isOpen: Boolean
) {
    // Density is read once here and passed down, so each word's Text can convert its pixel height
    // to dp without reading the composition local itself.
    val density = LocalDensity.current
    val colors = icaColors.current
    // Starts at 0.dp, so on the first frame the dot's box has no height. Once the Texts report
    // their sizes, the state changes and recomposes the dot with the measured height. Each word
    // writes to this same state, so it holds the height reported last.
    var firstRowHeight = remember { mutableStateOf(0.dp) }
    // The open flag picks the badge type: POSITIVE when open and NEGATIVE when closed. Both use
    // the STRONG variant, resolved against the current theme colours.
    val badgeColor = BadgeColors.getBadgeColor(
        if (isOpen) BadgeType.POSITIVE else BadgeType.NEGATIVE,
        BadgeVariant.STRONG,
        colors
    )

    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // With status "Öppet" and label "Stänger 22:00", this reads as "Öppet.Stänger
                // 22:00". The whole phrase is set on the outer Box, and descendants are not merged
                // into it.
                contentDescription = "$status.$label"
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The dot box follows the measured text height so the dot stays centered on the text row
            Box(
                modifier = Modifier
                    .height(firstRowHeight.value)
                    .padding(end = 8.dp)
                    .wrapContentWidth()
            ) {
                // Center alignment inside a box whose height comes from the text keeps the dot
                // vertically centred on one line of text rather than at the top edge.
                Circle(
                    modifier = Modifier.align(Alignment.Center),
                    color = badgeColor,
                    size = Size.MEDIUM
                )
            }
            // Because each word is a separate child, the FlowRow can move individual words to the
            // next line when the width runs out, and the dot stays beside the first line.
            FlowRow(
                horizontalArrangement = Arrangement.Start
            ) {
                // Splitting on a single space means consecutive spaces produce empty words. An
                // empty status yields one empty word, which still renders as a Text holding only
                // the appended space.
                val statusString = status.split(" ")
                statusString.forEach {
                    // Status words get an extra 8.dp end padding on top of their trailing space,
                    // so they sit further apart than label words.
                    StoreHourText(
                        density = density,
                        colors = colors,
                        firstRowHeight = firstRowHeight,
                        modifier = Modifier.padding(end = 8.dp),
                        label = it
                    )
                }
                // Label words get no padding, so they are separated only by the space
                // StoreHourText appends.
                val labelString = label.split(" ")
                labelString.forEach {
                    StoreHourText(
                        density = density,
                        colors = colors,
                        firstRowHeight = firstRowHeight,
                        label = it
                    )
                }
            }
        }
    }
}

/**
 * Renders one word at 14.sp on a 20.sp line height. It reports the word's measured height into the
 * caller's shared state, and that value sizes the dot's box.
 */
@Composable
private fun StoreHourText(
    density: Density,
    colors: IcaColors,
    firstRowHeight: MutableState<Dp>,
    modifier: Modifier = Modifier,
    label: String
) {
    Text(
        text = "$label ",
        modifier = modifier
            .onSizeChanged { size ->
                firstRowHeight.value = size.height.toDp(density)
            },
        style = TextStyle(
            color = colors.foregroundPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp
        ),
        overflow = TextOverflow.Visible,
    )
}

@Composable
@Preview
fun PreviewStoreHourStatusWrap() {
    // Stacks three framed examples with 8.dp spacers between them: open and closed in narrow
    // frames, then both in a full-width frame.
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 110.dp width leaves too little room for "Öppet Stänger 22:00" on one line, so the
        // FlowRow wraps words onto further lines.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = IcaTheme.colors.borderStrong
                )
                .padding(start = 16.dp, top = 16.dp)
                .width(110.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StoreHourStatus(
                    status = "Öppet",
                    label = "Stänger 22:00",
                    isOpen = true,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = IcaTheme.colors.borderStrong
                )
                .padding(start = 16.dp, top = 16.dp)
                .width(110.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StoreHourStatus(
                    status = "Stängt",
                    label = "Öppnar 22:00",
                    isOpen = false,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // This frame fills the available width, so each status can fit on one line and the two
        // entries stack vertically.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = IcaTheme.colors.borderStrong
                )
                .padding(start = 16.dp, top = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StoreHourStatus(
                    status = "Öppet",
                    label = "Stänger 22:00",
                    isOpen = true,
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                StoreHourStatus(
                    status = "Stängt",
                    label = "Öppnar 07:00",
                    isOpen = false,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
        }
    }
}
