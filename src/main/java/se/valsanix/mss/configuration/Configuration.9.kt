package se.valsanix.mss.configuration

import java.util.concurrent.TimeUnit

// Configuration entries, each a singleton with a name and default value, plus their equality, hash code and string forms.
sealed class Configuration<out T : Any>(
    val name: String,
    val defaultValue: T,
) {

    /**
     * Each name string equals its object's name, and a data object's toString returns that object
     * name, so renaming one without the other makes name and toString differ. Because T is
     * covariant, any entry can be passed where a Configuration<Any> is expected.
     */
    data object StoreSelectionNearbyStoreMaxDistanceKvantumMeters : Configuration<Long>(
        name = "StoreSelectionNearbyStoreMaxDistanceKvantumMeters",
        defaultValue = 100L
    )

    data object StoreSelectionNearbyStoreMaxDistanceMaxiMeters : Configuration<Long>(
        name = "StoreSelectionNearbyStoreMaxDistanceMaxiMeters",
        defaultValue = 150L
    )

    data object StoreSelectionNearbyStoreMaxDistanceNaraMeters : Configuration<Long>(
        name = "StoreSelectionNearbyStoreMaxDistanceNaraMeters",
        defaultValue = 50L
    )

    data object StoreSelectionNearbyStoreMaxDistanceSupermarketMeters : Configuration<Long>(
        name = "StoreSelectionNearbyStoreMaxDistanceSupermarketMeters",
        defaultValue = 50L
    )

    data object StoreSelectionOperationResultAccuracyDiffFulfilledMeters : Configuration<Long>(
        name = "StoreSelectionOperationResultAccuracyDiffFulfilledMeters",
        defaultValue = 5L
    )

    data object StoreSelectionOperationResultDistanceDiffFulfilledMeters : Configuration<Long>(
        name = "StoreSelectionOperationResultDistanceDiffFulfilledMeters",
        defaultValue = 5L
    )

    data object StoreSelectionOperationResultMaxEvents : Configuration<Long>(
        name = "StoreSelectionOperationResultMaxEvents",
        defaultValue = 1000L
    )

    data object StoreSelectionOperationResultMinSecondsBetweenEvents : Configuration<Long>(
        name = "StoreSelectionOperationResultMinSecondsBetweenEvents",
        defaultValue = 5L
    )

    data object StoresByLocationUseCachedStoreUntilMovingAtLeastMeters : Configuration<Long>(
        name = "StoresByLocationUseCachedStoreUntilMovingAtLeastMeters",
        defaultValue = 100L
    )

    /**
     * The value is in seconds, not hours: TimeUnit.HOURS.toSeconds(1L) gives a default of 3600.
     */
    data object TripInactivityLimitSeconds : Configuration<Long>(
        name = "TripInactivityLimitSeconds",
        defaultValue = TimeUnit.HOURS.toSeconds(1L)
    )

    data object UploadFeedbackDebugLogEnabled : Configuration<Boolean>(
        name = "UploadFeedbackDebugLogEnabled",
        defaultValue = true
    )

    data object UrgentMessageIntervalSeconds : Configuration<Long>(
        name = "UrgentMessageIntervalSeconds",
        defaultValue = 60L
    )

    data object ZeroFrictionAbortPurchaseEnabled : Configuration<Boolean>(
        name = "ZeroFrictionAbortPurchaseEnabled",
        defaultValue = true
    )

    /**
     * This is the only Boolean entry here that defaults to false; every other ZeroFriction flag
     * defaults to true.
     */
    data object ZeroFrictionEnabled : Configuration<Boolean>(
        name = "ZeroFrictionEnabled",
        defaultValue = false
    )

    data object ZeroFrictionEntityOperationsScanNGoEnabled : Configuration<Boolean>(
        name = "ZeroFrictionEntityOperationsScanNGoEnabled",
        defaultValue = true
    )

    /**
     * Unlike the Seconds entries, this one is in milliseconds, so the default of 1000 is one
     * second.
     */
    data object ZeroFrictionLoadingDelayMs : Configuration<Long>(
        name = "ZeroFrictionLoadingDelayMs",
        defaultValue = 1000L
    )

    data object ZeroFrictionPlusMinus20CodesEnabled : Configuration<Boolean>(
        name = "ZeroFrictionPlusMinus20CodesEnabled",
        defaultValue = true
    )

    data object ZeroFrictionPlusMinusEnabled : Configuration<Boolean>(
        name = "ZeroFrictionPlusMinusEnabled",
        defaultValue = true
    )

    data object ZeroFrictionSelfScanOfferEnabled : Configuration<Boolean>(
        name = "ZeroFrictionSelfScanOfferEnabled",
        defaultValue = true
    )

    data object ZeroFrictionStores : Configuration<String>(
        name = "ZeroFrictionStores",
        defaultValue = ""
    )
}
