/*
 * Defines the theme's palette as file-level Jetpack Compose Color constants: a few standalone text
 * and surface colors, generic and brand colors, hue families graded from dark to lightest, and
 * full light and dark scheme token sets for actions, borders, buttons, focus, page, surface and
 * top navigation. Each value is an immutable packed ARGB color built once when the file's JVM
 * class initializes, and callers read the vals directly. Most entries repeat hex literals instead
 * of referring to one another, so editing one constant leaves its look-alikes unchanged. The few
 * entries that alias another val depend on declaration order, which is why one of them goes
 * through lazy.
 */
package se.valsanix.ids.theme

import androidx.compose.ui.graphics.Color
import se.valsanix.ids.annotations.ColorName

/**
 * Each literal is read as 0xAARRGGBB, so a leading FF means full opacity. This divider has the
 * same value as GreySpecial and the BorderPrimary tokens, but as a separate literal, not a
 * reference.
 */
val DividerStandard = Color(0xFFEDEDED)
/**
 * The lazy delegate waits until first access to read icaSecondaryTextCtaLink. That val is declared
 * further down, so a plain initializer would run during file initialization before its field is
 * assigned. Lazy also synchronizes the first computation by default, and later reads return the
 * cached value.
 */
val textLinkDefault by lazy { icaSecondaryTextCtaLink }
val IcaBrownLightest = Color(0xFFF9F5F5)
/**
 * Same value as GreyDark and the ForegroundPrimary tokens, kept in step only by hand.
 */
val textPrimary = Color(0xFF3A3A3A)
val textPageLight = Color(0xFF593D32)
val ButtonRed = Color(0xFFE13205)
/**
 * DarkColorTopnavTabSelected refers to this val, so changing it also changes that dark token. The
 * matching light token keeps its own literal.
 */
val IcaRedDark: Color = Color(0xFF9B0600)

val greySquare = Color(0xFFF6F6F6)

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)


/*
 * ICA Generic
 */
val icaBrownDark = Color(0xFF593D32)
/**
 * Same value as BlueLight, written out again rather than aliased.
 */
val icaBlueLight = Color(0xFF6FB4E0)
/**
 * icaRed, BrandIca, RedMid and the Error foreground and focus tokens all carry this value as
 * separate literals.
 */
val icaRed = Color(0xFFE3000B)
val icaWhite = Color(0xffffffff)
/**
 * A direct alias works here because IcaBrownLightest is declared above. Moving this line before it
 * would read that field before it is assigned, since file-level vals initialize in textual order.
 */
val icaPrimaryBackground = IcaBrownLightest
val icaGreyLight = Color(0xFFBDBBB9)
val icaGreySpecialDark: Color = Color(0xFF626262)
val icaSecondaryTextCtaLink: Color = Color(0xFFCF2E05)
val IcaRedSpecial: Color = Color(0xFFFCECE7)
/**
 * Same RGB as icaPink, with alpha byte 0x29, that is 41/255 or about 16% opacity. The literal fits
 * in an Int, so Compose's Int overload is chosen, which reads the same ARGB layout as the Long
 * one.
 */
val pinkDropShadow: Color = Color(0x29F088B6)
val icaPink: Color = Color(0xFFF088B6)
val devSettingsLight1: Color = Color(0xFFA0C800)
val devSettingsDark2: Color = Color(0xFF790667)

/**
 * DarkColorTopnavTabHover refers to this val, so it must stay declared above that line.
 */
val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)

/*
 * ICA Brands
 ****/
val BrandIca = Color(0xFFE3000B)
val BrandStammis = Color(0xFFF8C9DF)
val BrandIcaSupermarket = Color(0xFFF9B232)
val BrandApotekHjartat = Color(0xFF00CD4F)

/* 
 * YELLOW 
 ****/
