/*
 * Shared Compose dimensions for corner radii and fixed component sizes.
 */
package se.valsanix.handla.common

import androidx.compose.ui.unit.dp

@get:Suppress("MagicNumber")
val bottomSheetCornerRadius = 20.dp

@get:Suppress("MagicNumber")
val dialogCornerRadius = 3.dp

// General
val BASE_PRICE_SPLASH_SIZE = 95.dp

val STORE_CARD_HEIGHT = 208.dp
