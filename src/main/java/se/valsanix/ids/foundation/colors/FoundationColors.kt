package se.valsanix.ids.foundation.colors

import androidx.compose.ui.graphics.Color

/**
 * Enterprise Color Assets
 *
 * Contains all the color assets used for the Foundation Color System.
 */
public object FoundationColors {

    /**
     * ICA Red
     */
    public val ICA: Color = Color(0xFFE3000B)

    /**
     * Color.Black
     */
    public val Black: Color = Color(0xFF000000)

    /**
     * Color.White
     */
    public val White: Color = Color(0xFFFFFFFF)

    /**
     * Red variation 0.
     */
    public val Red0: Color = Color(0xFFFFF4F2)

    /**
     * Red variation 25.
     */
    public val Red25: Color = Color(0xFFFCECE7)

    /**
     * Red variation 50.
     */
    public val Red50: Color = Color(0xFFFADDD5)

    /**
     * Red variation 100.
     */
    public val Red100: Color = Color(0xFFF29792)

    /**
     * Red variation 150.
     */
    public val Red150: Color = Color(0xFFE17366)

    /**
     * Red variation 200.
     */
    public val Red200: Color = Color(0xFFFA3D3D)

    /**
     * Red variation 300.
     */
    public val Red300: Color = Color(0xFFE3000B)

    /**
     * Red variation 325.
     */
    public val Red325: Color = Color(0xFFDB000B)

    /**
     * Red variation 350.
     */
    public val Red350: Color = Color(0xFFCF2005)

    /**
     * Red variation 400.
     */
    public val Red400: Color = Color(0xFFB41B04)

    /**
     * Red variation 500.
     */
    public val Red500: Color = Color(0xFF9B0600)

    /**
     * Red variation 600.
     */
    public val Red600: Color = Color(0xFF5A0E02)

    /**
     * Red variation 700.
     */
    public val Red700: Color = Color(0xFF361616)

    /**
     * Red variation 800.
     */
    public val Red800: Color = Color(0xFF291010)

    /**
     * Red variation 900.
     */
    public val Red900: Color = Color(0xFF1F0C0C)

    /**
     * Special "mid" red.
     */
    public val RedMidSpecial: Color = Color(0xFFD10000)

    /**
     * Grey variation 0.
     */
    public val Grey0: Color = Color(0xFFF6F6F6)

    /**
     * Grey variation 25.
     */
    public val Grey25: Color = Color(0xFFEDEDED)

    /**
     * Grey variation 50.
     */
    public val Grey50: Color = Color(0xFFE4E4E4)

    /**
     * Grey variation 100.
     */
    public val Grey100: Color = Color(0xFFBDBBB9)

    /**
     * Grey variation 150.
     */
    public val Grey150: Color = Color(0xFF999999)

    /**
     * Grey variation 200.
     */
    public val Grey200: Color = Color(0xFF868686)

    /**
     * Grey variation 250.
     */
    public val Grey250: Color = Color(0xFF757575)

    /**
     * Grey variation 300.
     */
    public val Grey300: Color = Color(0xFF626262)

    /**
     * Grey variation 500.
     */
    public val Grey500: Color = Color(0xFF3A3A3A)

    /**
     * Grey variation 600.
     */
    public val Grey600: Color = Color(0xFF2E2929)

    /**
     * Grey variation 700.
     */
    public val Grey700: Color = Color(0xFF1F1D1D)

    /**
     * Grey variation 800.
     */
    public val Grey800: Color = Color(0xFF171616)

    /**
     * Grey variation 900.
     */
    public val Grey900: Color = Color(0xFF0D0808)

    /**
     * Brown variation 0.
     */
    public val Brown0: Color = Color(0xFFF9F5F5)

    /**
     * Brown variation 25.
     */
    public val Brown25: Color = Color(0xFFEDE8E6)

    /**
     * Brown variation 50.
     */
    public val Brown50: Color = Color(0xFFF2E3D8)

    /**
     * Brown variation 100.
     */
    public val Brown100: Color = Color(0xFFCAAA93)

    /**
     * Brown variation 175.
     */
    public val Brown175: Color = Color(0xFF7A6A6A)

    /**
     * Brown variation 200.
     */
    public val Brown200: Color = Color(0xFF855737)

    /**
     * Brown variation 300.
     */
    public val Brown300: Color = Color(0xFF593D32)

    /**
     * Brown variation 500.
     */
    public val Brown500: Color = Color(0xFF453838)

    /**
     * Brown variation 600.
     */
    public val Brown600: Color = Color(0xFF3B2B29)

    /**
     * Brown variation 700.
     */
    public val Brown700: Color = Color(0xFF261C1C)

