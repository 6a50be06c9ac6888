/*
 * Supplies one complete implementation of the IcaColors interface as a singleton, binding every
 * semantic token (brand, status, theme, action, border, surface, shadow, button, input and system
 * colors) to a named entry of the FoundationColors palette. No color is computed here. Each
 * property is a direct reference, initialized when the object is first accessed, so changing an
 * entry in FoundationColors changes every token that points at it. Every property is an override,
 * so a new token must first be declared in IcaColors and then assigned here.
 */
package se.valsanix.ids.foundation.colors

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object there is exactly one instance. Its properties are plain vals with no custom
 * getters, so callers get the same Color on every read and nothing here can be reassigned at
 * runtime.
 */
object IcaColorsLightTokens : IcaColors {

    // Brand Colors
    override val brandICAGenericKlippFill: Color = FoundationColors.Red325
    /**
     * The klipp and offer pairs mirror each other. The klipp token puts Yellow175 on a Red325
     * fill, while the offer token puts Red325 on a Yellow175 fill.
     */
    override val brandICAGenericKlippOnFill: Color = FoundationColors.Yellow175
    override val brandICAGenericOfferFill: Color = FoundationColors.Yellow175
    override val brandICAGenericOfferOnFill: Color = FoundationColors.Red325
    /**
     * Pink25 is shared with brandICABankenFill and backgroundStammisOnDefault, and Red325 with the
     * generic klipp fill and accent, so those tokens all move together if either palette entry
     * changes.
     */
    override val brandICAStammisPink: Color = FoundationColors.Pink25
    override val brandICAStammisRed: Color = FoundationColors.Red325

    // Brand Colors - Apotek Hjärtat
    override val brandApoteketHjartatFill: Color = FoundationColors.ApotekHjartatGreenG0
    override val brandApoteketHjartatOnFill: Color = FoundationColors.ApotekHjartatGreenG5

    // Brand Colors - ICA Banken
    override val brandICABankenFill: Color = FoundationColors.Pink25
    override val brandICABankenOnFill: Color = FoundationColors.Pink300

    // Brand Colors - Gaston
    override val brandGastonFill: Color = FoundationColors.GastonBlueLight
    override val brandGastonOnFill: Color = FoundationColors.GastonBlueDark

    // Brand Colors - ICA Försäkringar
    override val brandICAForsakringarFill: Color = FoundationColors.Purple25
    override val brandICAForsakringarOnFill: Color = FoundationColors.Purple300

    /**
     * Kvantum repeats the generic klipp/offer assignment exactly, as Supermarket does below; Maxi
     * and Nara do not.
     */
    override val brandICAKvantumKlippFill: Color = FoundationColors.Red325
    override val brandICAKvantumKlippOnFill: Color = FoundationColors.Yellow175
    override val brandICAKvantumOfferFill: Color = FoundationColors.Yellow175
    override val brandICAKvantumOfferOnFill: Color = FoundationColors.Red325

    /**
     * Unlike the generic, Kvantum and Supermarket sets, Maxi also uses a Yellow175 fill with
     * Red325 for klipp. Its klipp and offer tokens therefore resolve to the same pair.
     */
    override val brandICAMaxiKlippFill: Color = FoundationColors.Yellow175
    override val brandICAMaxiKlippOnFill: Color = FoundationColors.Red325
    override val brandICAMaxiOfferFill: Color = FoundationColors.Yellow175
    override val brandICAMaxiOfferOnFill: Color = FoundationColors.Red325
    /**
     * Only Maxi defines a price foreground token. It matches the Red325 used for Maxi's onFill
     * tokens.
     */
    override val brandICAMaxiPriceForeground: Color = FoundationColors.Red325

    /**
     * Nara follows the Maxi pattern: klipp and offer both resolve to Red325 on Yellow175.
     */
    override val brandICANaraKlippFill: Color = FoundationColors.Yellow175
    override val brandICANaraKlippOnFill: Color = FoundationColors.Red325
    override val brandICANaraOfferFill: Color = FoundationColors.Yellow175
    override val brandICANaraOfferOnFill: Color = FoundationColors.Red325

    override val brandICASupermarketKlippFill: Color = FoundationColors.Red325
    override val brandICASupermarketKlippOnFill: Color = FoundationColors.Yellow175
    override val brandICASupermarketOfferFill: Color = FoundationColors.Yellow175
    override val brandICASupermarketOfferOnFill: Color = FoundationColors.Red325