val YellowDark = Color(0xFFFDC300)
val YellowMid = Color(0xFFFFE600)
val YellowLight = Color(0xFFFFF373)
val YellowSpecial = Color(0xFFFDF4BE)
val YellowLightest = Color(0xFFFFFCEB)

/* 
 * ORANGE 
 ****/
val OrangeDark = Color(0xFFE84C05)
val OrangeMid = Color(0xFFF39100)
val OrangeLight = Color(0xFFECB45E)
val OrangeSpecial = Color(0xFFFDECD4)
val OrangeLightest = Color(0xFFF7F3F3)

/* 
 * RED 
 ****/
val RedDark = Color(0xFF9B0600)
val RedMid = Color(0xFFE3000B)
val RedLight = Color(0xFFE17366)
val RedLightSpecial = Color(0xFFF29792)
val RedSpecial = Color(0xFFFCECE7)

/* 
 * PINK
 ****/
val PinkDark = Color(0xFFA22357)
val PinkMid = Color(0xFFE60064)
val PinkLight = Color(0xFFF088B6)
val PinkSpecial = Color(0xFFFFE7F2)
val PinkLightest = Color(0xFFF6FAFA)

/*
 * PURPLE
 ****/
val PurpleDark = Color(0xFF652082)
val PurpleMid = Color(0xFF964D92)
val PurpleLight = Color(0xFFBB9EC7)
val PurpleSpecial = Color(0xFFF1E4F7)
val PurpleLightest = Color(0xFFF4F2F9)

/*
 * BLUE
 ****/
val BlueDark = Color(0xFF10408B)
val BlueMid = Color(0xFF0068A8)
val BlueLight = Color(0xFF6FB4E0)
val BlueSpecial = Color(0xFFC8E5F7)
val BlueLightest = Color(0xFFF4F8FC)

/* 
* GREEN
*****/
val GreenDark = Color(0xFF2F6147)
val GreenMid = Color(0xFF009738)
val GreenLight = Color(0xFF7DB66D)
val GreenSpecial = Color(0xFFE4EFC6)
val GreenLightest = Color(0xFFF5FAF4)

/* 
 * GREEN/LIME
 *****/
@ColorName
val GreenLimeDark = Color(0xFF506C37)
/**
 * The ColorName annotation above marks only GreenLimeDark; this val and GreenLimeLight carry none.
 */
val GreenLimeMid = Color(0xFF94C11A)
val GreenLimeLight = Color(0xFFBACD81)

/*
 * TURQUOISE
 *****/
val TurquoiseDark = Color(0xFF176473)
val TurquoiseMid = Color(0xFF00ACA8)
val TurquoiseLight = Color(0xFF9BCBCD)
val TurquoiseSpecial = Color(0xFFD4ECE8)

/* 
 * BROWN
 *****/
val BrownDark = Color(0xFF593D32)
val BrownMid = Color(0xFF855737)
val BrownLight = Color(0xFFCAAA93)
val BrownSpecial = Color(0xFFF2E3D8)
val BrownLightest = Color(0xFFF9F5F5)

/* 
 * GREY
 *****/
val GreyDark = Color(0xFF3A3A3A)
/**
 * Repeats the literal of icaGreySpecialDark; the explicit Color type adds nothing over inference.
 */
val GreyDarkSpecial: Color = Color(0xFF626262)
val GreyMid = Color(0xFF868686)
val GreyLight = Color(0xFFBDBBB9)
val GreySpecial = Color(0xFFEDEDED)
/**
 * Kotlin hex digits are case-insensitive, so this lowercase literal equals the 0xFFF6F6F6 used by
 * greySquare.
 */
val GreyLightest = Color(0xfff6f6f6)



/** MISC */

val Transparent = Color(0x00000000)

/** Light scheme colors */
val LightColorActionDefault = Color(0xFFDB360D)
/**
 * Each state (Default, Hover, Selected, FocusRing, Disabled) is a separate val; nothing in this
 * file chooses between them.
 */