    /**
     * Brown variation 800.
     */
    public val Brown800: Color = Color(0xFF1F1616)

    /**
     * Brown variation 900.
     */
    public val Brown900: Color = Color(0xFF171111)

    /**
     * Yellow variation 0.
     */
    public val Yellow0: Color = Color(0xFFFFFCEB)

    /**
     * Yellow variation 25.
     */
    public val Yellow25: Color = Color(0xFFFDF4BE)

    /**
     * Yellow variation 50.
     */
    public val Yellow50: Color = Color(0xFFFFF3AE)

    /**
     * Yellow variation 100.
     */
    public val Yellow100: Color = Color(0xFFFFF373)

    /**
     * Yellow variation 150.
     */
    public val Yellow150: Color = Color(0xFFF1E77C)

    /**
     * Yellow variation 175.
     */
    public val Yellow175: Color = Color(0xFFFFF30A)

    /**
     * Yellow variation 200.
     */
    public val Yellow200: Color = Color(0xFFFFE600)

    /**
     * Yellow variation 300.
     */
    public val Yellow300: Color = Color(0xFFFDC300)

    /**
     * Yellow variation 500.
     */
    public val Yellow500: Color = Color(0xFF614C03)

    /**
     * Yellow variation 600.
     */
    public val Yellow600: Color = Color(0xFF3D3603)

    /**
     * Yellow variation 700.
     */
    public val Yellow700: Color = Color(0xFF261B00)

    /**
     * Orange variation 0.
     */
    public val Orange0: Color = Color(0xFFFEF7F3)

    /**
     * Orange variation 25.
     */
    public val Orange25: Color = Color(0xFFFDECD4)

    /**
     * Orange variation 50.
     */
    public val Orange50: Color = Color(0xFFFFE5C1)

    /**
     * Orange variation 100.
     */
    public val Orange100: Color = Color(0xFFECB45E)

    /**
     * Orange variation 200.
     */
    public val Orange200: Color = Color(0xFFF39100)

    /**
     * Orange variation 300.
     */
    public val Orange300: Color = Color(0xFFE84C05)

    /**
     * Orange variation 350.
     */
    public val Orange350: Color = Color(0xFFDB360D)

    /**
     * Orange variation 500.
     */
    public val Orange500: Color = Color(0xFFBC3B00)

    /**
     * Orange variation 600.
     */
    public val Orange600: Color = Color(0xFF591F05)

    /**
     * Orange variation 700.
     */
    public val Orange700: Color = Color(0xFF2E180D)

    /**
     * Pink variation 0.
     */
    public val Pink0: Color = Color(0xFFFEF6FA)

    /**
     * Pink variation 25.
     */
    public val Pink25: Color = Color(0xFFFCE9F7)

    /**
     * Pink variation 50.
     */
    public val Pink50: Color = Color(0xFFFFE7F2)

    /**
     * Pink variation 100.
     */
    public val Pink100: Color = Color(0xFFF088B6)

    /**
     * Pink variation 200.
     */
    public val Pink200: Color = Color(0xFFE60064)

    /**
     * Pink variation 300.
     */
    public val Pink300: Color = Color(0xFFA22357)

    /**
     * Pink variation 500.
     */
    public val Pink500: Color = Color(0xFF5E1A35)

    /**
     * Pink variation 600.
     */
    public val Pink600: Color = Color(0xFF3A0B21)

    /**
     * Pink variation 700.
     */
    public val Pink700: Color = Color(0xFF290D1A)

    /**
     * Purple variation 0.
     */
    public val Purple0: Color = Color(0xFFF4F2F9)

    /**
     * Purple variation 25.
     */
    public val Purple25: Color = Color(0xFFF1E4F7)

    /**
     * Purple variation 100.
     */
    public val Purple100: Color = Color(0xFFBB9EC7)

    /**
     * Purple variation 200.
     */
    public val Purple200: Color = Color(0xFF964D92)

    /**
     * Purple variation 300.
     */
    public val Purple300: Color = Color(0xFF652082)

    /**
     * Purple variation 600.
     */
    public val Purple600: Color = Color(0xFF391647)

    /**
     * Purple variation 700.
     */
    public val Purple700: Color = Color(0xFF1B0D21)

    /**
     * Blue variation 0.
     */
    public val Blue0: Color = Color(0xFFF4F8FC)

    /**
     * Blue variation 25.
     */
    public val Blue25: Color = Color(0xFFC8E5F7)

    /**
     * Blue variation 100.
     */
    public val Blue100: Color = Color(0xFF6FB4E0)

    /**
     * Blue variation 200.
     */
    public val Blue200: Color = Color(0xFF0068A8)

