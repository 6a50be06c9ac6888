/*
 * Immutable snapshot of the bonus debug settings, where every flag defaults to off and the points
 * default to zero.
 */
package se.valsanix.handla.utils.debugsettings

data class BonusDataState(
    val shouldEnableMockedBonusData: Boolean = false,
    val bonusPoints: Int = 0,
    val shouldEnableExtraBonusLevel: Boolean = false,
    val resetExtraBonusLevel: Boolean = false,
    val shouldProvokeFailstate: Boolean = false
)