val LightColorActionHover = Color(0xFFCF2E05)
val LightColorActionSelected = Color(0xFF9B0600)
val LightColorActionDisabled = Color(0xFF868686)
val LightColorBorderPrimary = Color(0xFFEDEDED)
val LightColorBorderSubtle = Color(0xfff6f6f6)
val LightColorBorderStrong = Color(0xFF868686)
val LightColorBorderInfo = Color(0xFFF1E4F7)
val LightColorBorderSuccess = Color(0xFFE4EFC6)
val LightColorBorderWarning = Color(0xFFFDF4BE)
val LightColorBorderError = Color(0xFFF29792)
val LightColorBorderFormControlDefault = Color(0xFF868686)
/**
 * Primary button foregrounds are white in every state except Disabled, which pairs the mid grey
 * foreground with the EDEDED background.
 */
val LightColorButtonPrimaryBackgroundDefault = Color(0xFFDB360D)
val LightColorButtonPrimaryBackgroundHover = Color(0xFFCF2E05)
val LightColorButtonPrimaryBackgroundSelected = Color(0xFF9B0600)
val LightColorButtonPrimaryBackgroundFocusRing = Color(0xFFCF2E05)
val LightColorButtonPrimaryBackgroundDisabled = Color(0xFFEDEDED)
val LightColorButtonPrimaryForegroundDefault = Color(0xFFFFFFFF)
val LightColorButtonPrimaryForegroundHover = Color(0xFFFFFFFF)
val LightColorButtonPrimaryForegroundSelected = Color(0xFFFFFFFF)
val LightColorButtonPrimaryForegroundFocusRing = Color(0xFFFFFFFF)
val LightColorButtonPrimaryForegroundDisabled = Color(0xFF868686)
val LightColorButtonSecondaryBackgroundDefault = Color(0xFFFCECE7)
val LightColorButtonSecondaryBackgroundHover = Color(0xFFFADDD5)
val LightColorButtonSecondaryBackgroundSelected = Color(0xFF9B0600)
val LightColorButtonSecondaryBackgroundFocusRing = Color(0xFFFADDD5)
val LightColorButtonSecondaryBackgroundDisabled = Color(0xFFEDEDED)
val LightColorButtonSecondaryForegroundDefault = Color(0xFFDB360D)
val LightColorButtonSecondaryForegroundHover = Color(0xFFCF2E05)
val LightColorButtonSecondaryForegroundSelected = Color(0xFFFFFFFF)
val LightColorButtonSecondaryForegroundFocusRing = Color(0xFFCF2E05)
val LightColorButtonSecondaryForegroundDisabled = Color(0xFF868686)
val LightColorButtonTertiaryBackgroundDefault = Color(0xFFFFFFFF)
val LightColorButtonTertiaryBackgroundHover = Color(0xFFFADDD5)
val LightColorButtonTertiaryBackgroundSelected = Color(0xFF9B0600)
val LightColorButtonTertiaryBackgroundFocusRing = Color(0xFFFADDD5)
val LightColorButtonTertiaryBackgroundDisabled = Color(0xFFEDEDED)
val LightColorButtonTertiaryForegroundDefault = Color(0xFFDB360D)
val LightColorButtonTertiaryForegroundHover = Color(0xFFCF2E05)
val LightColorButtonTertiaryForegroundSelected = Color(0xFFFFFFFF)
val LightColorButtonTertiaryForegroundFocusRing = Color(0xFFCF2E05)
val LightColorButtonTertiaryForegroundDisabled = Color(0xFF868686)
val LightColorFormControlBorder = Color(0xFF868686)
val LightColorFormControlBackground = Color(0xffffffff)
val LightColorForegroundPrimary = Color(0xFF3A3A3A)
val LightColorForegroundSubtle = Color(0xFF868686)
val LightColorForegroundStrong = Color(0xFF000000)
val LightColorForegroundInfo = Color(0xFF652082)
val LightColorForegroundSuccess = Color(0xFF2F6147)
val LightColorForegroundError = Color(0xFFE3000B)
val LightColorForegroundWarning = Color(0xFFE84C05)
/**
 * Form-control focus comes in External and Internal pairs. In the light set, the standard and
 * error pairs share one external value and differ only in the internal one.
 */
