package se.valsanix.ids.foundation.colors

/**
 * Dark-palette implementation of IcaColors: each member overrides a token from that contract with
 * a fixed FoundationColors value. As an object it is a single shared instance, and a token added
 * to IcaColors will not compile until it is also assigned here.
 */
object IcaColorsDarkTokens : IcaColors {
    override val accent = FoundationColors.red200

    override val backgroundDefault = FoundationColors.grey900

    override val backgroundOverlay = FoundationColors.transparentBlack60

    /**
     * backgroundStammisOnDefault (pink600) is the same color as surfaceStammisDefault. Content
     * drawn on the Stammis background takes the Stammis surface color.
     */
    override val backgroundStammisDefault = FoundationColors.pink700

    override val backgroundStammisOnDefault = FoundationColors.pink600

    /**
     * Divider and Subtle borders are both brown600, so the two render identically in dark mode.
     */
    override val borderDivider = FoundationColors.brown600

    /**
     * Focus border red25 is the same color as the SelectedHover button tokens. Field focus instead
     * uses inputFieldBorderFocus, which is grey25.
     */
    override val borderFocus = FoundationColors.red25

    override val borderSelected = FoundationColors.red50

    override val borderStrong = FoundationColors.brown175

    override val borderSubtle = FoundationColors.brown600

    override val brandApoteketHjartatFill = FoundationColors.apotekHjartatGreenG0

    override val brandApoteketHjartatOnFill = FoundationColors.apotekHjartatGreenG5

    override val brandGastonFill = FoundationColors.gastonBlueLight

    override val brandGastonOnFill = FoundationColors.gastonBlueDark

    override val brandICABankenFill = FoundationColors.pink25

    override val brandICABankenOnFill = FoundationColors.pink300

    override val brandICAForsakringarFill = FoundationColors.purple25

    override val brandICAForsakringarOnFill = FoundationColors.purple300

    /**
     * Klipp and Offer tokens use the same two colors, swapped. Here Klipp is red325 on yellow175
     * text, and Offer is yellow175 with red325 on top. Kvantum, Supermarket and the generic ICA
     * brand repeat this exact pairing, so changing one brand's pair alone makes it stop matching
     * the others.
     */
    override val brandICAGenericKlippFill = FoundationColors.red325

    override val brandICAGenericKlippOnFill = FoundationColors.yellow175

    override val brandICAGenericOfferFill = FoundationColors.yellow175

    override val brandICAGenericOfferOnFill = FoundationColors.red325

    override val brandICAKvantumKlippFill = FoundationColors.red325

    override val brandICAKvantumKlippOnFill = FoundationColors.yellow175

    override val brandICAKvantumOfferFill = FoundationColors.yellow175

    override val brandICAKvantumOfferOnFill = FoundationColors.red325

    /**
     * Unlike Kvantum, Supermarket and generic, Maxi Klipp uses yellow175 fill with red325 on it,
     * the same as Maxi Offer. So Maxi's Klipp and Offer look identical in this palette. Nara
     * follows the same yellow-fill pattern.
     */
    override val brandICAMaxiKlippFill = FoundationColors.yellow175

    override val brandICAMaxiKlippOnFill = FoundationColors.red325

    override val brandICAMaxiOfferFill = FoundationColors.yellow175

    override val brandICAMaxiOfferOnFill = FoundationColors.red325

    /**
     * Same red200 as accent, foregroundNegative and fillThemeRedStrong.
     */
    override val brandICAMaxiPriceForeground = FoundationColors.red200

    override val brandICANaraKlippFill = FoundationColors.yellow175

    override val brandICANaraKlippOnFill = FoundationColors.red325

    override val brandICANaraOfferFill = FoundationColors.yellow175

    override val brandICANaraOfferOnFill = FoundationColors.red325

    override val brandICAStammisPink = FoundationColors.pink25

    override val brandICAStammisRed = FoundationColors.red325

    override val brandICASupermarketKlippFill = FoundationColors.red325

    override val brandICASupermarketKlippOnFill = FoundationColors.yellow175

