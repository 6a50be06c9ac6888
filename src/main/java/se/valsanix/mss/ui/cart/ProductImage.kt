package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors

/**
 * A scanned product's image on a small rounded tile: green when the scan added the product, the
 * plain surface when it took one away. A failed load shows the article placeholder.
 */
@Composable
fun ProductImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentDescription: String?,
    positiveImpact: Boolean,
) {
    val colors = LocalIcaColors.current
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (positiveImpact) colors.surfaceThemeGreen else colors.surfaceDefault)
            .padding(4.dp)
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .error(R.drawable.ic_article_placeholder)
                .build(),
            contentDescription = contentDescription,
        )
    }
}
