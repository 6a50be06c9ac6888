package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// Draws a voucher picture with a text value laid over it.
@Composable
fun VoucherImage(
    modifier: Modifier = Modifier,
    resId: Int,
    text: String,
) {
    // IntrinsicSize.Min gives the Box a bounded height taken from its children, so fillMaxHeight
    // on the image has a fixed height to fill.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.height(IntrinsicSize.Min),
    ) {
        // FillHeight scales the picture to that height, keeping its aspect ratio; a null
        // description leaves it to the overlaid text.
        Image(
            painter = painterResource(id = resId),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.fillMaxHeight(),
        )
        ValueText(
            text = text,
            modifier = modifier.padding(horizontal = 10.dp, vertical = 15.dp),
        )
    }
}