val LightColorFocusFormControlStandardExternal = Color(0xFFF29792)
val LightColorFocusFormControlStandardInternal = Color(0xFF9B0600)
val LightColorFocusFormControlErrorExternal = Color(0xFFF29792)
val LightColorFocusFormControlErrorInternal = Color(0xFFE3000B)
val LightColorFocusStandard = Color(0xFF9B0600)
val LightColorFocusError = Color(0xFFE3000B)
val LightColorPageBackground = Color(0xFFF9F5F5)
val LightColorPageForeground = Color(0xFF593D32)
val LightColorSurfacePrimary = Color(0xffffffff)
val LightColorSurfaceInfo = Color(0xFFF4F2F9)
val LightColorSurfaceSuccess = Color(0xFFF5FAF4)
val LightColorSurfaceWarning = Color(0xFFFFFCEB)
val LightColorSurfaceError = Color(0xFFFCECE7)
val LightColorTopnavBackground = Color(0xffffffff)
val LightColorTopnavTabHover = Color(0xFF000000)
val LightColorTopnavTabDefault = Color(0xFF3A3A3A)
val LightColorTopnavTabSelected = Color(0xFF9B0600)

/** Dark scheme colours */
val DarkColorActionDefault = Color(0xFFDB360D)
/**
 * The dark set matches the light set value for value, with these exceptions: the Secondary and
 * Tertiary button background Default, Hover and FocusRing tokens, every Focus token, the page
 * background and foreground, and the primary surface. An edit made only to a light token therefore
 * leaves its dark twin on the old value.
 */
val DarkColorActionHover = Color(0xFFCF2E05)
val DarkColorActionSelected = Color(0xFF9B0600)
val DarkColorActionDisabled = Color(0xFF868686)
val DarkColorBorderPrimary = Color(0xFFEDEDED)
val DarkColorBorderSubtle = Color(0xfff6f6f6)
val DarkColorBorderStrong = Color(0xFF868686)
val DarkColorBorderInfo = Color(0xFFF1E4F7)
val DarkColorBorderSuccess = Color(0xFFE4EFC6)
val DarkColorBorderWarning = Color(0xFFFDF4BE)
val DarkColorBorderError = Color(0xFFF29792)
val DarkColorBorderFormControlDefault = Color(0xFF868686)
val DarkColorButtonPrimaryBackgroundDefault = Color(0xFFDB360D)
val DarkColorButtonPrimaryBackgroundHover = Color(0xFFCF2E05)
val DarkColorButtonPrimaryBackgroundSelected = Color(0xFF9B0600)
val DarkColorButtonPrimaryBackgroundFocusRing = Color(0xFFCF2E05)
val DarkColorButtonPrimaryBackgroundDisabled = Color(0xFFEDEDED)
val DarkColorButtonPrimaryForegroundDefault = Color(0xFFFFFFFF)
val DarkColorButtonPrimaryForegroundHover = Color(0xFFFFFFFF)
val DarkColorButtonPrimaryForegroundSelected = Color(0xFFFFFFFF)
val DarkColorButtonPrimaryForegroundFocusRing = Color(0xFFFFFFFF)
val DarkColorButtonPrimaryForegroundDisabled = Color(0xFF868686)
/**
 * Only Default, Hover and FocusRing change here; Selected and Disabled, like every secondary
 * foreground token, keep the light-scheme values.
 */
