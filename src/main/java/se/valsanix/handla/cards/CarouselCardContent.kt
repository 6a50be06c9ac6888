/*
 * Draws one payment card face inside a BoxWithConstraints: the card artwork at a fixed size, with
 * text overlays picked by design version and card type. Before drawing, it measures how many lines
 * the card number and the external card name would take at the box's maxWidth. Those counts then
 * set padding and choose between the full card number and a masked fallback. Design version 1
 * shows only the masked PAN, while other versions can show an external card name, the card number
 * and the expiry date. Every overlay text is hidden from accessibility services.
 */
package se.valsanix.handla.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.accounts.api.Api
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Holds ready-to-show strings. textOffset positions the card number only in non-version-1 designs,
 * and the expiry line needs both expireYear and expireMonth to be non-null.
 */
internal class CarouselCardContent(
    private val cardNumberText: String,
    private val externalCardText: String,
    private val painter: Painter,
    private val cardDesignVersion: Int,
    private val maskedPan: String,
    private val cardType: String,
    private val textOffset: BiasAlignment,
    private val expireYear: String?,
    private val expireMonth: String?,
) {

    @Composable
    internal fun BoxWithConstraintsScope.Content() {
        // Uses the same style as the card-number Text below, so the count predicts wrapping. It
        // measures against the box's maxWidth, not the 310dp card width.
        val cardNumberLineCount: Int = rememberLineCount(
            text = cardNumberText,

            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 32.sp
            ),

        maxWidth = maxWidth
        )

        // Matches the style of the external card name Text, so a count above 1 means that name
        // would wrap.
        val externalCardNumberLineCount: Int = rememberLineCount(
            text = externalCardText,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 28.sp
            ),
            maxWidth = maxWidth
        )

        // The width is applied first, so the height comes out as 310 / 1.55 = 200dp, with 12dp
        // rounded corners.
        val cardModifier = Modifier
            .width(310.dp)
            .aspectRatio(ratio = 1.55f, matchHeightConstraintsFirst = false)
            .clip(RoundedCornerShape(12.dp))

        // The artwork is decorative (contentDescription null), and Fit keeps its own aspect ratio
        // inside the 310x200dp area.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = cardModifier,
            contentScale = ContentScale.Fit,
        )

        // Version 1 draws only the masked PAN, inset 20dp from start and bottom, and ignores the
        // measured line counts and the expiry.
        if (cardDesignVersion == 1) {
            Text(
                text = "**** $maskedPan",
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 20.dp)
                    .semantics { this.invisibleToUser() },
                color = when (cardType) {
                    // Only BankKortPlus cards get dark grey text; every other type, including
                    // unknown strings, falls to white.
                    Api.CardType.BankKortPlus.type -> Colors.icaGreyDark
                    else -> Colors.icaWhite
                },
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )
        } else {
            // External card name
            if (cardType == Api.CardType.External.type) {
                // Drops the 29dp top padding when the name wraps, giving a multi-line name more
                // vertical room.
                Text(
                    text = externalCardText,
                    modifier = Modifier
                        .padding(top = if (externalCardNumberLineCount > 1) 0.dp else 29.dp)
                        .semantics { this.invisibleToUser() }
                        .align(Alignment.TopCenter),
                    color = Colors.icaBlack,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )
            }

            // Not applicable for Swish cards
            if (cardType != Api.CardType.Swish.type) {
                // If the full number would take more than one line, it falls back to "**** " plus
                // maskedPan. For example, a count of 2 shows the masked form, and a count of 1
                // shows cardNumberText.
                Text(
                    text = if (cardNumberLineCount > 1) "**** $maskedPan" else cardNumberText,
                    modifier = Modifier
                        .align(textOffset)
                        .semantics { this.invisibleToUser() },
                    color = Colors.icaBlack,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp
                )
            }

            // Expiry date, shown when both month and year are known
            if (expireYear != null && expireMonth != null) {
                // clearAndSetSemantics removes this text from the semantics tree entirely, and the
                // 28dp bottom padding lifts it off the box's bottom edge.
                Text(
                    text = "$expireMonth/$expireYear",
                    modifier = Modifier
                        .clearAndSetSemantics {}
                        .padding(bottom = 28.dp)
                        .align(Alignment.BottomCenter),
                    color = Colors.icaBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
