/*
 * Builds the circular stamp visuals of a stamp card. Each composable stacks a colored circle or a
 * drawable in a fixed-size Box and centers an icon, image or number on it, with colors taken from
 * the theme composition local. The gift splash is the only one with state. It loads a remote image
 * through Coil, and ImageErrorListener makes it switch to a text label when the load fails. It
 * also shows the label when no URL is given. StampCheckbox reuses FilledStamp for a completed
 * stamp and can animate its appearance.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaRubrikFamilyBlack
import se.valsanix.ids.fonts.icaTextPSFamily
import se.valsanix.ids.theme.icaColors

@Composable
fun GiftStampSplash(modifier: Modifier = Modifier, imageUrl: String, contentDescription: String) {
    val icaColors = icaColors.current
    val context = LocalContext.current

    // ImageErrorListener sets this when the load fails. It is remembered without a key and never
    // reset here, so if imageUrl changes while this composable stays in the composition, the
    // fallback stays.
    val imageError = remember { mutableStateOf(false) }

    // Converting dp to sp cancels the user's font scale, so the label keeps a fixed physical size.
    // At font scale 1.5, 12.dp becomes 8.sp, which still renders at 12dp.
    val nonScalingFontSize = with(LocalDensity.current) { 12.dp.toSp() }
    val nonScalingLineHeight = with(LocalDensity.current) { 16.dp.toSp() }

   // These semantics give the whole splash a single description. The inner Image passes null, so
   // it adds no description of its own.
   Box(modifier = modifier
       .size(50.dp)
       .semantics { this.contentDescription = contentDescription }
   ) {

       Box(
           modifier = Modifier
               .size(50.dp)
               .clip(CircleShape)
               .background(icaColors.brandICAStammisPink)
       )

       // The target is true when the load failed or the URL is empty. An empty URL goes straight
       // to the text without building a request. A change in the target animates between the image
       // and the text.
       AnimatedContent(
           targetState = imageError.value || imageUrl.isEmpty(),
           modifier = Modifier.align(Alignment.Center),
           label = "splashFallback"
       ) { showFallback ->
           if (showFallback) {
               Text(
                   text = "GÅVA",
                   modifier = Modifier
                       .align(Alignment.Center)
                       .padding(top = 1.dp),
                   color = icaColors.brandICAStammisRed,
                   fontSize = nonScalingFontSize,
                   fontWeight = FontWeight.W900,
                   fontFamily = icaRubrikFamilyBlack,
                   letterSpacing = 0.05.sp,
                   textAlign = TextAlign.Center,
                   lineHeight = nonScalingLineHeight
               )
           } else {

               Image(
                   painter = rememberAsyncImagePainter(
                       ImageRequest
                           .Builder(context)
                           .data(imageUrl)
                           .crossfade(true)
                           .listener(
                               ImageErrorListener(imageError)
                           ).build()
                   ),
                   contentDescription = null,
                   modifier = Modifier
                       .zIndex(2f)
                       .align(Alignment.Center)
                       .padding(10.dp),
                   contentScale = ContentScale.Fit
               )
           }
       }
   }
}

@Composable
fun RewardStampSplash(modifier: Modifier, rewardAmount : String) {
    val icaColors = icaColors.current

    Box(modifier = modifier.size(56.dp)) {
        Image(
            painter = painterResource(R.drawable.stamp_reward_splash),
            contentDescription = "filled stamp",
            modifier = Modifier.align(Alignment.Center))

        // Drawn after the Image, so the text sits on top of it. The 1dp top padding nudges the
        // text down from the exact center.
        Text(
            text = rewardAmount,
            modifier = Modifier.align(Alignment.Center).padding(top = 1.dp),
            color = icaColors.brandICAStammisRed,
            fontSize = 22.sp,
            fontWeight = FontWeight.W900,
            fontFamily = icaRubrikFamilyBlack,
            letterSpacing = 0.05.sp,
            textAlign = TextAlign.Center)
    }
}

@Composable
fun FilledStamp(modifier : Modifier = Modifier) {
   val icaColors = icaColors.current
    // The outer Box fixes the stamp at 50dp, and the check icon is drawn at 20 by 15dp in its
    // center.
    Box (modifier = modifier.size(50.dp)){
            Box (modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(icaColors.fillThemeGreenSubtle))
            Image(painter = painterResource(R.drawable.stamp_checked),
                contentDescription = "stamp",
                modifier = Modifier
                    .size(
                        width = 20.dp,
                        height = 15.dp
                    )
                    .align(Alignment.Center))
    }
}

@Composable
fun StampHolder(modifier : Modifier = Modifier, number : Int) {
    val icaColors = icaColors.current

    Box(modifier = modifier.size(50.dp)) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(icaColors.fillThemeGreySubtle)
        )

        Text(
            text = number.toString(),
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.Center),
            color = icaColors.onFillThemeGreySubtle,
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            fontFamily = icaTextPSFamily,
            lineHeight = 28.sp
        )
    }
}

/**
 * The stamp that completes a card: a filled stamp when checked, nothing before. With
 * showAnimatedCheckbox the change to the filled stamp is animated.
 */
@Composable
internal fun StampCheckbox(checked: Boolean, showAnimatedCheckbox: Boolean) {
    if (showAnimatedCheckbox) {
        // The lambda emits nothing for false, so the transition runs between empty content and
        // FilledStamp in both directions.
        AnimatedContent(targetState = checked, label = "StampCheckbox") { isChecked ->
            if (isChecked) FilledStamp()
        }
    } else if (checked) {
        // FilledStamp gets its default Modifier in both branches, so callers cannot size or place
        // it through StampCheckbox.
        FilledStamp()
    }
}
