/*
 * Defines the app palette as fixed Compose colors, grouped by hue into named shades, plus one
 * translucent overlay color. Each value is a packed 0xAARRGGBB long whose top byte is alpha. Every
 * color except FullScreenOverlayBackground uses alpha FF, so it draws fully opaque.
 */
package se.valsanix.common.ui.theme

import androidx.compose.ui.graphics.Color

val IcaWhite = Color(0xFFFFFFFF)
val IcaBlack = Color(0xFF000000)

val IcaRed = Color(0xFFDB000B)
val IcaRedLight = Color(0xFFE17366)
val IcaRedDark = Color(0xFF9B0600)
val IcaRedSpecial = Color(0xFFFCECE7)
val IcaRedSecondary = Color(0xFFCF2E05)

val IcaGreyLightest = Color(0xFFF6F6F6)
val IcaGreyLight = Color(0xFFBDBBB9)
val IcaGreyMid = Color(0xFF868686)
val IcaGreyDark = Color(0xFF3A3A3A)
val IcaGreySpecial = Color(0xFFEDEDED)
val IcaGreySpecialDark = Color(0xFF626262)

val IcaBlueLightest = Color(0xFFF4F8FC)
val IcaBlueLight = Color(0xFF6FB4E0)
val IcaBlueMid = Color(0xFF0068A8)
val IcaBlueDark = Color(0xFF10408B)
val IcaBlueSpecial = Color(0xFFC8E5F7)

val IcaOrangeLightest = Color(0xFFFEF7F3)
val IcaOrangeLight = Color(0xFFECB45E)
val IcaOrangeMid = Color(0xFFF39100)
val IcaOrangeDark = Color(0xFFE84C05)
val IcaOrangeSpecial = Color(0xFFFDECD4)

val IcaPurpleLight = Color(0xFFBB9EC7)
val IcaPurpleMid = Color(0xFF964D92)
val IcaPurpleDark = Color(0xFF652082)
val IcaPurpleSpecial = Color(0xFFF1E4F7)

val IcaPinkLightest = Color(0xFFFEF6FA)
val IcaPinkLight = Color(0xFFF088B6)
val IcaPinkMid = Color(0xFFE60064)
val IcaPinkDark = Color(0xFFA22357)
val IcaPinkSpecial = Color(0xFFFFE7F2)

val IcaGreenLightest = Color(0xFFF5FAF4)
val IcaGreenLight = Color(0xFF7DB66D)
val IcaGreenMid = Color(0xFF009738)
val IcaGreenDark = Color(0xFF2F6147)
val IcaGreenSpecial = Color(0xFFE4EFC6)
val IcaGreenAph = Color(0xFF00CD4F)
val IcaGreenAphSpecial = Color(0xFFD7EAD5)

val IcaYellowMid = Color(0xFFFFE600)
val IcaYellowSpecial = Color(0xFFFDF4BE)

val IcaBrownLightest = Color(0xFFF9F5F5)
val IcaBrownDark = Color(0xFF593D32)

/**
 * Alpha byte CC is 204 of 255, about 80% opacity, so black dims the screen while content
 * underneath stays faintly visible.
 */
val FullScreenOverlayBackground = Color(0xCC000000)
