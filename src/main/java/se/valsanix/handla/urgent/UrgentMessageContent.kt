/*
 * Renders an urgent-message banner as a composable function object. It draws a background sized
 * from a shared height state, then lays an icon, an optional title, an optional body and an
 * optional link button over it. For content whose id is not StickyId it also shows a "Läst"
 * button. isLoginNotice switches the colours and the icon between two styles. Link taps pass the
 * url to urlClicked and read taps call onRead, so the caller owns both the callbacks and the
 * height state.
 */
package se.valsanix.handla.urgent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors

internal class UrgentMessageContent(
    val height: MutableIntState,
    val isLoginNotice: Boolean,
    val contentId: String,
    val url: String?,
    val title: String?,
    val body: String?,
    val urlClicked: (String) -> Unit,
    val onRead: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Drawn before the Box so the Box content sits on top of it. Reading height.value here
        // ties recomposition to changes in the shared height state.
        UrgentMessageBackground(
            height.value,
            if (isLoginNotice) Colors.icaPurpleDark else Colors.icaOrangeDark,
            if (isLoginNotice) Colors.icaPurpleLightest else Colors.urgentMessageBackground
        )
        val buttonVerticalPadding = if (contentId != StickyId) 8.dp else 8.dp
        // Non-sticky messages reserve 88dp at the end so the text does not run under the read
        // button aligned at CenterEnd. Sticky messages have no such button and use only the 8dp
        // padding.
        val buttonEndPadding = if (contentId != StickyId) 88.dp else buttonVerticalPadding
        // IntrinsicSize.Min makes the Box as tall as its children's minimum intrinsic height, so
        // the CenterStart column and the CenterEnd button are centred against the text rather than
        // against an unbounded height.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Min)
        ) {
            Icon(
                painterResource(id = if (isLoginNotice) R.drawable.ic_info else R.drawable.ic_urgent_message),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 8.dp),
                tint = if (isLoginNotice) Colors.icaWhite else Colors.urgentMessageBackground
            )
            // The 48dp start padding keeps the text clear of the icon, which is inset 8dp from the
            // top-start corner. When url is non-null the bottom padding is 0 and the link button
            // closes the column.
            Column(
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(
                        start = 48.dp,
                        top = buttonVerticalPadding,
                        end = buttonEndPadding,
                        bottom = if (url == null) buttonVerticalPadding else 0.dp
                    )
            ) {
                // A null title and an empty title are both skipped, so no 5dp gap is left above
                // the body.
                val hasTitle = !title.isNullOrEmpty()
                if (hasTitle) {
                    // The heading semantics let accessibility services treat the title as a
                    // heading.
                    Text(
                        text = title ?: "", // Title is not null here
                        modifier = Modifier.semantics { heading() }.padding(start = 8.dp, bottom = 5.dp),
                        color = Colors.icaGreyDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = ComposableFonts.icaTextFamily
                    )
                }

                val hasMessage = !body.isNullOrEmpty()
                if (hasMessage) {
                    Text(
                        text = body ?: "", // Body is not null here
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .wrapContentHeight()
                            .background(Colors.transparent),
                        color = Colors.icaGreyDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextFamily,
                        lineHeight = 18.sp,
                    )
                }

                // Inside this block url is smart-cast to non-null, and a tap passes that exact
                // string to urlClicked.
                if (!url.isNullOrEmpty()) {
                    TextButton(
                        modifier = Modifier.padding(end = 8.dp),
                        onClick = {
                            urlClicked(url)
                        },
                        content = {
                            UrgentMessageLink(url).invoke(this)
                        })
                }
            }
            // Tapping calls onRead. What marking as read does is left to the caller.
            if (contentId != StickyId) {
                // Only non-sticky messages can be marked as read
                Column(modifier = Modifier.align(Alignment.CenterEnd)) {
                    TextButton(
                        modifier = Modifier.padding(end = 8.dp),
                        onClick = {
                            onRead()
                        },
                        content = {
                            Text(
                                text = "Läst",
                                color = Colors.icaOrangeDark,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = ComposableFonts.icaTextFamily,
                                lineHeight = 18.sp
                            )
                        })
                }
            }
        }
    }
}