    /**
     * Blue variation 300.
     */
    public val Blue300: Color = Color(0xFF10408B)

    /**
     * Blue variation 600.
     */
    public val Blue600: Color = Color(0xFF0E2447)

    /**
     * Blue variation 700.
     */
    public val Blue700: Color = Color(0xFF09121F)

    /**
     * Turquoise variation 25.
     */
    public val Turquoise25: Color = Color(0xFFD4ECE8)

    /**
     * Turquoise variation 100.
     */
    public val Turquoise100: Color = Color(0xFF9BCBCD)

    /**
     * Turquoise variation 200.
     */
    public val Turquoise200: Color = Color(0xFF00ACA8)

    /**
     * Turquoise variation 300.
     */
    public val Turquoise300: Color = Color(0xFF176473)

    /**
     * Lime variation 100.
     */
    public val Lime100: Color = Color(0xFFBACD81)

    /**
     * Lime variation 200.
     */
    public val Lime200: Color = Color(0xFF94C11A)

    /**
     * Lime variation 300.
     */
    public val Lime300: Color = Color(0xFF506C37)

    /**
     * Green variation 0.
     */
    public val Green0: Color = Color(0xFFF5FAF4)

    /**
     * Green variation 25.
     */
    public val Green25: Color = Color(0xFFE4EFC6)

    /**
     * Green variation 100.
     */
    public val Green100: Color = Color(0xFF7DB66D)

    /**
     * Green variation 200.
     */
    public val Green200: Color = Color(0xFF009738)

    /**
     * Green variation 250.
     */
    public val Green250: Color = Color(0xFF007A1D)

    /**
     * Green variation 300.
     */
    public val Green300: Color = Color(0xFF2F6147)

    /**
     * Green variation 600.
     */
    public val Green600: Color = Color(0xFF123012)

    /**
     * Green variation 700.
     */
    public val Green700: Color = Color(0xFF192113)

    /**
     * Black variation 0.
     */
    public val TransparentBlack0: Color = Color(0x00000000)

    /**
     * Black variation 1.
     */
    public val TransparentBlack1: Color = Color(0x02000000)

    /**
     * Black variation 2.
     */
    public val TransparentBlack2: Color = Color(0x05000000)

    /**
     * Black variation 3.
     */
    public val TransparentBlack3: Color = Color(0x07000000)

    /**
     * Black variation 4.
     */
    public val TransparentBlack4: Color = Color(0x0A000000)

    /**
     * Black variation 5.
     */
    public val TransparentBlack5: Color = Color(0x0C000000)

    /**
     * Black variation 6.
     */
    public val TransparentBlack6: Color = Color(0x0F000000)

    /**
     * Black variation 10%.
     */
    public val TransparentBlack10: Color = Color(0x19000000)

    /**
     * Black variation 20%.
     */
    public val TransparentBlack20: Color = Color(0x33000000)

    /**
     * Black variation 30%.
     */
    public val TransparentBlack30: Color = Color(0x4C000000)

    /**
     * Black variation 40%.
     */
    public val TransparentBlack40: Color = Color(0x66000000)

    /**
     * Black variation 50%.
     */
    public val TransparentBlack50: Color = Color(0x7F000000)

    /**
     * Black variation 60%.
     */
    public val TransparentBlack60: Color = Color(0x99000000)

    /**
     * Black variation 70%.
     */
    public val TransparentBlack70: Color = Color(0xB2000000)

    /**
     * Black variation 80%.
     */
    public val TransparentBlack80: Color = Color(0xCC000000)

    /**
     * Black variation 90%.
     */
    public val TransparentBlack90: Color = Color(0xE5000000)

    /**
     * White variation 0.
     */
    public val TransparentWhite0: Color = Color(0x00FFFFFF)

    /**
     * White variation 10%.
     */
    public val TransparentWhite10: Color = Color(0x19FFFFFF)

    /**
     * White variation 20%.
     */
    public val TransparentWhite20: Color = Color(0x33FFFFFF)

    /**
     * White variation 30%.
     */
    public val TransparentWhite30: Color = Color(0x4CFFFFFF)

    /**
     * White variation 40%.
     */
    public val TransparentWhite40: Color = Color(0x66FFFFFF)

    /**
     * White variation 50%.
     */
    public val TransparentWhite50: Color = Color(0x7FFEFEFE)

    /**
     * White variation 60%.
     */
    public val TransparentWhite60: Color = Color(0x99FFFFFF)

    /**
     * White variation 70%.
     */
    public val TransparentWhite70: Color = Color(0xB2FFFFFF)

    /**
     * White variation 80%.
     */
    public val TransparentWhite80: Color = Color(0xCCFFFFFF)

