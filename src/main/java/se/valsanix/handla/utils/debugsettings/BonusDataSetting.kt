/*
 * Closed set of debug commands for bonus data; each subtype carries its new value, so a when over
 * them can be exhaustive.
 */
package se.valsanix.handla.utils.debugsettings

sealed class BonusDataSetting {
    data class ToggleMockedBonusData(val value: Boolean) : BonusDataSetting()
    data class UpdateBonusPoints(val points: Float) : BonusDataSetting()
    data class ToggleExtraBonusLevel(val value: Boolean) : BonusDataSetting()

    data object ResetExtraBonusLevel : BonusDataSetting()

    data class ToggleFailstate(val value: Boolean) : BonusDataSetting()
}