    // Constants
    override val constantBlack: Color = FoundationColors.Black
    /**
     * Constants point at the plain palette black and white regardless of role. systemForeground
     * and systemForegroundInverted at the end reference the same two entries.
     */
    override val constantWhite: Color = FoundationColors.White

    // Text & Icon Colors
    override val foregroundDisabled: Color = FoundationColors.Grey200
    /**
     * Grey200 for disabled foreground is reused by both disabled link tokens and by several
     * disabled onFill and border tokens, so changing it affects disabled content across most
     * components.
     */
    override val foregroundNegative: Color = FoundationColors.Red400
    override val foregroundPrimary: Color = FoundationColors.Grey500
    override val foregroundSecondary: Color = FoundationColors.Grey250
    override val foregroundSpecialClimate: Color = FoundationColors.Green250

    // Fill Colors
    override val fillDisabled: Color = FoundationColors.Grey100

    // Status Colors - Negative
    override val foregroundStatusNegativeSubtle: Color = FoundationColors.Red325
    /**
     * Within this family Subtle and Strong swap entries. The subtle foreground Red325 is also the
     * strong surface and strong fill, and the strong foreground Red0 is the subtle surface.
     */
    override val foregroundStatusNegativeStrong: Color = FoundationColors.Red0
    override val surfaceStatusNegativeSubtle: Color = FoundationColors.Red0
    override val surfaceStatusNegativeStrong: Color = FoundationColors.Red325
    override val fillStatusNegativeSubtle: Color = FoundationColors.Red25
    override val fillStatusNegativeStrong: Color = FoundationColors.Red325

    // Status Colors - Neutral
    override val foregroundStatusNeutralSubtle: Color = FoundationColors.Grey500
    /**
     * Neutral follows that swap only in part. The strong foreground Grey25 is not the subtle
     * surface Grey0, and the strong surface and fill are both Grey600.
     */
    override val foregroundStatusNeutralStrong: Color = FoundationColors.Grey25
    override val surfaceStatusNeutralSubtle: Color = FoundationColors.Grey0
    override val surfaceStatusNeutralStrong: Color = FoundationColors.Grey600
    override val fillStatusNeutralSubtle: Color = FoundationColors.Grey50
    override val fillStatusNeutralStrong: Color = FoundationColors.Grey600

    // Status Colors - Positive
    override val foregroundStatusPositiveSubtle: Color = FoundationColors.Green300
    /**
     * The strong surface and fill use Green250 while the subtle foreground uses Green300, so
     * subtle and strong are not exact swaps in this family.
     */
    override val foregroundStatusPositiveStrong: Color = FoundationColors.Green0
    override val surfaceStatusPositiveSubtle: Color = FoundationColors.Green0
    override val surfaceStatusPositiveStrong: Color = FoundationColors.Green250
    override val fillStatusPositiveSubtle: Color = FoundationColors.Green25
    override val fillStatusPositiveStrong: Color = FoundationColors.Green250

    // Status Colors - Warning
    override val foregroundStatusWarningSubtle: Color = FoundationColors.Yellow500
    /**
     * Warning keeps two separate foregrounds, Yellow500 for subtle and Yellow700 for strong, with
     * the strong surface and fill both Yellow300.
     */
    override val foregroundStatusWarningStrong: Color = FoundationColors.Yellow700
    override val surfaceStatusWarningSubtle: Color = FoundationColors.Yellow0
    override val surfaceStatusWarningStrong: Color = FoundationColors.Yellow300
    override val fillStatusWarningSubtle: Color = FoundationColors.Yellow50
    override val fillStatusWarningStrong: Color = FoundationColors.Yellow300

    // Status Colors - Notification
    override val fillStatusNotificationSubtle: Color = FoundationColors.Red25
    /**
     * Notification has only fill tokens in this section. The content drawn on them comes from the
     * onFillStatusNotification tokens in the on-fill block.
     */
    override val fillStatusNotificationStrong: Color = FoundationColors.Red500

