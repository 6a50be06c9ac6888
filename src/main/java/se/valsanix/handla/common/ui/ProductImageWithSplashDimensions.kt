/*
 * Holds four Dp sizes: outer box width and height, a product size and a splash size.
 */
package se.valsanix.handla.common.ui

import androidx.compose.ui.unit.Dp

data class ProductImageWithSplashDimensions(
    val outerBoxWidth: Dp,
    val outerBoxHeight: Dp,
    val productSize: Dp,
    val splashSize: Dp,
)
