/*
 * Supplies a fixed set of token values by binding each IcaColors property it overrides to a named
 * FoundationColors constant, with no logic or computation. Code that takes an IcaColors reads
 * these tokens from this singleton, so token names stay stable while the constant behind each one
 * can be changed here. Many tokens share one constant. Editing a FoundationColors entry therefore
 * moves every token below that names it. To change a single token, repoint that token's line
 * instead.
 */
package se.valsanix.ids.foundation.colors

/**
 * As a Kotlin object this is one shared instance whose properties are set once, when the object is
 * first accessed, and never reassigned because each is a val. Each property's type is inferred
 * from its FoundationColors constant and must match the type IcaColors declares for it, or the
 * override does not compile.
 */
object IcaColorsDarkTokens : IcaColors {
    /**
     * accent resolves to Red200, the same constant as foregroundNegative,
     * brandICAMaxiPriceForeground, fillStatusNotificationStrong and foregroundThemeRed, so these
     * tokens stay identical until one of them is repointed.
     */
    override val accent = FoundationColors.Red200

    override val backgroundDefault = FoundationColors.Grey900

    override val backgroundOverlay = FoundationColors.TransparentBlack60

    override val backgroundStammisDefault = FoundationColors.Pink700

    /**
     * Pink600 here is also used by surfaceStammisDefault, surfaceThemePink and
     * onFillThemePinkStrong.
     */
    override val backgroundStammisOnDefault = FoundationColors.Pink600

    /**
     * borderDivider and borderSubtle both map to Brown600, so the two cannot be told apart in this
     * set.
     */
    override val borderDivider = FoundationColors.Brown600

    /**
     * borderFocus (Red25) and borderSelected (Red50) match buttonNeutralBorderSelectedHover and
     * buttonNeutralBorderSelected respectively.
     */
    override val borderFocus = FoundationColors.Red25

    override val borderSelected = FoundationColors.Red50

    override val borderStrong = FoundationColors.Brown175

    override val borderSubtle = FoundationColors.Brown600

    override val brandApoteketHjartatFill = FoundationColors.ApotekHjartatGreenG0

    override val brandApoteketHjartatOnFill = FoundationColors.ApotekHjartatGreenG5

    override val brandGastonFill = FoundationColors.GastonBlueLight

    override val brandGastonOnFill = FoundationColors.GastonBlueDark

    override val brandICABankenFill = FoundationColors.Pink25

    override val brandICABankenOnFill = FoundationColors.Pink300

    override val brandICAForsakringarFill = FoundationColors.Purple25

    override val brandICAForsakringarOnFill = FoundationColors.Purple300

    /**
     * Every brand Klipp and Offer token uses only Red325 and Yellow175. For Generic, Kvantum and
     * Supermarket, Klipp takes Red325 fill with Yellow175 on-fill and Offer takes the reverse.
     */
    override val brandICAGenericKlippFill = FoundationColors.Red325

    override val brandICAGenericKlippOnFill = FoundationColors.Yellow175

    override val brandICAGenericOfferFill = FoundationColors.Yellow175

    override val brandICAGenericOfferOnFill = FoundationColors.Red325

    override val brandICAKvantumKlippFill = FoundationColors.Red325

    override val brandICAKvantumKlippOnFill = FoundationColors.Yellow175

    override val brandICAKvantumOfferFill = FoundationColors.Yellow175

    override val brandICAKvantumOfferOnFill = FoundationColors.Red325

    /**
     * Maxi differs from Generic, Kvantum and Supermarket: its Klipp uses the same Yellow175 fill
     * and Red325 on-fill as its Offer, so the two carry no distinction here. Nara below follows
     * the same pattern.
     */
    override val brandICAMaxiKlippFill = FoundationColors.Yellow175

    override val brandICAMaxiKlippOnFill = FoundationColors.Red325

    override val brandICAMaxiOfferFill = FoundationColors.Yellow175

    override val brandICAMaxiOfferOnFill = FoundationColors.Red325

    override val brandICAMaxiPriceForeground = FoundationColors.Red200

    override val brandICANaraKlippFill = FoundationColors.Yellow175

    override val brandICANaraKlippOnFill = FoundationColors.Red325

    override val brandICANaraOfferFill = FoundationColors.Yellow175

    override val brandICANaraOfferOnFill = FoundationColors.Red325

    override val brandICAStammisPink = FoundationColors.Pink25

    override val brandICAStammisRed = FoundationColors.Red325

    override val brandICASupermarketKlippFill = FoundationColors.Red325

    override val brandICASupermarketKlippOnFill = FoundationColors.Yellow175

