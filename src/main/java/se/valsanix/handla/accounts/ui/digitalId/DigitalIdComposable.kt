/*
 * Renders a digital ID screen as a scrolling column: a card whose content is chosen by the given
 * DigitalIdState, with an information row always drawn beneath it. The card shows a centered error
 * message, a progress indicator, or a QR code image with the user's name above a trailing gap.
 * DigitalIdContent is the only public entry point. The three previews each pass it one of the
 * shown states. Colors are read once from icaColors.current in each composable and handed to every
 * child style.
 */
package se.valsanix.handla.accounts.ui.digitalId

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.ui.StandardCard
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.theme.icaColors

@Composable
fun DigitalIdContent(digitalIdState: DigitalIdState) {
    // The scroll state is remembered across recompositions. The card and info row scroll together
    // when their height exceeds the screen, for example on small devices or with large font
    // scaling.
    val scrollState = rememberScrollState()
    val colors = icaColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.surfaceElevatedDefault)
            .padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 0.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 308 dp minimum keeps the card at least that tall in every state, so the short
        // loading and error contents still fill a card of the same size as the QR view.
        StandardCard(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 308.dp),
            color = colors.surfaceElevatedDefault,
            elevation = 0.dp,
        ) {
            // Error and Loading are compared as single values, while Data is matched by type. The
            // smart cast in that branch is what makes userName and qrCode readable.
            when (digitalIdState) {
                DigitalIdState.Error -> {
                    // fillMaxHeight together with Arrangement.Center centers the title and message
                    // vertically within the card's height. The 32 dp side padding keeps the
                    // centered lines narrower than the card.
                    Column(
                        modifier = Modifier.fillMaxHeight().padding(horizontal = 32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            modifier = Modifier.semantics { heading() },
                            text = stringResource(R.string.error_title_general),
                            style = TextStyle(
                                color = colors.foregroundPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = ComposableFonts.icaTextFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp,
                            ),
                        )
                        getSpace(8.dp)
                        Text(
                            text = stringResource(R.string.digital_id_error_text),
                            style = TextStyle(
                                color = colors.foregroundPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = ComposableFonts.icaTextFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp,
                            ),
                        )
                    }
                }
                DigitalIdState.Loading -> {
                    Box {
                        // Modifier.align is only available inside a BoxScope, which is why the
                        // indicator is wrapped in a Box.
                        IcaCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                is DigitalIdState.Data -> {
                    Column(
                        modifier = Modifier.padding(top = 40.dp).clearAndSetSemantics {
                            contentDescription = "Digitalt ID f\u00f6r ${digitalIdState.userName}, QR kod"
                        },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            modifier = Modifier.size(164.dp),
                            bitmap = digitalIdState.qrCode.asImageBitmap(),
                            contentDescription = null,
                        )
                        getSpace(24.dp)
                        Text(
                            text = digitalIdState.userName,
                            modifier = Modifier,
                            style = TextStyle(
                                color = colors.foregroundPrimary,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = ComposableFonts.icaTextFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 32.sp,
                            ),
                        )
                        // The trailing 48 dp gap acts as bottom spacing inside the card, below the
                        // name.
                        getSpace(48.dp)
                    }
                }
            }
        }
        getSpace(8.dp)
        // The information row sits outside the when, so it appears under the card in the loading,
        // error and data states alike.
        InformationBox()
    }
}

@Composable
private fun InformationBox() {
    val colors = icaColors.current
    val shape = RoundedCornerShape(4.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 1.dp,
                shape = shape,
                ambientColor = colors.shadowsSubtle,
                spotColor = colors.shadowsMid,
            )
            .background(colors.surfaceStatusNeutralSubtle, shape)
            .clip(shape)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is decorative, with a null contentDescription, so a screen reader announces
        // only the help text next to it.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Top),
            tint = colors.foregroundStatusNeutralSubtle,
        )
        getSpace(16.dp)
        Text(
            text = stringResource(R.string.digital_id_help_text_start_page),
            style = TextStyle(
                color = colors.foregroundStatusNeutralSubtle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = ComposableFonts.icaTextFamily,
                lineHeight = 24.sp,
            ),
        )
    }
}

/**
 * Each preview renders DigitalIdContent in one state so the three card layouts can be checked side
 * by side.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewQrCodeLoading() {
    DigitalIdContent(
        digitalIdState = DigitalIdState.Loading,
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewQrCodeError() {
    DigitalIdContent(
        digitalIdState = DigitalIdState.Error,
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewQrCodeData() {
    DigitalIdContent(
        digitalIdState = DigitalIdState.Data(
            "Elvis Presley",
            qrCode = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
        ),
    )
}