    override val brandICASupermarketOfferFill = FoundationColors.yellow175

    override val brandICASupermarketOfferOnFill = FoundationColors.red325

    override val buttonNeutralBorderDefault = FoundationColors.grey25

    override val buttonNeutralBorderDisabled = FoundationColors.grey300

    override val buttonNeutralBorderHover = FoundationColors.white

    override val buttonNeutralBorderPressed = FoundationColors.white

    override val buttonNeutralBorderSelected = FoundationColors.red50

    override val buttonNeutralBorderSelectedHover = FoundationColors.red25

    override val buttonNeutralBorderSelectedPressed = FoundationColors.red0

    /**
     * Default and Disabled fills are both transparentWhite0, the same value as the transparent
     * token. A neutral button has no fill of its own, and only its border and OnFill colors mark
     * it as disabled.
     */
    override val buttonNeutralFillDefault = FoundationColors.transparentWhite0

    override val buttonNeutralFillDisabled = FoundationColors.transparentWhite0

    override val buttonNeutralFillHover = FoundationColors.transparentWhite10

    override val buttonNeutralFillPressed = FoundationColors.transparentWhite20

    override val buttonNeutralFillSelected = FoundationColors.red50

    override val buttonNeutralFillSelectedHover = FoundationColors.red25

    override val buttonNeutralFillSelectedPressed = FoundationColors.red0

    override val buttonNeutralOnFillDefault = FoundationColors.grey25

    override val buttonNeutralOnFillDisabled = FoundationColors.grey300

    override val buttonNeutralOnFillHover = FoundationColors.white

    override val buttonNeutralOnFillPressed = FoundationColors.white

    override val buttonNeutralOnFillSelected = FoundationColors.red500

    override val buttonPrimaryFillDefault = FoundationColors.red400

    override val buttonPrimaryFillDisabled = FoundationColors.grey300

    override val buttonPrimaryFillHover = FoundationColors.red350

    override val buttonPrimaryFillPressed = FoundationColors.red500

    /**
     * Selected, SelectedHover and SelectedPressed are red50, red25 and red0 for every button kind
     * (neutral, primary, secondary, tertiary), with red500 as OnFillSelected. A selected button
     * therefore looks the same whatever its kind, and these four rows must change together to keep
     * that true.
     */
    override val buttonPrimaryFillSelected = FoundationColors.red50

    override val buttonPrimaryFillSelectedHover = FoundationColors.red25

    override val buttonPrimaryFillSelectedPressed = FoundationColors.red0

    override val buttonPrimaryOnFillDefault = FoundationColors.white

    override val buttonPrimaryOnFillDisabled = FoundationColors.grey100

    override val buttonPrimaryOnFillHover = FoundationColors.white

    override val buttonPrimaryOnFillPressed = FoundationColors.white

    override val buttonPrimaryOnFillSelected = FoundationColors.red500

    override val buttonSecondaryFillDefault = FoundationColors.red600

    override val buttonSecondaryFillDisabled = FoundationColors.grey500

    override val buttonSecondaryFillHover = FoundationColors.red500

    override val buttonSecondaryFillPressed = FoundationColors.red700

    override val buttonSecondaryFillSelected = FoundationColors.red50

    override val buttonSecondaryFillSelectedHover = FoundationColors.red25

    override val buttonSecondaryFillSelectedPressed = FoundationColors.red0

    override val buttonSecondaryOnFillDefault = FoundationColors.white

    override val buttonSecondaryOnFillDisabled = FoundationColors.grey200

    override val buttonSecondaryOnFillHover = FoundationColors.white

    override val buttonSecondaryOnFillPressed = FoundationColors.white

    override val buttonSecondaryOnFillSelected = FoundationColors.red500

    override val buttonTertiaryFillDefault = FoundationColors.brown800

    override val buttonTertiaryFillDisabled = FoundationColors.grey500

    override val buttonTertiaryFillHover = FoundationColors.brown600

    override val buttonTertiaryFillPressed = FoundationColors.brown500

    override val buttonTertiaryFillSelected = FoundationColors.red50

