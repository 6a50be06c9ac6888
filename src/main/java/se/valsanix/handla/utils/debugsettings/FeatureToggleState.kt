/*
 * Holds a set of debug boolean toggles, each defaulting to false, so a default-constructed
 * instance has every toggle off.
 */
package se.valsanix.handla.utils.debugsettings

/**
 * Being a data class, copy can flip one toggle while keeping the others unchanged.
 */
data class FeatureToggleState(
    val forceEnableAiShoppingListFeature: Boolean = false,
    val shouldShowStoreId: Boolean = false,
    val hideSystemMessages: Boolean = false,
    val hideAppReviewDialog: Boolean = false,
    val shouldSkipSmartRemindersWaitingWeek: Boolean = false,
    val shouldEnableUpdateDeleteRecipeComments: Boolean = false,
    val shouldShowCateringCard: Boolean = false,
    val debugActualBarcodeScanArea: Boolean = false,
    val mockFavoriteStoreOnboarding: Boolean = false,
    val mockCookieConsent: Boolean = false,
)
