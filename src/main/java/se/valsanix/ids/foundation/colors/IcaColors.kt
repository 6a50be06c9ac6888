/*
 * Declares the named color roles a theme must supply, grouped by prefix into shadows, borders,
 * links, buttons, input controls, surfaces, fills, input fields, backgrounds, foregrounds, on-fill
 * content, brand colors and a few constants. Only abstract Color properties appear, so the
 * interface fixes no values and each implementation decides every color. Most groups reuse one
 * suffix scheme of state (Default, Hover, Pressed, Selected, Disabled, Focus, Error) or emphasis
 * (Subtle, Strong), though not every group has every state.
 */
package se.valsanix.ids.foundation.colors

import androidx.compose.ui.graphics.Color

/**
 * Every member is abstract with no default getter, so adding one here stops each implementation
 * from compiling until it supplies that color; overrides match by name, so declaration order has
 * no effect.
 */
interface IcaColors {

    val shadowsSubtle: Color
    val shadowsStrong: Color
    val shadowsIntense: Color
    val shadowsMid: Color
    val shadowsFaint: Color

    /**
     * These borders carry no component prefix, unlike the button and input borders below.
     */
    val borderSubtle: Color
    val borderDivider: Color
    val borderStrong: Color
    val borderSelected: Color
    val borderFocus: Color

    /**
     * Two link tiers with the same four states each; links have no Selected state.
     */
    val linkPrimaryDefault: Color
    val linkPrimaryHover: Color
    val linkPrimaryPressed: Color
    val linkPrimaryDisabled: Color
    val linkSecondaryDefault: Color
    val linkSecondaryHover: Color
    val linkSecondaryPressed: Color
    val linkSecondaryDisabled: Color

    /**
     * The tertiary, primary, secondary and neutral tiers each declare the same twelve suffixes in
     * the same interleaved order: seven Fill states (Default, Hover, Pressed, Selected, Disabled,
     * SelectedHover, SelectedPressed) and five OnFill states, with no OnFill for SelectedHover or
     * SelectedPressed.
     */
    val buttonTertiaryFillDefault: Color
    val buttonTertiaryFillHover: Color
    val buttonTertiaryOnFillSelected: Color
    val buttonTertiaryFillPressed: Color
    val buttonTertiaryOnFillPressed: Color
    val buttonTertiaryFillSelected: Color
    val buttonTertiaryOnFillDisabled: Color
    val buttonTertiaryFillDisabled: Color
    val buttonTertiaryOnFillHover: Color
    val buttonTertiaryOnFillDefault: Color
    val buttonTertiaryFillSelectedHover: Color
    val buttonTertiaryFillSelectedPressed: Color

    val buttonPrimaryFillDefault: Color
    val buttonPrimaryFillHover: Color
    val buttonPrimaryOnFillSelected: Color
    val buttonPrimaryFillPressed: Color
    val buttonPrimaryOnFillPressed: Color
    val buttonPrimaryFillSelected: Color
    val buttonPrimaryOnFillDisabled: Color
    val buttonPrimaryFillDisabled: Color
    val buttonPrimaryOnFillHover: Color
    val buttonPrimaryOnFillDefault: Color
    val buttonPrimaryFillSelectedHover: Color
    val buttonPrimaryFillSelectedPressed: Color

    val buttonSecondaryFillDefault: Color
    val buttonSecondaryFillHover: Color
    val buttonSecondaryOnFillSelected: Color
    val buttonSecondaryFillPressed: Color
    val buttonSecondaryOnFillPressed: Color
    val buttonSecondaryFillSelected: Color
    val buttonSecondaryOnFillDisabled: Color
    val buttonSecondaryFillDisabled: Color
    val buttonSecondaryOnFillHover: Color
    val buttonSecondaryOnFillDefault: Color
    val buttonSecondaryFillSelectedHover: Color
    val buttonSecondaryFillSelectedPressed: Color

    /**
     * Neutral is the only button tier that also has border roles, declared next.
     */
    val buttonNeutralFillDefault: Color
    val buttonNeutralFillHover: Color
    val buttonNeutralOnFillSelected: Color
    val buttonNeutralFillPressed: Color
    val buttonNeutralOnFillPressed: Color
    val buttonNeutralFillSelected: Color
    val buttonNeutralOnFillDisabled: Color
    val buttonNeutralFillDisabled: Color
    val buttonNeutralOnFillHover: Color
    val buttonNeutralOnFillDefault: Color
    val buttonNeutralFillSelectedHover: Color
    val buttonNeutralFillSelectedPressed: Color

