/*
 * A sealed hierarchy of actions a debug settings screen can send. Actions without data are data
 * objects, and actions with data are data classes, so a when over the type can be exhaustive.
 */
package se.valsanix.handla.utils.debugsettings

sealed class DebugSettingsEvent {
    /**
     * Carries the environment as an Int, the same form EnvironmentState keeps as an Environment
     * ordinal.
     */
    data class UpdateEnvironment(val environment: Int) : DebugSettingsEvent()
    data object Logout : DebugSettingsEvent()
    data object KillApp : DebugSettingsEvent()
    /**
     * Carries the target enabled state for one FeatureToggle.
     */
    data class ToggleFeature(val feature: FeatureToggle, val enabled: Boolean) : DebugSettingsEvent()
    data class SetStampCardMock(val mockType: se.valsanix.handla.utils.debugsettings.StampCardMockType) : DebugSettingsEvent()
    data class UpdateShoppingListLimit(
        val limitType: se.valsanix.handla.utils.debugsettings.ShoppingListLimitType,
        val value: Int
    ) : DebugSettingsEvent()
    data class UpdateBonusData(val setting: se.valsanix.handla.utils.debugsettings.BonusDataSetting) : DebugSettingsEvent()
    data object ClearOffersCache : DebugSettingsEvent()
    data object ShowShimmerPreview : DebugSettingsEvent()
    data class SetStickyRecipeButtonsVariant(val variant: se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant) : DebugSettingsEvent()
    data object ResetShowMigratedCardInfo : DebugSettingsEvent()
    data object ResetHappyReviewPrompt : DebugSettingsEvent()
    data class SimulateLoginError(
        val error: String
    ) : DebugSettingsEvent()
    data class GenerateRecipes(val count: Int) : DebugSettingsEvent()
}
