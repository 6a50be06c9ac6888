package se.valsanix.mss.configuration

/**
 * Five named feature constants, each with no attached data or behavior.
 */
enum class ConfigurableFeature {
    Feedback,
    ProductImages,
    RecoverReceiptForOngoingTripInCurrentStore,
    RestoreActiveTripAfterLogin,
    ShoppingLists,
}