    // On-Fill Colors - Status
    override val onFillStatusNegativeStrong: Color = FoundationColors.Red0
    /**
     * Each onFill status token is meant to be drawn on the fillStatus token of the same name. Most
     * equal the matching foregroundStatus token; for example, onFillStatusNegativeSubtle Red325
     * sits on fillStatusNegativeSubtle Red25.
     */
    override val onFillStatusNegativeSubtle: Color = FoundationColors.Red325
    override val onFillStatusNeutralStrong: Color = FoundationColors.Grey25
    override val onFillStatusNeutralSubtle: Color = FoundationColors.Grey500
    override val onFillStatusNotificationStrong: Color = FoundationColors.Red0
    override val onFillStatusNotificationSubtle: Color = FoundationColors.Red500
    /**
     * Positive strong breaks that rule: onFillStatusPositiveStrong is Green25 while
     * foregroundStatusPositiveStrong is Green0, so the two tokens cannot be collapsed into one.
     */
    override val onFillStatusPositiveStrong: Color = FoundationColors.Green25
    override val onFillStatusPositiveSubtle: Color = FoundationColors.Green300
    override val onFillStatusWarningStrong: Color = FoundationColors.Yellow700
    override val onFillStatusWarningSubtle: Color = FoundationColors.Yellow500

    // Theme Colors - Blue
    override val foregroundThemeBlue: Color = FoundationColors.Blue300
    /**
     * Each theme hue has one foreground, one surface and a subtle/strong fill pair. For Blue,
     * Orange, Pink, Purple and Red the strong fill equals the foreground, as Blue300 does here.
     */
    override val surfaceThemeBlue: Color = FoundationColors.Blue0
    override val fillThemeBlueSubtle: Color = FoundationColors.Blue25
    override val fillThemeBlueStrong: Color = FoundationColors.Blue300

    // Theme Colors - Green
    override val foregroundThemeGreen: Color = FoundationColors.Green300
    /**
     * Green, Grey and Yellow break that equality. Green's strong fill is Green250 against a
     * Green300 foreground.
     */
    override val surfaceThemeGreen: Color = FoundationColors.Green0
    override val fillThemeGreenSubtle: Color = FoundationColors.Green25
    override val fillThemeGreenStrong: Color = FoundationColors.Green250

    // Theme Colors - Grey
    override val foregroundThemeGrey: Color = FoundationColors.Grey500
    /**
     * Grey's strong fill is Grey600 while its foreground is Grey500, matching the neutral status
     * split above.
     */
    override val surfaceThemeGrey: Color = FoundationColors.Grey0
    override val fillThemeGreySubtle: Color = FoundationColors.Grey50
    override val fillThemeGreyStrong: Color = FoundationColors.Grey600

    // Theme Colors - Orange
    override val foregroundThemeOrange: Color = FoundationColors.Orange500
    override val surfaceThemeOrange: Color = FoundationColors.Orange0
    override val fillThemeOrangeSubtle: Color = FoundationColors.Orange50
    override val fillThemeOrangeStrong: Color = FoundationColors.Orange500

    // Theme Colors - Pink
    override val foregroundThemePink: Color = FoundationColors.Pink300
    override val surfaceThemePink: Color = FoundationColors.Pink0
    override val fillThemePinkSubtle: Color = FoundationColors.Pink50
    override val fillThemePinkStrong: Color = FoundationColors.Pink300

    // Theme Colors - Purple
    override val foregroundThemePurple: Color = FoundationColors.Purple300
    override val surfaceThemePurple: Color = FoundationColors.Purple0
    override val fillThemePurpleSubtle: Color = FoundationColors.Purple25
    override val fillThemePurpleStrong: Color = FoundationColors.Purple300

    // Theme Colors - Red
    override val foregroundThemeRed: Color = FoundationColors.Red325
    override val surfaceThemeRed: Color = FoundationColors.Red0
    override val fillThemeRedSubtle: Color = FoundationColors.Red25
    override val fillThemeRedStrong: Color = FoundationColors.Red325

    // Theme Colors - Yellow
    override val foregroundThemeYellow: Color = FoundationColors.Yellow500
    /**
     * Yellow's strong fill, Yellow300, differs from its Yellow500 foreground, the same split used
     * by the warning status.
     */
    override val surfaceThemeYellow: Color = FoundationColors.Yellow0
    override val fillThemeYellowSubtle: Color = FoundationColors.Yellow50
    override val fillThemeYellowStrong: Color = FoundationColors.Yellow300