    /**
     * One neutral border per Fill state above, so a border can track the fill through all seven
     * states.
     */
    val buttonNeutralBorderDefault: Color
    val buttonNeutralBorderHover: Color
    val buttonNeutralBorderPressed: Color
    val buttonNeutralBorderDisabled: Color
    val buttonNeutralBorderSelected: Color
    val buttonNeutralBorderSelectedHover: Color
    val buttonNeutralBorderSelectedPressed: Color

    /**
     * Fill and Border each have six states (Default, Selected, Hover, SelectedHover, Disabled,
     * SelectedDisabled); there is no Pressed state, and OnFill lacks SelectedHover, leaving five.
     */
    val inputControlFillDefault: Color
    val inputControlBorderDefault: Color
    val inputControlOnFillDefault: Color
    val inputControlFillSelected: Color
    val inputControlBorderSelected: Color
    val inputControlOnFillSelected: Color
    val inputControlFillHover: Color
    val inputControlBorderHover: Color
    val inputControlOnFillHover: Color
    val inputControlBorderSelectedHover: Color
    val inputControlFillSelectedHover: Color
    val inputControlBorderDisabled: Color
    val inputControlOnFillDisabled: Color
    val inputControlBorderSelectedDisabled: Color
    val inputControlOnFillSelectedDisabled: Color
    val inputControlFillDisabled: Color
    val inputControlFillSelectedDisabled: Color
    /**
     * The strong on-fill set also has five states and no SelectedHover.
     */
    val inputControlOnFillStrongDefault: Color
    val inputControlOnFillStrongHover: Color
    val inputControlOnFillStrongDisabled: Color
    val inputControlOnFillStrongSelected: Color
    val inputControlOnFillStrongSelectedDisabled: Color

    /**
     * Four interaction states, three elevated states without Disabled, two grouped emphases, eight
     * theme hues and one more default role.
     */
    val surfaceDefault: Color
    val surfaceHover: Color
    val surfaceSelected: Color
    val surfaceDisabled: Color
    val surfaceElevatedDefault: Color
    val surfaceElevatedHover: Color
    val surfaceElevatedSelected: Color
    val surfaceGroupedSubtle: Color
    val surfaceGroupedStrong: Color
    val surfaceThemeBlue: Color
    val surfaceThemeGreen: Color
    val surfaceThemeOrange: Color
    val surfaceThemePurple: Color
    val surfaceThemePink: Color
    val surfaceThemeRed: Color
    val surfaceThemeYellow: Color
    val surfaceThemeGrey: Color
    val surfaceStammisDefault: Color
    /**
     * Four statuses, each Subtle then Strong; unlike fills, there is no Notification status here.
     */
    val surfaceStatusPositiveSubtle: Color
    val surfaceStatusPositiveStrong: Color
    val surfaceStatusWarningSubtle: Color
    val surfaceStatusWarningStrong: Color
    val surfaceStatusNegativeSubtle: Color
    val surfaceStatusNegativeStrong: Color
    val surfaceStatusNeutralSubtle: Color
    val surfaceStatusNeutralStrong: Color

    /**
     * fillDisabled is the only state role among fills; the rest pair Subtle and Strong for the
     * eight surface hues.
     */
    val fillDisabled: Color
    val fillThemeBlueSubtle: Color
    val fillThemeBlueStrong: Color
    val fillThemeGreenSubtle: Color
    val fillThemeGreenStrong: Color
    val fillThemeOrangeSubtle: Color
    val fillThemeOrangeStrong: Color
    val fillThemePinkSubtle: Color
    val fillThemePinkStrong: Color
    val fillThemePurpleSubtle: Color
    val fillThemePurpleStrong: Color
    val fillThemeRedSubtle: Color
    val fillThemeRedStrong: Color
    val fillThemeYellowSubtle: Color
    val fillThemeYellowStrong: Color
    val fillThemeGreySubtle: Color
    val fillThemeGreyStrong: Color
    /**
     * Notification appears only among fills and on-fills, giving five statuses here.
     */
    val fillStatusPositiveSubtle: Color
    val fillStatusPositiveStrong: Color
    val fillStatusNotificationSubtle: Color
    val fillStatusNotificationStrong: Color
    val fillStatusWarningSubtle: Color
    val fillStatusWarningStrong: Color
    val fillStatusNeutralSubtle: Color
    val fillStatusNeutralStrong: Color
    val fillStatusNegativeSubtle: Color
    val fillStatusNegativeStrong: Color

    /**
     * Fill and Border share five states: Default, Hover, Focus, Error, Disabled; Focus and Error
     * are absent from input controls.
     */
    val inputFieldFillDefault: Color
    val inputFieldFillHover: Color
    val inputFieldFillFocus: Color
    val inputFieldFillError: Color
    val inputFieldFillDisabled: Color
    val inputFieldBorderDefault: Color
    val inputFieldBorderHover: Color
    val inputFieldBorderFocus: Color
    val inputFieldBorderError: Color
    val inputFieldBorderDisabled: Color