    /**
     * White variation 90%.
     */
    public val TransparentWhite90: Color = Color(0xE5FFFFFF)

    /**
     * Red variation 0.
     */
    public val TransparentRed0: Color = Color(0x009B0600)

    /**
     * Red variation 10%.
     */
    public val TransparentRed10: Color = Color(0x199B0600)

    /**
     * Red variation 20%.
     */
    public val TransparentRed20: Color = Color(0x339B0600)

    /**
     * Red variation 30%.
     */
    public val TransparentRed30: Color = Color(0x4C9B0600)

    /**
     * Red variation 40%.
     */
    public val TransparentRed40: Color = Color(0x669B0600)

    /**
     * Red variation 50%.
     */
    public val TransparentRed50: Color = Color(0x7F9B0600)

    /**
     * Red variation 60%.
     */
    public val TransparentRed60: Color = Color(0x999B0600)

    /**
     * Red variation 70%.
     */
    public val TransparentRed70: Color = Color(0xB29B0600)

    /**
     * Red variation 80%.
     */
    public val TransparentRed80: Color = Color(0xCC9B0600)

    /**
     * Red variation 90%.
     */
    public val TransparentRed90: Color = Color(0xE59B0600)

    /**
     * Old Stammis color.
     */
    public val StammisOld: Color = Color(0xFFF8C9DF)

    /**
     * ICASupermarket
     */
    public val ICASupermarket: Color = Color(0xFFF9B232)

    // ApotekHjartat
    /**
     * ApotekHjartat
     */
    public val ApotekHjartat: Color = Color(0xFF00CD4F)

    /**
     * ApotekHjartat GreenG0
     */
    public val ApotekHjartatGreenG0: Color = Color(0xFFD7EAD5)

    /**
     * ApotekHjartat GreenG1
     */
    public val ApotekHjartatGreenG1: Color = Color(0xFFBDDDBC)

    /**
     * ApotekHjartat GreenG2
     */
    public val ApotekHjartatGreenG2: Color = Color(0xFFABD4AA)

    /**
     * ApotekHjartat GreenG3
     */
    public val ApotekHjartatGreenG3: Color = Color(0xFF9FCA9E)

    /**
     * ApotekHjartat GreenGNy
     */
    public val ApotekHjartatGreenGNy: Color = Color(0xFF00873B)

    /**
     * ApotekHjartat GreenG4
     */
    public val ApotekHjartatGreenG4: Color = Color(0xFF21713B)

    /**
     * ApotekHjartat GreenG5
     */
    public val ApotekHjartatGreenG5: Color = Color(0xFF175D30)

    /**
     * ApotekHjartat GreenG6
     */
    public val ApotekHjartatGreenG6: Color = Color(0xFF134725)

    /**
     * ApotekHjartat GreenG7
     */
    public val ApotekHjartatGreenG7: Color = Color(0xFF0BBA4E)

    // Pink variations specific to ApotekHjartat
    /**
     * ApotekHjartat R1
     */
    public val ApotekHjartatPinkR1: Color = Color(0xFFFDE8E3)

    /**
     * ApotekHjartat R2
     */
    public val ApotekHjartatPinkR2: Color = Color(0xFFFBD6CB)

    /**
     * ApotekHjartat R3
     */
    public val ApotekHjartatPinkR3: Color = Color(0xFFF5CABA)

    /**
     * ApotekHjartat Pink C1
     */
    public val ApotekHjartatPinkC1: Color = Color(0xFFEF7E7B)

    /**
     * ApotekHjartat Pink RNy
     */
    public val ApotekHjartatPinkRNy: Color = Color(0xFFAD3436)

    // Gastons colors
    /**
     * Gaston blue dark variation for specific use.
     */
    public val GastonBlueDark: Color = Color(0xFF002E5F)

    /**
     * Gaston blue mid variation for specific use.
     */
    public val GastonBlueMid: Color = Color(0xFF0057A2)

    /**
     * Gaston blue light variation for specific use.
     */
    public val GastonBlueLight: Color = Color(0xFF8ABEE6)

    /**
     * Gaston red variation for specific use.
     */
    public val GastonRedDark: Color = Color(0xFF9D3123)

    /**
     * Gaston orange mid variation for specific use.
     */
    public val GastonOrangeMid: Color = Color(0xFFEA6D47)

    /**
     * Gaston orange light variation for specific use.
     */
    public val GastonOrangeLight: Color = Color(0xFFFFD7C5)

    /**
     * Gaston purple mid variation for specific use.
     */
    public val GastonPurpleMid: Color = Color(0xFF7F4A93)

    /**
     * Gaston purple light variation for specific use.
     */
    public val GastonPurpleLight: Color = Color(0xFFE0BBD6)
}