    // On-Fill Colors - Theme
    override val onFillThemeBlueStrong: Color = FoundationColors.Blue25
    /**
     * Theme onFill tokens follow a pattern. Strong reuses the hue's subtle fill entry and Subtle
     * reuses the hue's foreground; for example, Blue strong is Blue25 to match
     * fillThemeBlueSubtle, and Blue subtle is Blue300.
     */
    override val onFillThemeBlueSubtle: Color = FoundationColors.Blue300
    override val onFillThemeGreenStrong: Color = FoundationColors.Green25
    override val onFillThemeGreenSubtle: Color = FoundationColors.Green300
    override val onFillThemeGreyStrong: Color = FoundationColors.Grey50
    override val onFillThemeGreySubtle: Color = FoundationColors.Grey500
    override val onFillThemeOrangeStrong: Color = FoundationColors.Orange50
    override val onFillThemeOrangeSubtle: Color = FoundationColors.Orange500
    override val onFillThemePinkStrong: Color = FoundationColors.Pink50
    override val onFillThemePinkSubtle: Color = FoundationColors.Pink300
    override val onFillThemePurpleStrong: Color = FoundationColors.Purple25
    override val onFillThemePurpleSubtle: Color = FoundationColors.Purple300
    override val onFillThemeRedStrong: Color = FoundationColors.Red25
    override val onFillThemeRedSubtle: Color = FoundationColors.Red325
    /**
     * Yellow is the one exception to the Strong rule: onFillThemeYellowStrong uses Yellow600
     * rather than the subtle fill entry Yellow50.
     */
    override val onFillThemeYellowStrong: Color = FoundationColors.Yellow600
    override val onFillThemeYellowSubtle: Color = FoundationColors.Yellow500

    // Action Colors
    override val accent: Color = FoundationColors.Red325
    /**
     * Primary link states step through Red350, Red400 and Red500 for default, hover and pressed,
     * the same sequence as buttonPrimaryFill.
     */
    override val linkPrimaryDefault: Color = FoundationColors.Red350
    override val linkPrimaryHover: Color = FoundationColors.Red400
    override val linkPrimaryPressed: Color = FoundationColors.Red500
    override val linkPrimaryDisabled: Color = FoundationColors.Grey200
    override val linkSecondaryDefault: Color = FoundationColors.Grey500
    /**
     * Secondary link hover goes to Black and pressed to Grey600, so hover is not a midpoint
     * between the default and pressed entries.
     */
    override val linkSecondaryHover: Color = FoundationColors.Black
    override val linkSecondaryPressed: Color = FoundationColors.Grey600
    override val linkSecondaryDisabled: Color = FoundationColors.Grey200

    // Border Colors
    override val borderDivider: Color = FoundationColors.Grey50
    /**
     * Focus and selected borders both use Red500, so a component showing both states cannot tell
     * them apart by border color alone.
     */
    override val borderFocus: Color = FoundationColors.Red500
    override val borderSelected: Color = FoundationColors.Red500
    override val borderStrong: Color = FoundationColors.Grey200
    override val borderSubtle: Color = FoundationColors.Grey25

    // Surface Colors
    override val backgroundDefault: Color = FoundationColors.Brown0
    /**
     * backgroundDefault Brown0 is also surfaceGroupedSubtle, while default and elevated surfaces
     * are White. The default surface and the default background therefore use different entries.
     */
    override val backgroundOverlay: Color = FoundationColors.TransparentBlack60
    override val backgroundStammisDefault: Color = FoundationColors.Pink0
    override val backgroundStammisOnDefault: Color = FoundationColors.Pink25
    override val surfaceDefault: Color = FoundationColors.White
    override val surfaceDisabled: Color = FoundationColors.Grey25
    override val surfaceElevatedDefault: Color = FoundationColors.White
    override val surfaceElevatedHover: Color = FoundationColors.Grey0
    /**
     * Selected surfaces, elevated or not, use Red0. Hover surfaces use Grey0, the same entry as
     * surfaceStatusNeutralSubtle.
     */
    override val surfaceElevatedSelected: Color = FoundationColors.Red0
    override val surfaceGroupedStrong: Color = FoundationColors.Brown25
    override val surfaceGroupedSubtle: Color = FoundationColors.Brown0
    override val surfaceHover: Color = FoundationColors.Grey0
    override val surfaceSelected: Color = FoundationColors.Red0
    override val surfaceStammisDefault: Color = FoundationColors.Pink0

    // Shadow Colors
    override val shadowsFaint: Color = FoundationColors.TransparentBlack1
    /**
     * Declaration order and palette suffix order differ here. Subtle gets TransparentBlack2 and
     * Mid gets TransparentBlack3, so rank shadow tokens by the entries they reference, not by
     * where they appear.
     */
    override val shadowsMid: Color = FoundationColors.TransparentBlack3
    override val shadowsSubtle: Color = FoundationColors.TransparentBlack2
    override val shadowsStrong: Color = FoundationColors.TransparentBlack4
    override val shadowsIntense: Color = FoundationColors.TransparentBlack6