    override val buttonTertiaryFillSelectedHover = FoundationColors.red25

    override val buttonTertiaryFillSelectedPressed = FoundationColors.red0

    override val buttonTertiaryOnFillDefault = FoundationColors.white

    override val buttonTertiaryOnFillDisabled = FoundationColors.grey200

    override val buttonTertiaryOnFillHover = FoundationColors.white

    override val buttonTertiaryOnFillPressed = FoundationColors.white

    override val buttonTertiaryOnFillSelected = FoundationColors.red500

    /**
     * Constant tokens map to plain black and white here, the same values as
     * systemForegroundInverted and systemForeground. They are kept as separate tokens so callers
     * can refer to them independently.
     */
    override val constantBlack = FoundationColors.black

    override val constantWhite = FoundationColors.white

    override val fillDisabled = FoundationColors.grey500

    /**
     * Each status Strong fill is meant to carry the matching onFillStatus*Strong color. Negative,
     * for example, is red325 fill with red0 text, and Positive is green250 with green0. The
     * surfaceStatus*Strong tokens reuse the same fills, except Neutral, which uses grey50 rather
     * than grey25.
     */
    override val fillStatusNegativeStrong = FoundationColors.red325

    override val fillStatusNegativeSubtle = FoundationColors.red600

    override val fillStatusNeutralStrong = FoundationColors.grey25

    override val fillStatusNeutralSubtle = FoundationColors.grey600

    override val fillStatusNotificationStrong = FoundationColors.red200

    override val fillStatusNotificationSubtle = FoundationColors.red600

    override val fillStatusPositiveStrong = FoundationColors.green250

    override val fillStatusPositiveSubtle = FoundationColors.green600

    override val fillStatusWarningStrong = FoundationColors.yellow300

    override val fillStatusWarningSubtle = FoundationColors.yellow600

    /**
     * For each theme hue, Strong fill and Subtle OnFill share one color, and Subtle fill and
     * Strong OnFill share the other. Blue, for example, is blue100 fill with blue600 text, or
     * blue600 fill with blue100 text. foregroundTheme* also equals the matching Strong fill. Pink
     * Subtle uses pink500 while its Strong OnFill uses pink600.
     */
    override val fillThemeBlueStrong = FoundationColors.blue100

    override val fillThemeBlueSubtle = FoundationColors.blue600

    override val fillThemeGreenStrong = FoundationColors.green100

    override val fillThemeGreenSubtle = FoundationColors.green600

    override val fillThemeGreyStrong = FoundationColors.grey100

    override val fillThemeGreySubtle = FoundationColors.grey600

    override val fillThemeOrangeStrong = FoundationColors.orange100

    override val fillThemeOrangeSubtle = FoundationColors.orange600

    override val fillThemePinkStrong = FoundationColors.pink100

    override val fillThemePinkSubtle = FoundationColors.pink500

    override val fillThemePurpleStrong = FoundationColors.purple100

    override val fillThemePurpleSubtle = FoundationColors.purple600

    override val fillThemeRedStrong = FoundationColors.red200

    override val fillThemeRedSubtle = FoundationColors.red700

    override val fillThemeYellowStrong = FoundationColors.yellow150

    override val fillThemeYellowSubtle = FoundationColors.yellow600

    override val foregroundDisabled = FoundationColors.grey300

    override val foregroundNegative = FoundationColors.red200

    override val foregroundPrimary = FoundationColors.grey25

    override val foregroundSecondary = FoundationColors.grey150

    override val foregroundSpecialClimate = FoundationColors.green100

    override val foregroundStatusNegativeStrong = FoundationColors.red0

    override val foregroundStatusNegativeSubtle = FoundationColors.red150

    override val foregroundStatusNeutralStrong = FoundationColors.grey700

    override val foregroundStatusNeutralSubtle = FoundationColors.grey100

    override val foregroundStatusPositiveStrong = FoundationColors.green0

    override val foregroundStatusPositiveSubtle = FoundationColors.green100

    override val foregroundStatusWarningStrong = FoundationColors.yellow700