    override val brandICASupermarketOfferFill = FoundationColors.Yellow175

    override val brandICASupermarketOfferOnFill = FoundationColors.Red325

    /**
     * Hover and pressed both use White for border and on-fill, so pressed differs from hover only
     * by its fill: TransparentWhite20 against TransparentWhite10.
     */
    override val buttonNeutralBorderDefault = FoundationColors.Grey25

    override val buttonNeutralBorderDisabled = FoundationColors.Grey300

    override val buttonNeutralBorderHover = FoundationColors.White

    override val buttonNeutralBorderPressed = FoundationColors.White

    override val buttonNeutralBorderSelected = FoundationColors.Red50

    override val buttonNeutralBorderSelectedHover = FoundationColors.Red25

    override val buttonNeutralBorderSelectedPressed = FoundationColors.Red0

    /**
     * Default and disabled fills are both TransparentWhite0, the same constant as transparent at
     * the end of the object. Disabled is set apart only by its Grey300 border and on-fill.
     */
    override val buttonNeutralFillDefault = FoundationColors.TransparentWhite0

    override val buttonNeutralFillDisabled = FoundationColors.TransparentWhite0

    override val buttonNeutralFillHover = FoundationColors.TransparentWhite10

    override val buttonNeutralFillPressed = FoundationColors.TransparentWhite20

    /**
     * The neutral, primary, secondary and tertiary buttons all share the same selected fills:
     * Red50, Red25 on hover and Red0 when pressed. Each also uses Red500 for OnFillSelected, so
     * changing the selected look means editing each button block.
     */
    override val buttonNeutralFillSelected = FoundationColors.Red50

    override val buttonNeutralFillSelectedHover = FoundationColors.Red25

    override val buttonNeutralFillSelectedPressed = FoundationColors.Red0

    override val buttonNeutralOnFillDefault = FoundationColors.Grey25

    override val buttonNeutralOnFillDisabled = FoundationColors.Grey300

    override val buttonNeutralOnFillHover = FoundationColors.White

    override val buttonNeutralOnFillPressed = FoundationColors.White

    override val buttonNeutralOnFillSelected = FoundationColors.Red500

    /**
     * Primary uses Red400 by default, Red350 on hover and Red500 when pressed, with a White
     * on-fill in all three states. Disabled switches both fill and on-fill to Grey300 and Grey100.
     */
    override val buttonPrimaryFillDefault = FoundationColors.Red400

    override val buttonPrimaryFillDisabled = FoundationColors.Grey300

    override val buttonPrimaryFillHover = FoundationColors.Red350

    override val buttonPrimaryFillPressed = FoundationColors.Red500

    override val buttonPrimaryFillSelected = FoundationColors.Red50

    override val buttonPrimaryFillSelectedHover = FoundationColors.Red25

    override val buttonPrimaryFillSelectedPressed = FoundationColors.Red0

    override val buttonPrimaryOnFillDefault = FoundationColors.White

    override val buttonPrimaryOnFillDisabled = FoundationColors.Grey100

    override val buttonPrimaryOnFillHover = FoundationColors.White

    override val buttonPrimaryOnFillPressed = FoundationColors.White

    override val buttonPrimaryOnFillSelected = FoundationColors.Red500

    /**
     * Secondary uses Red500 for hover, which is the constant primary uses for pressed. Its
     * disabled fill is Grey500, the same as tertiary's disabled fill and fillDisabled.
     */
    override val buttonSecondaryFillDefault = FoundationColors.Red600

    override val buttonSecondaryFillDisabled = FoundationColors.Grey500

    override val buttonSecondaryFillHover = FoundationColors.Red500

    override val buttonSecondaryFillPressed = FoundationColors.Red700

    override val buttonSecondaryFillSelected = FoundationColors.Red50

    override val buttonSecondaryFillSelectedHover = FoundationColors.Red25

    override val buttonSecondaryFillSelectedPressed = FoundationColors.Red0

    override val buttonSecondaryOnFillDefault = FoundationColors.White

    override val buttonSecondaryOnFillDisabled = FoundationColors.Grey200

    override val buttonSecondaryOnFillHover = FoundationColors.White

    override val buttonSecondaryOnFillPressed = FoundationColors.White

    override val buttonSecondaryOnFillSelected = FoundationColors.Red500

    /**
     * Tertiary's brown fills overlap the surface tokens: Brown800 equals surfaceElevatedDefault
     * and surfaceGroupedSubtle, and Brown600 equals borderDivider.
     */
    override val buttonTertiaryFillDefault = FoundationColors.Brown800

    override val buttonTertiaryFillDisabled = FoundationColors.Grey500