    // Button Colors - Primary
    override val buttonPrimaryFillDefault: Color = FoundationColors.Red350
    /**
     * All four button variants share one selected sequence: Red500, Red600 and Red700 for the
     * selected, selected hover and selected pressed fills.
     */
    override val buttonPrimaryFillDisabled: Color = FoundationColors.Grey100
    override val buttonPrimaryFillHover: Color = FoundationColors.Red400
    override val buttonPrimaryFillPressed: Color = FoundationColors.Red500
    override val buttonPrimaryFillSelected: Color = FoundationColors.Red500
    override val buttonPrimaryFillSelectedHover: Color = FoundationColors.Red600
    override val buttonPrimaryFillSelectedPressed: Color = FoundationColors.Red700
    /**
     * Primary onFill is White in every enabled state. Only disabled changes it, to Grey0 on a
     * Grey100 fill.
     */
    override val buttonPrimaryOnFillDefault: Color = FoundationColors.White
    override val buttonPrimaryOnFillDisabled: Color = FoundationColors.Grey0
    override val buttonPrimaryOnFillHover: Color = FoundationColors.White
    override val buttonPrimaryOnFillPressed: Color = FoundationColors.White
    override val buttonPrimaryOnFillSelected: Color = FoundationColors.White

    // Button Colors - Secondary
    override val buttonSecondaryFillDefault: Color = FoundationColors.Red25
    /**
     * Secondary fills step through Red25, Red50 and Red100 for default, hover and pressed. Its
     * onFill moves to Red600 when pressed.
     */
    override val buttonSecondaryFillDisabled: Color = FoundationColors.Grey25
    override val buttonSecondaryFillHover: Color = FoundationColors.Red50
    override val buttonSecondaryFillPressed: Color = FoundationColors.Red100
    override val buttonSecondaryFillSelected: Color = FoundationColors.Red500
    override val buttonSecondaryFillSelectedHover: Color = FoundationColors.Red600
    override val buttonSecondaryFillSelectedPressed: Color = FoundationColors.Red700
    override val buttonSecondaryOnFillDefault: Color = FoundationColors.Red350
    override val buttonSecondaryOnFillDisabled: Color = FoundationColors.Grey200
    override val buttonSecondaryOnFillHover: Color = FoundationColors.Red400
    override val buttonSecondaryOnFillPressed: Color = FoundationColors.Red600
    override val buttonSecondaryOnFillSelected: Color = FoundationColors.White

    // Button Colors - Tertiary
    override val buttonTertiaryFillDefault: Color = FoundationColors.White
    /**
     * Tertiary starts on White and uses secondary's default and hover fills as its own hover and
     * pressed fills, one step behind. Its pressed onFill is Red500 rather than secondary's Red600.
     */
    override val buttonTertiaryFillDisabled: Color = FoundationColors.Grey25
    override val buttonTertiaryFillHover: Color = FoundationColors.Red25
    override val buttonTertiaryFillPressed: Color = FoundationColors.Red50
    override val buttonTertiaryFillSelected: Color = FoundationColors.Red500
    override val buttonTertiaryFillSelectedHover: Color = FoundationColors.Red600
    override val buttonTertiaryFillSelectedPressed: Color = FoundationColors.Red700
    override val buttonTertiaryOnFillDefault: Color = FoundationColors.Red350
    override val buttonTertiaryOnFillDisabled: Color = FoundationColors.Grey200
    override val buttonTertiaryOnFillHover: Color = FoundationColors.Red400
    override val buttonTertiaryOnFillPressed: Color = FoundationColors.Red500
    override val buttonTertiaryOnFillSelected: Color = FoundationColors.White

