/*
 * Declares the app's named Compose colors, each built from a 32-bit ARGB literal whose top byte is
 * alpha, so theme code and screens can refer to colors by name. The internal ones can be used only
 * inside this module, and the few public ones are visible to other modules too. Every value is an
 * immutable top-level constant.
 */
package se.valsanix.mss.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These four overlay colors share black RGB bytes and differ only in alpha. 0x00 is fully
 * transparent, 0x33 is about 20% opaque and 0xAA is about 67% opaque.
 */
internal val transparentStatusBar = Color(color = 0x00000000)
internal val TranslucentStatusBar = Color(color = 0x33000000)
internal val fullScreenOverlayBackground = Color(color = 0xAA000000)
/**
 * Alpha 0x80 is 128 of 255, so this black is about half opaque.
 */
internal val cameraOverlay = Color(color = 0x80000000)

// Current Ica Brand Colors
val IcaBsodBackground = Color(0xFF007897)
val IcaAppBackground = Color(0xFFF3EFEC)
val IcaAppHeading = Color(0xFF573F35)

internal val icaBrandStammis = Color(0xFFF8C9DF)

// Current Ica Grid Colors
internal val icaWhite = Color(0xFFFFFFFF)
internal val icaBlack = Color(0xFF000000)
internal val icaRed = Color(0xFFE3000B)
internal val icaRedLight = Color(0xFFE17366)
internal val icaRedDark = Color(0xFF9B0600)
internal val icaRedSpecial = Color(0xFFFCECE7)
internal val icaRedSecondary = Color(0xFFCF2E05)
internal val icaGreyLightest = Color(0xFFF6F6F6)
internal val icaGreyLight = Color(0xFFBDBBB9)
internal val icaGreyMid = Color(0xFF868686)
internal val icaGreyDark = Color(0xFF3A3A3A)
internal val icaGreySpecial = Color(0xFFEDEDED)
internal val icaGreySpecialDark = Color(0xFF626262)
/**
 * This is the only grid color with alpha below 0xFF. At 0xA3, about 64% opaque, it blends with
 * whatever is drawn underneath.
 */
internal val icaGreyCustom = Color(0xA3201D1D)
internal val icaBlueLightest = Color(0xFFF4F8FC)
internal val icaBlueLight = Color(0xFF6FB4E0)
internal val icaBlueMid = Color(0xFF0068A8)
internal val icaBlueDark = Color(0xFF10408B)
internal val icaBlueSpecial = Color(0xFFC8E5F7)
internal val IcaOrangeLightest = Color(0xFFFEF7F3)
internal val icaOrangeLight = Color(0xFFECB45E)
internal val icaOrangeMid = Color(0xFFF39100)
internal val icaOrangeDark = Color(0xFFE84C05)
internal val icaOrangeSpecial = Color(0xFFFDECD4)
internal val icaPurpleLightest = Color(0xFFF4F2F9)
internal val icaPurpleLight = Color(0xFFBB9EC7)
internal val icaPurpleMid = Color(0xFF964D92)
internal val icaPurpleDark = Color(0xFF652082)
internal val icaPurpleSpecial = Color(0xFFF1E4F7)
internal val icaPinkLightest = Color(0xFFFEF6FA)
internal val icaPinkLight = Color(0xFFF088B6)
internal val IcaPinkMid = Color(0xFFE60064)
internal val icaPinkDark = Color(0xFFA22357)
internal val icaPinkSpecial = Color(0xFFFFE7F2)
internal val icaGreenLightest = Color(0xFFF5FAF4)
internal val icaGreenLight = Color(0xFF7DB66D)
internal val icaGreenMid = Color(0xFF009738)
internal val icaGreenDark = Color(0xFF2F6147)
internal val icaGreenSpecial = Color(0xFFE4EFC6)
internal val icaYellowMid = Color(0xFFFFE600)
/**
 * This is the only public grid color, so code outside this module can read it.
 */
val icaYellowSpecial = Color(0xFFFDF4BE)
internal val icaBrownLightest = Color(0xFFF9F5F5)
internal val icaBrownDark = Color(0xFF593D32)