    val backgroundDefault: Color
    val backgroundStammisDefault: Color
    val backgroundStammisOnDefault: Color
    val backgroundOverlay: Color

    val systemForeground: Color
    val systemForegroundInverted: Color

    /**
     * Four general roles, then seven theme hues; grey follows the status roles.
     */
    val foregroundPrimary: Color
    val foregroundSecondary: Color
    val foregroundDisabled: Color
    val foregroundNegative: Color
    val foregroundThemeBlue: Color
    val foregroundThemeGreen: Color
    val foregroundThemeOrange: Color
    val foregroundThemeYellow: Color
    val foregroundThemeRed: Color
    val foregroundThemePurple: Color
    val foregroundThemePink: Color
    /**
     * Status foregrounds list Strong before Subtle, for four statuses without Notification.
     */
    val foregroundStatusNeutralStrong: Color
    val foregroundStatusNeutralSubtle: Color
    val foregroundStatusPositiveStrong: Color
    val foregroundStatusPositiveSubtle: Color
    val foregroundStatusWarningStrong: Color
    val foregroundStatusWarningSubtle: Color
    val foregroundStatusNegativeStrong: Color
    val foregroundStatusNegativeSubtle: Color
    val foregroundThemeGrey: Color
    val foregroundSpecialClimate: Color

    /**
     * Mirrors every fill member except fillDisabled, suffix for suffix, twenty-six in all, listing
     * Strong before Subtle.
     */
    val onFillThemeBlueStrong: Color
    val onFillThemeBlueSubtle: Color
    val onFillThemeGreenStrong: Color
    val onFillThemeGreenSubtle: Color
    val onFillThemeOrangeStrong: Color
    val onFillThemeOrangeSubtle: Color
    val onFillThemePinkStrong: Color
    val onFillThemePinkSubtle: Color
    val onFillThemePurpleStrong: Color
    val onFillThemePurpleSubtle: Color
    val onFillThemeRedStrong: Color
    val onFillThemeRedSubtle: Color
    val onFillThemeYellowStrong: Color
    val onFillThemeYellowSubtle: Color
    val onFillThemeGreyStrong: Color
    val onFillThemeGreySubtle: Color
    val onFillStatusPositiveStrong: Color
    val onFillStatusPositiveSubtle: Color
    val onFillStatusNotificationStrong: Color
    val onFillStatusNotificationSubtle: Color
    val onFillStatusWarningStrong: Color
    val onFillStatusWarningSubtle: Color
    val onFillStatusNeutralStrong: Color
    val onFillStatusNeutralSubtle: Color
    val onFillStatusNegativeStrong: Color
    val onFillStatusNegativeSubtle: Color

    /**
     * Fill and OnFill pairs: five prefixes each have an Offer and a Klipp pair, four more have one
     * pair each.
     */
    val brandICAGenericOfferFill: Color
    val brandICAGenericOfferOnFill: Color
    val brandICAGenericKlippFill: Color
    val brandICAGenericKlippOnFill: Color
    val brandICAKvantumOfferFill: Color
    val brandICAKvantumOfferOnFill: Color
    val brandICAKvantumKlippFill: Color
    val brandICAKvantumKlippOnFill: Color
    val brandICAMaxiOfferFill: Color
    val brandICAMaxiOfferOnFill: Color
    val brandICAMaxiKlippFill: Color
    val brandICAMaxiKlippOnFill: Color
    val brandICANaraOfferFill: Color
    val brandICANaraOfferOnFill: Color
    val brandICANaraKlippFill: Color
    val brandICANaraKlippOnFill: Color
    val brandICASupermarketOfferFill: Color
    val brandICASupermarketOfferOnFill: Color
    val brandICASupermarketKlippFill: Color
    val brandICASupermarketKlippOnFill: Color
    val brandICAForsakringarFill: Color
    val brandICAForsakringarOnFill: Color
    val brandGastonFill: Color
    val brandGastonOnFill: Color
    val brandApoteketHjartatFill: Color
    val brandApoteketHjartatOnFill: Color
    val brandICABankenFill: Color
    val brandICABankenOnFill: Color
    /**
     * The last three brand members have no OnFill partner.
     */
    val brandICAStammisRed: Color
    val brandICAStammisPink: Color
    val brandICAMaxiPriceForeground: Color

    /**
     * Roles named constant are still abstract, so each implementation supplies their values.
     */
    val constantWhite: Color
    val constantBlack: Color

    val accent: Color
    val transparent: Color
}