    override val foregroundStatusWarningSubtle = FoundationColors.yellow300

    override val foregroundThemeBlue = FoundationColors.blue100

    override val foregroundThemeGreen = FoundationColors.green100

    override val foregroundThemeGrey = FoundationColors.grey100

    override val foregroundThemeOrange = FoundationColors.orange100

    override val foregroundThemePink = FoundationColors.pink100

    override val foregroundThemePurple = FoundationColors.purple100

    override val foregroundThemeRed = FoundationColors.red200

    override val foregroundThemeYellow = FoundationColors.yellow150

    /**
     * Hover equals Default for input control border, fill and OnFill, and for input field border
     * and fill. Hover gives no color change on these unless one side of a pair is changed.
     */
    override val inputControlBorderDefault = FoundationColors.grey150

    override val inputControlBorderDisabled = FoundationColors.grey200

    override val inputControlBorderHover = FoundationColors.grey150

    override val inputControlBorderSelected = FoundationColors.red350

    override val inputControlBorderSelectedDisabled = FoundationColors.grey300

    override val inputControlBorderSelectedHover = FoundationColors.red500

    override val inputControlFillDefault = FoundationColors.brown900

    override val inputControlFillDisabled = FoundationColors.grey500

    override val inputControlFillHover = FoundationColors.brown900

    override val inputControlFillSelected = FoundationColors.red350

    override val inputControlFillSelectedDisabled = FoundationColors.grey300

    override val inputControlFillSelectedHover = FoundationColors.red500

    override val inputControlOnFillDefault = FoundationColors.grey150

    override val inputControlOnFillDisabled = FoundationColors.grey200

    override val inputControlOnFillHover = FoundationColors.grey150

    override val inputControlOnFillSelected = FoundationColors.white

    override val inputControlOnFillSelectedDisabled = FoundationColors.grey200

    override val inputControlOnFillStrongDefault = FoundationColors.grey25

    override val inputControlOnFillStrongDisabled = FoundationColors.grey200

    override val inputControlOnFillStrongHover = FoundationColors.white

    override val inputControlOnFillStrongSelected = FoundationColors.white

    override val inputControlOnFillStrongSelectedDisabled = FoundationColors.grey100

    override val inputFieldBorderDefault = FoundationColors.grey150

    override val inputFieldBorderDisabled = FoundationColors.grey200

    override val inputFieldBorderError = FoundationColors.red300

    override val inputFieldBorderFocus = FoundationColors.grey25

    override val inputFieldBorderHover = FoundationColors.grey150

    override val inputFieldFillDefault = FoundationColors.brown900

    override val inputFieldFillDisabled = FoundationColors.grey500

    /**
     * Error fill red800 is paired with a red300 border. Other field states keep brown900 or
     * grey500 fills.
     */
    override val inputFieldFillError = FoundationColors.red800

    override val inputFieldFillFocus = FoundationColors.brown900

    override val inputFieldFillHover = FoundationColors.brown900

    override val linkPrimaryDefault = FoundationColors.red100

    override val linkPrimaryDisabled = FoundationColors.grey200

    override val linkPrimaryHover = FoundationColors.red50

    override val linkPrimaryPressed = FoundationColors.red50

    override val linkSecondaryDefault = FoundationColors.grey25

    override val linkSecondaryDisabled = FoundationColors.grey200

    override val linkSecondaryHover = FoundationColors.white

    /**
     * Pressed turns the secondary link red50, the same as the primary link's hover and pressed
     * states. Hover only brightens it from grey25 to white.
     */
    override val linkSecondaryPressed = FoundationColors.red50

    override val onFillStatusNegativeStrong = FoundationColors.red0

    override val onFillStatusNegativeSubtle = FoundationColors.red100

    override val onFillStatusNeutralStrong = FoundationColors.grey700

    override val onFillStatusNeutralSubtle = FoundationColors.grey100

    override val onFillStatusNotificationStrong = FoundationColors.red900

    override val onFillStatusNotificationSubtle = FoundationColors.red50

