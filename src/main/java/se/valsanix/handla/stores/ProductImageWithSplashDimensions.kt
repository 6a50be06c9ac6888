/*
 * Holds the Dp sizes for laying out a product image with its splash.
 */
package se.valsanix.handla.stores

import androidx.compose.ui.unit.Dp

data class ProductImageWithSplashDimensions(
    val outerBoxWidth: Dp,
    val outerBoxHeight: Dp,
    val productSize: Dp,
    val splashSize: Dp,
)