    override val buttonTertiaryFillHover = FoundationColors.Brown600

    override val buttonTertiaryFillPressed = FoundationColors.Brown500

    override val buttonTertiaryFillSelected = FoundationColors.Red50

    override val buttonTertiaryFillSelectedHover = FoundationColors.Red25

    override val buttonTertiaryFillSelectedPressed = FoundationColors.Red0

    override val buttonTertiaryOnFillDefault = FoundationColors.White

    override val buttonTertiaryOnFillDisabled = FoundationColors.Grey200

    override val buttonTertiaryOnFillHover = FoundationColors.White

    override val buttonTertiaryOnFillPressed = FoundationColors.White

    override val buttonTertiaryOnFillSelected = FoundationColors.Red500

    override val constantBlack = FoundationColors.Black

    override val constantWhite = FoundationColors.White

    /**
     * Grey500 is shared with the secondary and tertiary disabled fills, inputControlFillDisabled
     * and inputFieldFillDisabled.
     */
    override val fillDisabled = FoundationColors.Grey500

    /**
     * The negative, positive and warning strong fills equal the matching surfaceStatus strong
     * tokens (Red325, Green250 and Yellow300). Neutral breaks this, with Grey25 here and Grey50
     * for the surface.
     */
    override val fillStatusNegativeStrong = FoundationColors.Red325

    override val fillStatusNegativeSubtle = FoundationColors.Red600

    override val fillStatusNeutralStrong = FoundationColors.Grey25

    override val fillStatusNeutralSubtle = FoundationColors.Grey600

    override val fillStatusNotificationStrong = FoundationColors.Red200

    override val fillStatusNotificationSubtle = FoundationColors.Red600

    override val fillStatusPositiveStrong = FoundationColors.Green250

    override val fillStatusPositiveSubtle = FoundationColors.Green600

    override val fillStatusWarningStrong = FoundationColors.Yellow300

    override val fillStatusWarningSubtle = FoundationColors.Yellow600

    /**
     * For every theme hue except pink, the strong and subtle fills use the two constants that the
     * matching onFillTheme tokens swap. Blue, for example, fills with Blue100 and Blue600 and
     * on-fills with Blue600 and Blue100. Pink's subtle fill is Pink500, while
     * onFillThemePinkStrong is Pink600.
     */
    override val fillThemeBlueStrong = FoundationColors.Blue100

    override val fillThemeBlueSubtle = FoundationColors.Blue600

    override val fillThemeGreenStrong = FoundationColors.Green100

    override val fillThemeGreenSubtle = FoundationColors.Green600

    override val fillThemeGreyStrong = FoundationColors.Grey100

    override val fillThemeGreySubtle = FoundationColors.Grey600

    override val fillThemeOrangeStrong = FoundationColors.Orange100

    override val fillThemeOrangeSubtle = FoundationColors.Orange600

    override val fillThemePinkStrong = FoundationColors.Pink100

    override val fillThemePinkSubtle = FoundationColors.Pink500

    override val fillThemePurpleStrong = FoundationColors.Purple100

    override val fillThemePurpleSubtle = FoundationColors.Purple600

    override val fillThemeRedStrong = FoundationColors.Red200

    override val fillThemeRedSubtle = FoundationColors.Red700

    override val fillThemeYellowStrong = FoundationColors.Yellow150

    override val fillThemeYellowSubtle = FoundationColors.Yellow600

    override val foregroundDisabled = FoundationColors.Grey300

    override val foregroundNegative = FoundationColors.Red200

    override val foregroundPrimary = FoundationColors.Grey25

    override val foregroundSecondary = FoundationColors.Grey150

    override val foregroundSpecialClimate = FoundationColors.Green100

    /**
     * Status foregrounds match the onFillStatus tokens for every strong status and for neutral and
     * positive subtle. They differ for negative subtle (Red150 against Red100) and warning subtle
     * (Yellow300 against Yellow150), so the two groups cannot be merged.
     */
    override val foregroundStatusNegativeStrong = FoundationColors.Red0

    override val foregroundStatusNegativeSubtle = FoundationColors.Red150

    override val foregroundStatusNeutralStrong = FoundationColors.Grey700

    override val foregroundStatusNeutralSubtle = FoundationColors.Grey100

    override val foregroundStatusPositiveStrong = FoundationColors.Green0

    override val foregroundStatusPositiveSubtle = FoundationColors.Green100

    override val foregroundStatusWarningStrong = FoundationColors.Yellow700

    override val foregroundStatusWarningSubtle = FoundationColors.Yellow300

