/*
 * Draws the 105 dp stamp-card badges used on stamp cards. Splash lays a fixed splash drawable in
 * the top-left corner and centres a red amount line over it, with an optional subtitle line
 * underneath. GiftSplash loads a remote image with Coil and draws Splash on top of it with the
 * fixed label "GÅVA". The previews render both with sample values.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.error
import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

/**
 * Each TextUnit is converted with density before use. For example, 32.sp becomes 32.dp, and at a
 * font scale of 1.3 that converts to about 24.6 sp, which still renders 32 dp tall.
 */
@Composable
fun Splash(
    modifier: Modifier = Modifier,
    amount: String,
    subtitle: String?,
    amountSize: TextUnit = 32.sp,
    amountLineHeight: TextUnit = 8.sp
) {
    val colors = icaColors.current
    val density = LocalDensity.current
    // Sizes are given as sp but applied as dp values, so they ignore the user's font scale
    val amountFontSize = with(density) { amountSize.value.dp.toSp() }
    val amountLineHeightSp = with(density) { amountLineHeight.value.dp.toSp() }
    val subtitleFontSize = with(density) { 16.dp.toSp() }
    val subtitleLineHeight = with(density) { 24.dp.toSp() }
    val letterSpacing = with(density) { 0.05.dp.toSp() }

    // The box is 105 dp but the drawable is 104 dp and pinned TopStart, so the image leaves a 1 dp
    // strip at the right and bottom. The text column still centres over the full 105 dp.
    Box(
        modifier = modifier.size(105.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.stamp_card_splash),
            contentDescription = null,
            modifier = Modifier.size(104.dp)
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = amount,
                modifier = if (subtitle != null) Modifier.height(32.dp) else Modifier,
                color = colors.brandICAStammisRed,
                fontSize = amountFontSize,
                fontWeight = FontWeight.W500,
                fontFamily = icaRubrikFamily,
                letterSpacing = letterSpacing,
                textAlign = TextAlign.Center,
                lineHeight = amountLineHeightSp
            )
            // Only null hides the subtitle. An empty string still adds a Text with its line
            // height.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = colors.brandICAStammisRed,
                    fontSize = subtitleFontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = icaTextFamily,
                    letterSpacing = letterSpacing,
                    lineHeight = subtitleLineHeight
                )
            }
        }
    }
}

/**
 * Shows a remote image behind a Splash labelled "GÅVA". The Splash is 104 dp and aligned BottomEnd
 * inside the 105 dp box, so it sits 1 dp lower and further right than the image.
 */
@Composable
fun GiftSplash(
    modifier: Modifier = Modifier,
    imageUrl: String
) {
    // The Coil request builder needs a Context.
    val context = LocalContext.current
    
    // State to track if the image failed to load
    var imageError by remember { mutableStateOf(false) }
    
    Box(
        modifier = modifier.size(105.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image only when URL is not blank
        if (imageUrl.isNotBlank()) {
            // The request is keyed on imageUrl, so the builder and its listener are rebuilt only
            // when the URL changes. The URL doubles as both the memory and the disk cache key.
            val request = remember(imageUrl) {
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .allowHardware(false)
                    .crossfade(true)
                    .memoryCacheKey(imageUrl)
                    .diskCacheKey(imageUrl)
                    .listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                        }
                        
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        }
                        
                        // Writing the state from the listener triggers a recomposition. The scale
                        // then switches so the error drawable is fitted instead of cropped.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // Set error state to true when image fails to load
                            imageError = true
                        }
                        
                        override fun onCancel(request: ImageRequest) {
                        }
                    })
                    .error(R.drawable.ic_placeholder_images)
                    .build()
            }
            
            // The painter starts the load described by the request and updates as it completes.
            val painter = rememberAsyncImagePainter(model = request)
            
            // Determine scale based on error state
            val scale = if (imageError) ContentScale.Fit else ContentScale.Crop
            
            // Only the height is set, so the width follows the painter's intrinsic size and the
            // chosen scale.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .height(104.dp)
                    .align(Alignment.TopStart),
                contentScale = scale
            )
        }
        
        // With no subtitle and a 20 sp line height, the label's height comes from its own text.
        Splash(
            modifier = Modifier
                .size(104.dp)
                .align(Alignment.BottomEnd),
            amount = "GÅVA",
            subtitle = null,
            amountSize = 20.sp,
            amountLineHeight = 20.sp
        )
    }
}

@Preview
@Composable
fun PreviewGiftSplash() {
    // A blank URL skips the image entirely, so this preview shows only the badge.
    GiftSplash(imageUrl = "")
}

@Preview
@Composable
fun PreviewSplash() {
    // Shows the two-line layout, with the amount held to 32 dp.
    Splash(amount = "50:-", subtitle = "rabatt")
}

@Preview
@Composable
fun PreviewSplashNoSub() {
    // Shows the single-line layout, with the amount at its natural height.
    Splash(amount = "50:-", subtitle = null)
}
