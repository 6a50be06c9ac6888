/*
 * Names the switches that DebugSettingsEvent.ToggleFeature can set on or off, one constant per
 * switch.
 */
package se.valsanix.handla.utils.debugsettings

enum class FeatureToggle {
    AI_SHOPPING_LIST,
    SHOW_STORE_ID,
    HIDE_SYSTEM_MESSAGES,
    HIDE_APP_REVIEW_DIALOG,
    SKIP_SMART_REMINDERS_WAITING_WEEK,
    ENABLE_UPDATE_DELETE_RECIPE_COMMENTS,
    SHOW_CATERING_CARD,
    DEBUG_ACTUAL_BARCODE_SCAN_AREA,

    // Mocked states
    MOCK_FAVORITE_STORE_ONBOARDING,
    MOCK_COOKIE_CONSENT,
}
