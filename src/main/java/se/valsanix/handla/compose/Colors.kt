/*
 * Holds the app's Compose color values in one singleton. The lower block defines raw palette
 * colors as packed 32-bit ARGB values. The upper block gives semantic names such as primary,
 * divider or switch colors, and most of these point into that palette. Callers read the properties
 * directly. No state changes after initialization, apart from each lazy alias resolving once.
 */
package se.valsanix.handla.compose

import androidx.compose.ui.graphics.Color

/**
 * Silences IDE warnings about public members that no code references or that could be private.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object Colors {

    /**
     * These aliases refer to palette vals declared further down, and object properties initialize
     * in declaration order. Deferring the read with lazy means the palette is fully set by the
     * first access, instead of an eager read picking up a not-yet-assigned default.
     */
    val colorPrimary by lazy { icaWhite }
    val colorPrimaryDark by lazy { icaGreyMid }
    val colorAccent by lazy { icaSecondaryTextCtaLink }
    val windowBackground by lazy { icaBrownLightest }
    val textSecondaryDefault by lazy { icaGreyMid }
    val textPrimaryDefault by lazy { icaGreyDark }
    val cardTitle by lazy { icaGreySpecialDark }
    /**
     * Alpha 0x80 is 128 of 255, so this is about 50% opaque over the same value as icaGrey.
     */
    val divider by lazy { Color(0x80_DE_DF_DD) }
    val textLinkDefault by lazy { icaSecondaryTextCtaLink }
    val transparent = Color(0x00_00_00_00)

    val switchTrackOn by lazy { icaGreenMid }
    val switchTrackOff by lazy { icaGreyLight }
    val switchThumbOff by lazy { icaGreyLight }
    val switchThumbOn by lazy { icaGreenMid }
    val swipeHand by lazy { icaBlackOverlay }

    val redButtonBackground by lazy { icaRed }
    val errorSnackbarBackground by lazy { icaOrangeLight }
    /**
     * This overload takes red, green, blue and alpha as 0 to 255 integers, so an alpha of 10 gives
     * roughly 4% opacity.
     */
    val errorSnackbarBorderLight by lazy { Color(227, 0, 11, 10) }
    val errorSnackbarBorder by lazy { icaRedLight }
    val inactiveButtonColor by lazy { icaGreyLight }
    /**
     * Plain literals like this need no lazy, because they reference no other property.
     */
    val urgentMessageBackground = Color(0xFF_FF_FC_EB)

    val fullScreenOverlayBackground = Color(0x83_00_00_00)
    val cameraOverlay = Color(0x80_00_00_00)
    val transparentStatusBar = Color(0x00_00_00_00)
    val selectedGren = Color(0xFF_00_89_33)

    // Primary
    val icaPrimaryBackground = Color(4292948485)

    // Secondary

    val icaSecondaryTextCtaLink = Color(4291767813)

    // Colors

    val icaYellowMid = Color(4294960640)
    val icaYellowSpecial = Color(4294833342)
    val icaBlueSpecial = Color(4292079359)
    val icaBlueLight = Color(4285510880)
    val icaBlueLightest = Color(4291356151)
    val icaBlueLightest2 = Color(4294244604)
    val icaYellow500 = Color(4284566531)
    val icaBlueMid = Color(4278216872)
    private val icaBlueDark = Color(4279255179)
    val icaPinkSpecial = Color(4294961138)
    private val icaPinkDark = Color(4288815959)
    val icaPinkLightest = Color(4294899450)
    val icaPinkCard = Color(4294494687)
    val icaPinkLight = Color(4294243065)
    val icaPinkLighter = Color(4294831347)
    private val icaPinkBackground = Color(4294899450)
    val icaPurpleSpecial = Color(4294042871)
    val icaPink = Color(4293953718)
    val icaPurpleLight = Color(4290485959)
    val icaPurpleLightest = Color(4294243065)
    val icaPurpleMid = Color(4288040338)
    val icaPurpleDark = Color(4284817538)
    val icaRed = Color(4293066763)
    val icaRedDark = Color(4288349696)
    val icaRedSpecial = Color(4294765799)
    val icaRedLight = Color(4292965222)
    val icaRedLightSpecial = Color(4294088594)
    val icaGreySpecial = Color(4293783021)
    val icaGreySpecialDark = Color(4284637794)
    val icaGreyDark = Color(4282006074)
    val icaGreyMid = Color(4287006342)
    val icaGreyLight = Color(4290624441)
    val icaGreyLightest = Color(4294375158)
    val icaGreenMid = Color(4278228792)
    val icaGreenDark = Color(4281295175)
    val icaGreenAph = Color(4278242639)
    val icaGreenAphSpecial = Color(4292340437)
    val icaBorderGreen = Color(4286428781)
    val icaGreenLightest = Color(4294310644)
    val icaGreenSpecial = Color(4293193670)
    private val icaTurquoiseDark = Color(4279723123)
    private val icaTurquoiseSpecial = Color(4292144360)
    val icaBrownLightest = Color(4294571509)
    private val icaBrownSpecial = Color(4294108120)
    val icaBrownDark = Color(4284038450)
    val icaOrangeLight = Color(4294899699)
    val icaOrangeSpecial = Color(4294831316)
    val icaOrangeDark = Color(4293413893)
    val icaOrangeMid = Color(0xFF_F3_91_00)
    val icaWhite = Color(0xFF_FF_FF_FF)
    val icaBlack = Color(0xFF_00_00_00)
    /**
     * Alpha 0x66 is 102 of 255, giving 40% black. swipeHand reuses it.
     */
    val icaBlackOverlay = Color(0x66_00_00_00)
    private val icaGreen = Color(4287085147)
    private val lightGreen = Color(0xFF_9E_C8_79)
    val icaGreyBeige = Color(4294177003)
    val icaGreyMedium = Color(0xFF_9F_9F_9F)
    val icaGrey = Color(0xFF_DE_DF_DD)

    val icaButtonPrimaryFillDefault = Color(4291764229)

    /**
     * Alpha 0x29 is 41 of 255, about 16%, which keeps the shadow faint.
     */
    val pinkDropShadow = Color(0x29_F0_88_B6)

    /**
     * These are fully opaque hex colors, used only under developer-settings names.
     */
    val devSettingsDark1: Color = Color(0xFF_53_68_00)
    val devSettingsLight1: Color = Color(0xFF_A0_C8_00)
    val devSettingsDark2: Color = Color(0xFF_79_06_67)
    val devSettingsLight2: Color = Color(0xFF_E7_09_C5)

}
