package se.valsanix.mss.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are packed as 0xAARRGGBB with alpha first, so alpha 0x00 here makes the status bar fully
 * see-through.
 */
internal val TransparentStatusBar = Color(color = 0x00000000)
/**
 * Alpha 0x33 is 51/255, about 20% black over whatever is behind.
 */
internal val TranslucentStatusBar = Color(color = 0x33000000)
/**
 * Alpha 0xAA is 170/255, about 67% black.
 */
internal val FullScreenOverlayBackground = Color(color = 0xAA000000)
/**
 * Alpha 0x80 is 128/255, about 50% black.
 */
internal val CameraOverlay = Color(color = 0x80000000)

// Current Ica Brand Colors
val IcaBsodBackground = Color(0xFF007897)
val IcaAppBackground = Color(0xFFF3EFEC)
val IcaAppHeading = Color(0xFF573F35)

internal val IcaBrandStammis = Color(0xFFF8C9DF)

// Current Ica Grid Colors
internal val IcaWhite = Color(0xFFFFFFFF)
internal val IcaBlack = Color(0xFF000000)
internal val IcaRed = Color(0xFFE3000B)
internal val IcaRedLight = Color(0xFFE17366)
internal val IcaRedDark = Color(0xFF9B0600)
internal val IcaRedSpecial = Color(0xFFFCECE7)
internal val IcaRedSecondary = Color(0xFFCF2E05)
internal val IcaGreyLightest = Color(0xFFF6F6F6)
internal val IcaGreyLight = Color(0xFFBDBBB9)
internal val IcaGreyMid = Color(0xFF868686)
internal val IcaGreyDark = Color(0xFF3A3A3A)
internal val IcaGreySpecial = Color(0xFFEDEDED)
internal val IcaGreySpecialDark = Color(0xFF626262)
/**
 * Unlike its neighbours this grey is not opaque: alpha 0xA3 is 163/255, about 64%.
 */
internal val IcaGreyCustom = Color(0xA3201D1D)
internal val IcaBlueLightest = Color(0xFFF4F8FC)
internal val IcaBlueLight = Color(0xFF6FB4E0)
internal val IcaBlueMid = Color(0xFF0068A8)
internal val IcaBlueDark = Color(0xFF10408B)
internal val IcaBlueSpecial = Color(0xFFC8E5F7)
internal val IcaOrangeLightest = Color(0xFFFEF7F3)
internal val IcaOrangeLight = Color(0xFFECB45E)
internal val IcaOrangeMid = Color(0xFFF39100)
internal val IcaOrangeDark = Color(0xFFE84C05)
internal val IcaOrangeSpecial = Color(0xFFFDECD4)
internal val IcaPurpleLightest = Color(0xFFF4F2F9)
internal val IcaPurpleLight = Color(0xFFBB9EC7)
internal val IcaPurpleMid = Color(0xFF964D92)
internal val IcaPurpleDark = Color(0xFF652082)
internal val IcaPurpleSpecial = Color(0xFFF1E4F7)
internal val IcaPinkLightest = Color(0xFFFEF6FA)
internal val IcaPinkLight = Color(0xFFF088B6)
internal val IcaPinkMid = Color(0xFFE60064)
internal val IcaPinkDark = Color(0xFFA22357)
internal val IcaPinkSpecial = Color(0xFFFFE7F2)
internal val IcaGreenLightest = Color(0xFFF5FAF4)
internal val IcaGreenLight = Color(0xFF7DB66D)
internal val IcaGreenMid = Color(0xFF009738)
internal val IcaGreenDark = Color(0xFF2F6147)
internal val IcaGreenSpecial = Color(0xFFE4EFC6)
internal val IcaYellowMid = Color(0xFFFFE600)
val IcaYellowSpecial = Color(0xFDF4BE)
internal val IcaBrownLightest = Color(0xFFF9F5F5)
internal val IcaBrownDark = Color(0xFF593D32)
