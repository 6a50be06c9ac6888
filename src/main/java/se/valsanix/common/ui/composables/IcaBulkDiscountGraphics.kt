/*
 * Draws a bulk-discount badge: a grocery bag image, a store-type splash image at its lower right,
 * and the discount text centred over the splash. The outer box measures its laid-out height and
 * stores the ratio to the default height in remembered state. That ratio scales the 28 sp text, so
 * the text keeps its proportion at smaller sizes. A plain mapping function picks the splash
 * drawable from the store type, and a preview composable shows the badge at several sizes.
 */
package se.valsanix.common.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.common.ui.R
import se.valsanix.common.ui.models.CommonStoreType
import se.valsanix.common.ui.theme.IcaRed as icaRed
import se.valsanix.common.ui.theme.IcaTypography as icaTypography

/**
 * The default height is also the reference for text scaling, so a badge laid out 140 dp tall gets
 * scale 1.
 */
val defaultBulkDiscountGraphicsWidth = 160.dp
val defaultBulkDiscountGraphicsHeight = 140.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IcaBulkDiscountGraphics(
    value: String,
    storeType: CommonStoreType,
    modifier: Modifier = Modifier
        .width(defaultBulkDiscountGraphicsWidth)
        .height(defaultBulkDiscountGraphicsHeight)
) {
    val density = LocalDensity.current
    // Starts at 1 and is only set after layout, so the first frame draws the text unscaled until
    // the state change recomposes it.
    val scale = remember { mutableFloatStateOf(1f) }

    // The size is read before the 4 dp padding is applied, so the ratio uses the full height. For
    // example, a height of 100 dp gives 100 / 140 ≈ 0.71, so the text looks about 20 sp.
    Box(
        modifier
            .onGloballyPositioned {
                // Scale the text relative to the default graphics height
                scale.value = with(density) { it.size.height.toDp() / defaultBulkDiscountGraphicsHeight }
            }
            .padding(4.dp)
    ) {
        // Both images have null descriptions, so they are decorative and read by no accessibility
        // service.
        Image(
            painter = painterResource(R.drawable.ic_grocery_bag),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .fillMaxHeight(0.95f)
                .align(Alignment.TopCenter)
                .offset(x = (-2).dp, y = (-3).dp),
            contentScale = ContentScale.Fit
        )
        Box(
            Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-8).dp)
        ) {
            // The splash fills 62% of the padded outer height, and the inner box wraps it, which
            // sets the area the text centres in.
            Image(
                painter = painterResource(getStoreTypeSplash(storeType)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight(0.62f),
                contentScale = ContentScale.Fit
            )
            // Scaling changes only how the text is drawn, not its layout size. The text is also
            // hidden from accessibility, so the badge exposes no text of its own.
            Text(
                text = value,
                modifier = Modifier
                    .align(Alignment.Center)
                    .scale(scale.value)
                    .semantics { invisibleToUser() },
                color = icaRed,
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                style = icaTypography.h1
            )
        }
    }
}

/**
 * The when has no else branch, so a new store type must get a drawable here before the code
 * compiles.
 */
fun getStoreTypeSplash(storeType: CommonStoreType): Int {
    return when (storeType) {
        CommonStoreType.Kvantum -> R.drawable.ic_ps_for_dig_kvantum
        CommonStoreType.Maxi -> R.drawable.ic_ps_for_dig_maxi
        CommonStoreType.Nara -> R.drawable.ic_ps_for_dig_nara
        CommonStoreType.Supermarket -> R.drawable.ic_ps_for_dig_supermarket
    }
}

/**
 * Stacks five badges, from the default size down to 100 × 80 dp, where the scale works out to 80 /
 * 140 ≈ 0.57.
 */
@Composable
fun IcaBulkDiscountGraphicsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IcaBulkDiscountGraphics(
            value = "100:-",
            storeType = CommonStoreType.Maxi
        )
        Spacer(modifier = Modifier.height(16.dp))
        IcaBulkDiscountGraphics(
            value = "10%",
            storeType = CommonStoreType.Nara,
            modifier = Modifier
                .width(160.dp)
                .height(140.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        IcaBulkDiscountGraphics(
            value = "10%",
            storeType = CommonStoreType.Supermarket,
            modifier = Modifier
                .width(140.dp)
                .height(120.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        IcaBulkDiscountGraphics(
            value = "10%",
            storeType = CommonStoreType.Kvantum,
            modifier = Modifier
                .width(120.dp)
                .height(100.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        IcaBulkDiscountGraphics(
            value = "10%",
            storeType = CommonStoreType.Kvantum,
            modifier = Modifier
                .width(100.dp)
                .height(80.dp)
        )
    }
}
