package se.valsanix.mss.trip.store

/**
 * Input and output data collected during a store selection, used for logging.
 */
data class StoreSelectionLogData(
    val operation: String,
    val result: String,
    val hasLocation: Boolean,
    val accuracy: Long,
    val isClosestStoreAMssStore: Boolean,
    val closestMssStoreId: Int,
    val closestMssStoreMeters: Int,
    val closestNonMssStoreId: Int,
    val closestNonMssStoreMeters: Int,
    val mssStoreDistances: List<Map<String, Any>>,
    val nonMssStoreDistances: List<Map<String, Any>>,
    val elapsedTimeMs: Long
)
