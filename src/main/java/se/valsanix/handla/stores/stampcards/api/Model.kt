/*
 * Plain data holders for stamp card responses: StampCards splits cards into active and inactive
 * lists, and Reward wraps one offer with its EAN articles.
 */
package se.valsanix.handla.stores.stampcards.api

object Model {
    class StampCards(
        val activeStampCards: List<StampCard>,
        val inactiveStampCards: List<StampCard>
    )

    /**
     * The two store fields are JVM-transient, so serializers that honor that modifier skip them
     * and their defaults apply only when built in code; they still count in equals and hashCode.
     */
    data class StampCard(
        val id: Long,
        val rewardId: Long,
        val rewardImageUrl: String? = null,
        val activationEndDate: String,
        val isValidInStore: Boolean,
        val rewardValue: Int,
        val rewardType: String,
        val eventType: String,
        val isActivated: Boolean,
        val title: String,
        val isValidOnline: Boolean,
        val maxStampsPerPurchase: Int,
        val stampCount: Int,
        val collectionDays: Int,
        val requiredStamps: Int,
        val isCompleted: Boolean,
        var customerDescription: String,
        var smallPrint: String,
        val description: String,
        var details: String,
        val rewardDetails: String?,
        val collectEndDate: String?,
        val collectDaysLeftDescription: String?,
        val customerStampCardId: Long?,
        @Transient var storeAccountNumber: String? = "-1",
        @Transient var storeName: String? = "butik"
    )

    /**
     * Wraps RewardsInfo in a single reward property, adding one nesting level.
     */
    data class Reward(val reward: RewardsInfo)

    data class RewardsInfo(
        val offerId: Long,
        val name: String,
        val eans: List<RewardEan>
    )

    data class RewardEan(
        val id: String,
        val articleDescription: String,
        val imageUrl: String
    )
}