    // Button Colors - Neutral
    override val buttonNeutralFillDefault: Color = FoundationColors.TransparentBlack0
    /**
     * Neutral default and disabled fills are TransparentBlack0, the same entry as transparent. The
     * button shows no fill of its own until hover or press applies TransparentBlack10 or
     * TransparentBlack20.
     */
    override val buttonNeutralFillDisabled: Color = FoundationColors.TransparentBlack0
    override val buttonNeutralFillHover: Color = FoundationColors.TransparentBlack10
    override val buttonNeutralFillPressed: Color = FoundationColors.TransparentBlack20
    override val buttonNeutralFillSelected: Color = FoundationColors.Red500
    override val buttonNeutralFillSelectedHover: Color = FoundationColors.Red600
    override val buttonNeutralFillSelectedPressed: Color = FoundationColors.Red700
    override val buttonNeutralOnFillDefault: Color = FoundationColors.Grey500
    override val buttonNeutralOnFillDisabled: Color = FoundationColors.Grey200
    override val buttonNeutralOnFillHover: Color = FoundationColors.Black
    override val buttonNeutralOnFillPressed: Color = FoundationColors.Black
    override val buttonNeutralOnFillSelected: Color = FoundationColors.White
    /**
     * Neutral borders copy the onFill colors for unselected states and the fill colors for
     * selected ones. As a result, a selected neutral button's border matches its fill.
     */
    override val buttonNeutralBorderDefault: Color = FoundationColors.Grey500
    override val buttonNeutralBorderDisabled: Color = FoundationColors.Grey200
    override val buttonNeutralBorderHover: Color = FoundationColors.Black
    override val buttonNeutralBorderPressed: Color = FoundationColors.Black
    override val buttonNeutralBorderSelected: Color = FoundationColors.Red500
    override val buttonNeutralBorderSelectedHover: Color = FoundationColors.Red600
    override val buttonNeutralBorderSelectedPressed: Color = FoundationColors.Red700

    // Input Control Colors
    override val inputControlFillDefault: Color = FoundationColors.White
    /**
     * While unselected, hover leaves the input control fill and border unchanged (White and
     * Grey300). Only selected hover changes them, to Red350, whereas the buttons move selected
     * hover to Red600.
     */
    override val inputControlFillDisabled: Color = FoundationColors.Grey25
    override val inputControlFillHover: Color = FoundationColors.White
    override val inputControlFillSelected: Color = FoundationColors.Red500
    override val inputControlFillSelectedHover: Color = FoundationColors.Red350
    override val inputControlFillSelectedDisabled: Color = FoundationColors.Grey100
    override val inputControlBorderDefault: Color = FoundationColors.Grey300
    override val inputControlBorderDisabled: Color = FoundationColors.Grey100
    override val inputControlBorderHover: Color = FoundationColors.Grey300
    override val inputControlBorderSelected: Color = FoundationColors.Red500
    override val inputControlBorderSelectedHover: Color = FoundationColors.Red350
    override val inputControlBorderSelectedDisabled: Color = FoundationColors.Grey100
    /**
     * There are two content sets. The plain onFill set uses Grey300 for unselected marks with no
     * hover change; the Strong set uses Grey500 and switches to Black on hover. Both turn White
     * when selected.
     */
    override val inputControlOnFillDefault: Color = FoundationColors.Grey300
    override val inputControlOnFillDisabled: Color = FoundationColors.Grey100
    override val inputControlOnFillHover: Color = FoundationColors.Grey300
    override val inputControlOnFillSelected: Color = FoundationColors.White
    override val inputControlOnFillSelectedDisabled: Color = FoundationColors.Grey25
    override val inputControlOnFillStrongDefault: Color = FoundationColors.Grey500
    override val inputControlOnFillStrongDisabled: Color = FoundationColors.Grey200
    override val inputControlOnFillStrongHover: Color = FoundationColors.Black
    override val inputControlOnFillStrongSelected: Color = FoundationColors.White
    override val inputControlOnFillStrongSelectedDisabled: Color = FoundationColors.Grey0

    // Input Field Colors
    override val inputFieldFillDefault: Color = FoundationColors.White
    /**
     * Focus keeps the field fill White and only switches the border from Grey300 to Grey500. Error
     * and disabled are the states that change both fill and border.
     */
    override val inputFieldFillDisabled: Color = FoundationColors.Grey25
    override val inputFieldFillError: Color = FoundationColors.Red25
    override val inputFieldFillHover: Color = FoundationColors.White
    override val inputFieldFillFocus: Color = FoundationColors.White
    override val inputFieldBorderDefault: Color = FoundationColors.Grey300
    override val inputFieldBorderDisabled: Color = FoundationColors.Grey100
    override val inputFieldBorderError: Color = FoundationColors.Red300
    override val inputFieldBorderHover: Color = FoundationColors.Grey300
    override val inputFieldBorderFocus: Color = FoundationColors.Grey500

    // System Colors
    override val systemForeground: Color = FoundationColors.Black
    /**
     * Inverted swaps the Black and White entries used by systemForeground, the same two entries
     * behind constantBlack and constantWhite.
     */
    override val systemForegroundInverted: Color = FoundationColors.White
    /**
     * transparent shares TransparentBlack0 with the neutral button default and disabled fills.
     */
    override val transparent: Color = FoundationColors.TransparentBlack0
}
