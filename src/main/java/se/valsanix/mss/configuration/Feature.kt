/*
 * Lists the remotely configured features as singletons of one sealed class, each pairing a remote
 * key with a typed default. The shown features come in five pairs: a Boolean switch defaulting to
 * true, whose key starts with "Feature", and a Long minimum version defaulting to 0, whose key
 * does not.
 */
package se.valsanix.mss.configuration

/**
 * The out variance lets any feature be passed where a Feature<Any> is expected, and the Any bound
 * keeps defaults non-null.
 */
sealed class Feature<out T : Any>(val remoteKey: String, val defaultValue: T) {
    object FeedbackEnabled : Feature<Boolean>("FeatureFeedbackEnabled", true)
    object FeedbackMssMinVersion : Feature<Long>("FeedbackMssMinVersion", 0L)
    object ProductImagesEnabled : Feature<Boolean>("FeatureProductImagesEnabled", true)
    object ProductImagesMssMinVersion : Feature<Long>(
        "ProductImagesMssMinVersion",
        0L
    )

    object RecoverReceiptForOngoingTripInCurrentStoreEnabled : Feature<Boolean>(
        "FeatureRecoverReceiptForOngoingTripInCurrentStoreEnabled",
        true
    )

    object RecoverReceiptForOngoingTripInCurrentStoreMssMinVersion : Feature<Long>(
        "RecoverReceiptForOngoingTripInCurrentStoreMssMinVersion",
        0L,
    )

    object RestoreActiveTripAfterLoginEnabled :
        Feature<Boolean>("FeatureRestoreActiveTripAfterLoginEnabled", true)

    object RestoreActiveTripAfterLoginMssMinVersion :
        Feature<Long>("RestoreActiveTripAfterLoginMssMinVersion", 0L)

    object ShoppingListsEnabled : Feature<Boolean>("FeatureShoppingListsEnabled", true)
    object ShoppingListsMssMinVersion : Feature<Long>(
        "ShoppingListsMssMinVersion",
        0L,
    )
}