val DarkColorButtonSecondaryBackgroundDefault = Color(0xFF66110D)
val DarkColorButtonSecondaryBackgroundHover = Color(0xFF560E0B)
val DarkColorButtonSecondaryBackgroundSelected = Color(0xFF9B0600)
val DarkColorButtonSecondaryBackgroundFocusRing = Color(0xFF560E0B)
val DarkColorButtonSecondaryBackgroundDisabled = Color(0xFFEDEDED)
val DarkColorButtonSecondaryForegroundDefault = Color(0xFFDB360D)
val DarkColorButtonSecondaryForegroundHover = Color(0xFFCF2E05)
val DarkColorButtonSecondaryForegroundSelected = Color(0xFFFFFFFF)
val DarkColorButtonSecondaryForegroundFocusRing = Color(0xFFCF2E05)
val DarkColorButtonSecondaryForegroundDisabled = Color(0xFF868686)
val DarkColorButtonTertiaryBackgroundDefault = Color(0xFFF9F5F5)
val DarkColorButtonTertiaryBackgroundHover = Color(0xFF560E0B)
val DarkColorButtonTertiaryBackgroundSelected = Color(0xFF9B0600)
val DarkColorButtonTertiaryBackgroundFocusRing = Color(0xFF560E0B)
val DarkColorButtonTertiaryBackgroundDisabled = Color(0xFFEDEDED)
val DarkColorButtonTertiaryForegroundDefault = Color(0xFFDB360D)
val DarkColorButtonTertiaryForegroundHover = Color(0xFFCF2E05)
val DarkColorButtonTertiaryForegroundSelected = Color(0xFFFFFFFF)
val DarkColorButtonTertiaryForegroundFocusRing = Color(0xFFCF2E05)
val DarkColorButtonTertiaryForegroundDisabled = Color(0xFF868686)
val DarkColorFormControlBorder = Color(0xFF868686)
val DarkColorFormControlBackground = Color(0xffffffff)
val DarkColorForegroundPrimary = Color(0xFF3A3A3A)
val DarkColorForegroundSubtle = Color(0xFF868686)
val DarkColorForegroundStrong = Color(0xFF000000)
val DarkColorForegroundInfo = Color(0xFF652082)
val DarkColorForegroundSuccess = Color(0xFF2F6147)
val DarkColorForegroundError = Color(0xFFE3000B)
val DarkColorForegroundWarning = Color(0xFFE84C05)
/**
 * Every dark focus token, standard and error alike, is opaque white, so the two variants cannot be
 * told apart by value.
 */
val DarkColorFocusFormControlStandardExternal = Color(0xffffffff)
val DarkColorFocusFormControlStandardInternal = Color(0xffffffff)
val DarkColorFocusFormControlErrorExternal = Color(0xffffffff)
val DarkColorFocusFormControlErrorInternal = Color(0xffffffff)
val DarkColorFocusStandard = Color(0xffffffff)
val DarkColorFocusError = Color(0xffffffff)
/**
 * Page background, page foreground and SurfacePrimary are the only page and surface tokens with
 * dark-specific values; the Info, Success, Warning and Error surfaces repeat the light ones.
 */
val DarkColorPageBackground = Color(0xFF170B0B)
val DarkColorPageForeground = Color(0xfff6f6f6)
val DarkColorSurfacePrimary = Color(0xFF241212)
val DarkColorSurfaceInfo = Color(0xFFF4F2F9)
val DarkColorSurfaceSuccess = Color(0xFFF5FAF4)
val DarkColorSurfaceWarning = Color(0xFFFFFCEB)
val DarkColorSurfaceError = Color(0xFFFCECE7)
val DarkColorTopnavBackground = Color(0xffffffff)
/**
 * These three alias palette vals instead of using literals. They resolve to the same values as the
 * light Topnav tab tokens (Black 0xFF000000, GreyDark 0xFF3A3A3A, IcaRedDark 0xFF9B0600) but
 * follow any edit to those palette entries. Plain initializers work here only because each target
 * is declared earlier in the file.
 */
val DarkColorTopnavTabHover = Black
val DarkColorTopnavTabDefault = GreyDark
val DarkColorTopnavTabSelected = IcaRedDark
