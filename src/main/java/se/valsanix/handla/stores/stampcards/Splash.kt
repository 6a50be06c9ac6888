/*
 * Draws a stamp-card badge, a splash drawable with a red amount text and an optional subtitle
 * centered over it, inside a 105 dp box. GiftSplash loads a remote image with Coil into the same
 * box size and places a smaller Splash with fixed text over its bottom-right corner. The image
 * request is remembered per URL, and its listener sets a local error flag that changes how the
 * fallback drawable is scaled. Previews render the gift variant and both Splash variants.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * The drawable and the text column share one Box, so the text is drawn on top of the image and
 * centered in the box both ways.
 */
@Composable
fun Splash(
    modifier: Modifier = Modifier,
    amount: String,
    subtitle: String?,
    amountFontSize: TextUnit = 32.sp,
    amountLineHeight: TextUnit = 8.sp,
) {
    // The caller's modifier comes before this size, so an earlier size wins: GiftSplash passes 72
    // dp, and the 105 dp request and the 104 dp image are both held to 72 dp.
    Box(modifier = modifier.size(105.dp)) {
        Image(
            painter = painterResource(R.drawable.stamp_card_splash),
            contentDescription = null,
            modifier = Modifier.size(104.dp, 104.dp),
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = amount,
                modifier = if (subtitle != null) Modifier.height(32.dp) else Modifier,
                color = Colors.icaRed,
                fontSize = amountFontSize,
                fontWeight = FontWeight.W500,
                fontFamily = ComposableFonts.icaRubrikFamily,
                letterSpacing = 0.05.sp,
                textAlign = TextAlign.Center,
                lineHeight = amountLineHeight,
            )
            // Only null hides the second line; an empty string still takes up a 24 sp line.
            subtitle?.let {
                Text(
                    text = it,
                    color = Colors.icaRed,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = ComposableFonts.icaTextFamily,
                    letterSpacing = 0.05.sp,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}

@Composable
fun GiftSplash(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {
    val context = LocalContext.current
    // Only the listener's onError writes this flag, and it stays false until an error is reported.
    var imageError by remember { mutableStateOf(false) }
    Box(modifier = modifier.size(105.dp)) {
        val imageModifier =
            Modifier
                .height(96.dp)
                .align(Alignment.TopStart)
        val request =
            remember(imageUrl) {
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .allowHardware(false) // Disable hardware bitmaps
                    .crossfade(true)
                    .memoryCacheKey(imageUrl)
                    .diskCacheKey(imageUrl)
                    .listener(
                        object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {}

                            override fun onCancel(request: ImageRequest) {}

                            override fun onError(
                                request: ImageRequest,
                                result: ErrorResult,
                            ) {
                                // Changing the state recomposes the Image, so the error drawable
                                // is fitted whole instead of cropped to the 96 dp height.
                                imageError = true
                            }

                            override fun onSuccess(
                                request: ImageRequest,
                                result: SuccessResult,
                            ) {}
                        },
                    )
                    .error(R.drawable.ic_placeholder_images)
                    .build()
            }
        Image(
            painter = rememberAsyncImagePainter(request),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = if (imageError) ContentScale.Fit else ContentScale.Crop,
        )
        // Bottom-end alignment inside the box lets the 72 dp badge overlap the lower-right part of
        // the image, with a 20 sp font and 20 sp line height sized for the single word.
        Splash(
            modifier =
                Modifier
                    .size(72.dp)
                    .align(Alignment.BottomEnd),
            amount = "GÅVA",
            subtitle = null,
            amountFontSize = 20.sp,
            amountLineHeight = 20.sp,
        )
    }
}

@Preview
@Composable
internal fun PreviewGiftSplash() {
    GiftSplash(imageUrl = "")
}

@Preview
@Composable
internal fun PreviewSplash() {
    // With a subtitle, this preview shows the amount line at its pinned 32 dp height above the
    // subtitle.
    Splash(modifier = Modifier, amount = "50:-", subtitle = "rabatt")
}

@Preview
@Composable
internal fun PreviewSplashNoSub() {
    Splash(modifier = Modifier, amount = "50:-", subtitle = null)
}