    /**
     * Each foregroundTheme token equals its hue's fillThemeStrong constant. For example,
     * foregroundThemeYellow and fillThemeYellowStrong are both Yellow150.
     */
    override val foregroundThemeBlue = FoundationColors.Blue100

    override val foregroundThemeGreen = FoundationColors.Green100

    override val foregroundThemeGrey = FoundationColors.Grey100

    override val foregroundThemeOrange = FoundationColors.Orange100

    override val foregroundThemePink = FoundationColors.Pink100

    override val foregroundThemePurple = FoundationColors.Purple100

    override val foregroundThemeRed = FoundationColors.Red200

    override val foregroundThemeYellow = FoundationColors.Yellow150

    /**
     * Default and hover are identical for border, fill and on-fill (Grey150, Brown900 and
     * Grey150). Only the strong on-fill (Grey25 to White) and the selected states (Red350 to
     * Red500) change on hover.
     */
    override val inputControlBorderDefault = FoundationColors.Grey150

    override val inputControlBorderDisabled = FoundationColors.Grey200

    override val inputControlBorderHover = FoundationColors.Grey150

    /**
     * In each selected state the border and fill share one constant: Red350 normally, Red500 on
     * hover and Grey300 when disabled. A selected control's border therefore blends into its fill.
     */
    override val inputControlBorderSelected = FoundationColors.Red350

    override val inputControlBorderSelectedDisabled = FoundationColors.Grey300

    override val inputControlBorderSelectedHover = FoundationColors.Red500

    override val inputControlFillDefault = FoundationColors.Brown900

    override val inputControlFillDisabled = FoundationColors.Grey500

    override val inputControlFillHover = FoundationColors.Brown900

    override val inputControlFillSelected = FoundationColors.Red350

    override val inputControlFillSelectedDisabled = FoundationColors.Grey300

    override val inputControlFillSelectedHover = FoundationColors.Red500

    override val inputControlOnFillDefault = FoundationColors.Grey150

    override val inputControlOnFillDisabled = FoundationColors.Grey200

    override val inputControlOnFillHover = FoundationColors.Grey150

    override val inputControlOnFillSelected = FoundationColors.White

    override val inputControlOnFillSelectedDisabled = FoundationColors.Grey200

    override val inputControlOnFillStrongDefault = FoundationColors.Grey25

    override val inputControlOnFillStrongDisabled = FoundationColors.Grey200

    override val inputControlOnFillStrongHover = FoundationColors.White

    override val inputControlOnFillStrongSelected = FoundationColors.White

    override val inputControlOnFillStrongSelectedDisabled = FoundationColors.Grey100

    /**
     * The fill stays Brown900 for default, focus and hover, so focus shows only through the Grey25
     * border. Error (Red300 and Red800) and disabled (Grey200 and Grey500) are the only states
     * that change both border and fill.
     */
    override val inputFieldBorderDefault = FoundationColors.Grey150

    override val inputFieldBorderDisabled = FoundationColors.Grey200

    override val inputFieldBorderError = FoundationColors.Red300

    override val inputFieldBorderFocus = FoundationColors.Grey25

    override val inputFieldBorderHover = FoundationColors.Grey150

    override val inputFieldFillDefault = FoundationColors.Brown900

    override val inputFieldFillDisabled = FoundationColors.Grey500

    override val inputFieldFillError = FoundationColors.Red800

    override val inputFieldFillFocus = FoundationColors.Brown900

    override val inputFieldFillHover = FoundationColors.Brown900

    /**
     * Primary hover and pressed share Red50. Secondary goes from a White hover to a Red50 press,
     * so a pressed secondary link takes the same constant as a hovered or pressed primary link.
     */
    override val linkPrimaryDefault = FoundationColors.Red100

    override val linkPrimaryDisabled = FoundationColors.Grey200

    override val linkPrimaryHover = FoundationColors.Red50

    override val linkPrimaryPressed = FoundationColors.Red50

    override val linkSecondaryDefault = FoundationColors.Grey25

    override val linkSecondaryDisabled = FoundationColors.Grey200

    override val linkSecondaryHover = FoundationColors.White

    override val linkSecondaryPressed = FoundationColors.Red50

    override val onFillStatusNegativeStrong = FoundationColors.Red0

    override val onFillStatusNegativeSubtle = FoundationColors.Red100

    override val onFillStatusNeutralStrong = FoundationColors.Grey700

    override val onFillStatusNeutralSubtle = FoundationColors.Grey100

    override val onFillStatusNotificationStrong = FoundationColors.Red900

    override val onFillStatusNotificationSubtle = FoundationColors.Red50

    override val onFillStatusPositiveStrong = FoundationColors.Green0

