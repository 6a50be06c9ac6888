/*
 * Builds a composable lambda, run with an AnimatedVisibilityScope receiver, that draws a
 * vertically centered column. The column holds an optional product image loaded through Coil, then
 * a check icon, then the given text. The icon and the text are tinted with the palette's positive
 * subtle foreground color. The parameters are captured when the lambda is created, so changing any
 * of them needs a new call to this function.
 */
package se.valsanix.mss.ui.cart

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.mssTypography

// Confirmation shown after an item was removed, optionally with the product image.
internal fun RemoveItemCheckContent(
    showProductImages: Boolean,
    itemRemovedImageUrl: String?,
    colors: IcaColors,
    itemRemovedText: String,
    context: Context,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When images are off, the image and its spacer are both left out, so the check icon moves
        // up and the column stays centered on the icon and the text alone.
        if (showProductImages) {
            // The request is remembered with the URL as its key, so recomposition reuses it and a
            // new request is built only when the URL changes.
            val imageRequest = remember(itemRemovedImageUrl) {
                val request = ImageRequest.Builder(context)
                    .data(itemRemovedImageUrl)
                    .crossfade(true)
                    .error(R.drawable.ic_article_placeholder)
                    .diskCacheKey(itemRemovedImageUrl)
                    .memoryCacheKey(itemRemovedImageUrl)
                    .build()
                // The disk and memory cache keys are both the URL itself, and a failed load shows
                // the placeholder drawable.
                request
            }
            // Only the width is fixed at 100 dp, and the null content description keeps the
            // decorative image out of accessibility services.
            Image(
                painter = rememberAsyncImagePainter(imageRequest),
                contentDescription = null,
                modifier = Modifier.width(100.dp),
            )
            // This 24 dp gap is set larger than the 6 dp gap between the icon and the text below.
            Spacer(modifier = Modifier.height(24.dp))
        }
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(30.dp).align(Alignment.CenterHorizontally),
            tint = colors.foregroundStatusPositiveSubtle,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The explicit 20 sp font size overrides the size in the h1 style, while the other h1
        // attributes still apply.
        Text(
            text = itemRemovedText,
            modifier = Modifier.padding(bottom = 16.dp),
            color = colors.foregroundStatusPositiveSubtle,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            style = mssTypography.h1,
        )
    }
}
