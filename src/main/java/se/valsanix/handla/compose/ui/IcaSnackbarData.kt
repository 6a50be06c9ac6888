/*
 * Holds the content of a snackbar and draws it with Compose. Subclasses supply the icon, colors,
 * optional texts, an optional close callback and an optional action. Content reads these
 * properties once per composition and lays them out in a Card. The card holds a row with the icon,
 * a weighted text column and an optional close button. Each optional property that is null simply
 * leaves its piece out.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * Subclasses must provide the icon and both colors. Title, description, close callback and action
 * default to null, and each of these hides its part of the layout when left unset.
 */
abstract class IcaSnackbarData {
    open val title: String? = null
    open val description: String? = null
    /**
     * first is a drawable resource id passed to painterResource, and second is the tint applied to
     * that icon.
     */
    abstract val iconResAndTint: Pair<Int, Color>
    abstract val backgroundColor: Color

    abstract val textColor: Color
    /**
     * When non-null, a close button is shown and this lambda is its click handler; tapping it does
     * not call onSnackbarClicked.
     */
    open val onClose: (() -> Unit)? = null
    /**
     * first is a string resource id shown as underlined text, and second runs when the text column
     * area is tapped. A non-null pair is the only thing that makes that area clickable.
     */
    open val actionAndOnClick: Pair<Int, (() -> Unit)>? = null

    /**
     * onSnackbarClicked runs only after an action click, so without actionAndOnClick it is never
     * called.
     */
    @Composable
    fun Content(onSnackbarClicked: () -> Unit = {}) {

        val iconRes = iconResAndTint.first
        val iconTint = iconResAndTint.second
        val actionStringRes = actionAndOnClick?.first
        val actionOnClick = actionAndOnClick?.second
        val colors = CardDefaults.cardColors(
            containerColor = backgroundColor
        )
        val elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        )
        Card(
            Modifier
                .semantics(mergeDescendants = false) {
                    // An assertive live region makes accessibility services announce the
                    // snackbar's text as soon as it appears or changes, interrupting other speech.
                    liveRegion = LiveRegionMode.Assertive
                }
                .padding(horizontal = 8.dp)
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = colors,
            elevation = elevation
        ) {
            Column(
                modifier =
                Modifier
                    .let {
                        // With no action, the modifier passes through unchanged, so there is no
                        // click handling or ripple. Otherwise the action runs first and then
                        // onSnackbarClicked. Because the 16 dp padding is applied after clickable,
                        // the tap area includes that padding.
                        if (actionOnClick == null) {
                            it
                        } else {
                            it.clickable {
                                actionOnClick()
                                onSnackbarClicked()
                            }
                        }
                    }
                    .padding(16.dp)
            ) {

                // The text column is weighted to fill the width left after the 24 dp icon and the
                // close button. This keeps the close button at the end edge even when the texts
                // are short.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Icon
                    Icon(
                        modifier =
                        Modifier
                            .size(24.dp)
                            .align(alignment = Alignment.CenterVertically),
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        tint = iconTint
                    )
                    getSpace(16.dp)
                    // Title and description
                    Column(
                        modifier =
                        Modifier
                            .padding(end = 8.dp)
                            .weight(1f, true)
                            .align(alignment = Alignment.CenterVertically)
                    ) {
                        // The open property is copied into a local val so Kotlin can smart-cast it
                        // to non-null; an overridden getter could return a different value on each
                        // read.
                        val title = title
                        if (title != null) {
                            Text(
                                modifier = Modifier
                                    .padding(bottom = 2.dp),
                                text = title,
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W700,
                                    fontFamily = ComposableFonts.icaTextPSFamily,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 24.sp
                                )
                            )
                        }
                        // The same local copy enables the smart cast. The description uses regular
                        // weight, while the title above it is bold with 2 dp of bottom padding.
                        val description = description
                        if (description != null) {
                            Text(
                                text = description,
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = ComposableFonts.icaTextFamily,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 24.sp
                                )
                            )
                        }
                        // The underlined action label is only a visual cue; the click handler sits
                        // on the whole outer column, not on this Text.
                        if (actionStringRes != null) {
                            Text(
                                text = stringResource(actionStringRes),
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = ComposableFonts.icaTextFamily,
                                    textAlign = TextAlign.Start,
                                    textDecoration = TextDecoration.Underline,
                                    lineHeight = 24.sp
                                )
                            )
                        }
                    }
                    // Close button
                    val onClose = onClose
                    // The close button is aligned to the top of the row, while the icon and text
                    // column are vertically centered. onClose is passed straight through as its
                    // click handler.
                    if (onClose != null) {
                        ButtonCircle(
                            modifier = Modifier.align(Alignment.Top),
                            icon = R.drawable.ic_close,
                            size = Size.XSMALL,
                            variant = IcaButtons.ButtonVariant.TERTIARY,
                            onClick = onClose
                        )
                    }
                }
            }
        }
    }
}
