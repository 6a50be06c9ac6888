package se.valsanix.handla.common

import androidx.compose.ui.unit.dp

/**
 * Keeps the magic-number lint off the generated getter.
 */
@get:Suppress("MagicNumber")
val BottomSheetCornerRadius = 20.dp

@get:Suppress("MagicNumber")
val DialogCornerRadius = 3.dp

// General
val BASE_PRICE_SPLASH_SIZE = 95.dp

val STORE_CARD_HEIGHT = 208.dp