    override val onFillStatusPositiveStrong = FoundationColors.green0

    override val onFillStatusPositiveSubtle = FoundationColors.green100

    override val onFillStatusWarningStrong = FoundationColors.yellow700

    override val onFillStatusWarningSubtle = FoundationColors.yellow150

    override val onFillThemeBlueStrong = FoundationColors.blue600

    override val onFillThemeBlueSubtle = FoundationColors.blue100

    override val onFillThemeGreenStrong = FoundationColors.green600

    override val onFillThemeGreenSubtle = FoundationColors.green100

    override val onFillThemeGreyStrong = FoundationColors.grey600

    override val onFillThemeGreySubtle = FoundationColors.grey100

    override val onFillThemeOrangeStrong = FoundationColors.orange600

    override val onFillThemeOrangeSubtle = FoundationColors.orange100

    override val onFillThemePinkStrong = FoundationColors.pink600

    override val onFillThemePinkSubtle = FoundationColors.pink100

    override val onFillThemePurpleStrong = FoundationColors.purple600

    override val onFillThemePurpleSubtle = FoundationColors.purple100

    override val onFillThemeRedStrong = FoundationColors.red700

    override val onFillThemeRedSubtle = FoundationColors.red200

    override val onFillThemeYellowStrong = FoundationColors.yellow600

    override val onFillThemeYellowSubtle = FoundationColors.yellow150

    /**
     * Every shadow token in this palette resolves to the same transparentBlack0, so a shadow drawn
     * with any of them adds no visible color here. Separation between layers comes only from the
     * surface tokens, such as surfaceElevatedDefault brown800 over surfaceDefault brown900.
     */
    override val shadowsFaint = FoundationColors.transparentBlack0

    override val shadowsIntense = FoundationColors.transparentBlack0

    override val shadowsMid = FoundationColors.transparentBlack0

    override val shadowsStrong = FoundationColors.transparentBlack0

    override val shadowsSubtle = FoundationColors.transparentBlack0

    override val surfaceDefault = FoundationColors.brown900

    override val surfaceDisabled = FoundationColors.grey600

    /**
     * In this palette, Default and Subtle grouped surfaces match elevated default (brown800),
     * while hover and strong grouped surfaces use brown700. Selected surfaces differ: red600 when
     * elevated, red700 when not.
     */
    override val surfaceElevatedDefault = FoundationColors.brown800

    override val surfaceElevatedHover = FoundationColors.brown700

    override val surfaceElevatedSelected = FoundationColors.red600

    override val surfaceGroupedStrong = FoundationColors.brown700

    override val surfaceGroupedSubtle = FoundationColors.brown800

    override val surfaceHover = FoundationColors.brown700

    override val surfaceSelected = FoundationColors.red700

    override val surfaceStammisDefault = FoundationColors.pink600

    override val surfaceStatusNegativeStrong = FoundationColors.red325

    override val surfaceStatusNegativeSubtle = FoundationColors.red700

    override val surfaceStatusNeutralStrong = FoundationColors.grey50

    override val surfaceStatusNeutralSubtle = FoundationColors.grey700

    override val surfaceStatusPositiveStrong = FoundationColors.green250

    override val surfaceStatusPositiveSubtle = FoundationColors.green700

    override val surfaceStatusWarningStrong = FoundationColors.yellow300

    override val surfaceStatusWarningSubtle = FoundationColors.yellow700

    override val surfaceThemeBlue = FoundationColors.blue700

    override val surfaceThemeGreen = FoundationColors.green700

    override val surfaceThemeGrey = FoundationColors.grey700

    override val surfaceThemeOrange = FoundationColors.orange700

    override val surfaceThemePink = FoundationColors.pink600

    override val surfaceThemePurple = FoundationColors.purple700

    override val surfaceThemeRed = FoundationColors.red800

    override val surfaceThemeYellow = FoundationColors.yellow700

    override val systemForeground = FoundationColors.white

    override val systemForegroundInverted = FoundationColors.black

    override val transparent = FoundationColors.transparentWhite0
}