    override val onFillStatusPositiveSubtle = FoundationColors.Green100

    override val onFillStatusWarningStrong = FoundationColors.Yellow700

    override val onFillStatusWarningSubtle = FoundationColors.Yellow150

    override val onFillThemeBlueStrong = FoundationColors.Blue600

    override val onFillThemeBlueSubtle = FoundationColors.Blue100

    override val onFillThemeGreenStrong = FoundationColors.Green600

    override val onFillThemeGreenSubtle = FoundationColors.Green100

    override val onFillThemeGreyStrong = FoundationColors.Grey600

    override val onFillThemeGreySubtle = FoundationColors.Grey100

    override val onFillThemeOrangeStrong = FoundationColors.Orange600

    override val onFillThemeOrangeSubtle = FoundationColors.Orange100

    override val onFillThemePinkStrong = FoundationColors.Pink600

    override val onFillThemePinkSubtle = FoundationColors.Pink100

    override val onFillThemePurpleStrong = FoundationColors.Purple600

    override val onFillThemePurpleSubtle = FoundationColors.Purple100

    override val onFillThemeRedStrong = FoundationColors.Red700

    override val onFillThemeRedSubtle = FoundationColors.Red200

    override val onFillThemeYellowStrong = FoundationColors.Yellow600

    override val onFillThemeYellowSubtle = FoundationColors.Yellow150

    /**
     * All five shadow tokens resolve to TransparentBlack0. Code that picks among them by level
     * gets the same value from each.
     */
    override val shadowsFaint = FoundationColors.TransparentBlack0

    override val shadowsIntense = FoundationColors.TransparentBlack0

    override val shadowsMid = FoundationColors.TransparentBlack0

    override val shadowsStrong = FoundationColors.TransparentBlack0

    override val shadowsSubtle = FoundationColors.TransparentBlack0

    /**
     * Brown900 matches the input control and input field fills. Brown700 is shared by
     * surfaceHover, surfaceElevatedHover and surfaceGroupedStrong.
     */
    override val surfaceDefault = FoundationColors.Brown900

    override val surfaceDisabled = FoundationColors.Grey600

    override val surfaceElevatedDefault = FoundationColors.Brown800

    override val surfaceElevatedHover = FoundationColors.Brown700

    /**
     * The selected surfaces differ: elevated uses Red600, while plain surfaceSelected uses Red700,
     * the same constant as surfaceStatusNegativeSubtle and fillThemeRedSubtle.
     */
    override val surfaceElevatedSelected = FoundationColors.Red600

    override val surfaceGroupedStrong = FoundationColors.Brown700

    override val surfaceGroupedSubtle = FoundationColors.Brown800

    override val surfaceHover = FoundationColors.Brown700

    override val surfaceSelected = FoundationColors.Red700

    override val surfaceStammisDefault = FoundationColors.Pink600

    override val surfaceStatusNegativeStrong = FoundationColors.Red325

    override val surfaceStatusNegativeSubtle = FoundationColors.Red700

    override val surfaceStatusNeutralStrong = FoundationColors.Grey50

    override val surfaceStatusNeutralSubtle = FoundationColors.Grey700

    override val surfaceStatusPositiveStrong = FoundationColors.Green250

    override val surfaceStatusPositiveSubtle = FoundationColors.Green700

    override val surfaceStatusWarningStrong = FoundationColors.Yellow300

    override val surfaceStatusWarningSubtle = FoundationColors.Yellow700

    /**
     * Most theme surfaces use their hue's 700 constant. Pink uses Pink600, shared with
     * surfaceStammisDefault, and red uses Red800, shared with inputFieldFillError.
     */
    override val surfaceThemeBlue = FoundationColors.Blue700

    override val surfaceThemeGreen = FoundationColors.Green700

    override val surfaceThemeGrey = FoundationColors.Grey700

    override val surfaceThemeOrange = FoundationColors.Orange700

    override val surfaceThemePink = FoundationColors.Pink600

    override val surfaceThemePurple = FoundationColors.Purple700

    override val surfaceThemeRed = FoundationColors.Red800

    override val surfaceThemeYellow = FoundationColors.Yellow700

    /**
     * systemForeground and systemForegroundInverted use the same White and Black constants as
     * constantWhite and constantBlack. They stay equal only while both pairs point at these
     * constants.
     */
    override val systemForeground = FoundationColors.White

    override val systemForegroundInverted = FoundationColors.Black

    /**
     * TransparentWhite0 is shared with buttonNeutralFillDefault and buttonNeutralFillDisabled, so
     * repointing it here leaves those two unchanged.
     */
    override val transparent = FoundationColors.TransparentWhite0
}
