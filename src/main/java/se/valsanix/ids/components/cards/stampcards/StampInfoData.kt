package se.valsanix.ids.components.cards.stampcards

/**
 * urlToOpen is the only var, and changing it alters equals and hashCode.
 */
@Suppress("MaxLineLength")
data class StampInfoData(
    val storeAccountNumber: String?,
    val storeName: String,
    val customerStampId: Long?,
    val type: StampCardDialogType,
    val rewardAmount: String?,
    val rewardImageUrl: String?,
    val rewardDetails: String?,
    val rewardType: Reward?,
    val rewardId: Long?,
    val details: String?,
    val smallPrint: String?,
    val numberOfStamps: Int?,
    var urlToOpen: String? = null,
) {
    /**
     * A broken pairing throws IllegalArgumentException here, including from copy().
     */
    init {
        // Store account number and customer stamp id must be either both set or both null
        require((storeAccountNumber == null) == (customerStampId == null)) {
            "Error setting stamp data: either one is null: $customerStampId $storeAccountNumber"
        }
    }
}
