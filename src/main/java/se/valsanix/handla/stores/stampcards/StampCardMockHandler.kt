/*
 * Turns a debug mock type into a MockStampCardResult. NONE returns a result without calling
 * StampCardMockHelper. The not-opted-in and partways types get mock cards from the helper and hand
 * the list over unchanged as active cards. Reward and expired take the first card the helper
 * returns and copy its fields into a StampInfoData for a dialog. The object keeps no state, so
 * every call builds its data again from the arguments.
 */
package se.valsanix.handla.stores.stampcards

import se.valsanix.handla.stores.stampcards.api.Model
import se.valsanix.handla.utils.debugsettings.StampCardMockType
import se.valsanix.ids.components.cards.stampcards.Reward
import se.valsanix.ids.components.cards.stampcards.StampCardDialogType
import se.valsanix.ids.components.cards.stampcards.StampInfoData

object StampCardMockHandler {

    /**
     * The when is an expression over an enum with no else branch, so adding a StampCardMockType
     * value will not compile until it gets a branch here. storeAccountNumber and storeName go both
     * to the helper and into any StampInfoData built below.
     */
    internal fun handleMockScenario(
        mockType: StampCardMockType,
        storeAccountNumber: String,
        storeName: String
    ): MockStampCardResult {
        return when (mockType) {
            StampCardMockType.NONE -> MockStampCardResult.None
            // Both types share one branch because the helper already builds the right card for
            // each type. The helper returns a one-element list for each of them.
            StampCardMockType.NOT_OPTED_IN, StampCardMockType.PARTWAYS -> {
                val mockCards = StampCardMockHelper.getMockStampCards(mockType, storeAccountNumber, storeName)
                MockStampCardResult.ShowActiveCards(mockCards)
            }
            StampCardMockType.REWARD -> {
                // first() throws NoSuchElementException on an empty list, so this branch depends
                // on the helper returning at least one card for REWARD.
                val mockCard = StampCardMockHelper.getMockStampCards(mockType, storeAccountNumber, storeName).first()
                // rewardAmount and rewardType both come from the card's rewardType and the string
                // form of rewardValue. numberOfStamps is set to the card's requiredStamps.
                MockStampCardResult.ShowRewardDialog(
                    StampInfoData(
                        storeAccountNumber = storeAccountNumber,
                        storeName = storeName,
                        customerStampId = mockCard.customerStampCardId,
                        type = StampCardDialogType.REWARD,
                        rewardAmount = Reward.getDisplayText(mockCard.rewardType, "${mockCard.rewardValue}"),
                        details = mockCard.details,
                        smallPrint = mockCard.smallPrint,
                        rewardId = mockCard.rewardId,
                        rewardImageUrl = mockCard.rewardImageUrl,
                        rewardDetails = mockCard.rewardDetails,
                        rewardType = Reward.getRewardType(mockCard.rewardType, "${mockCard.rewardValue}"),
                        numberOfStamps = mockCard.requiredStamps
                    )
                )
            }
            StampCardMockType.EXPIRED -> {
                val mockCard = StampCardMockHelper.getMockStampCards(mockType, storeAccountNumber, storeName).first()
                // Fills the same fields as the reward dialog but with the EXPIRED dialog type, and
                // leaves numberOfStamps null.
                MockStampCardResult.ShowExpiredDialog(
                    StampInfoData(
                        storeAccountNumber = storeAccountNumber,
                        storeName = storeName,
                        customerStampId = mockCard.customerStampCardId,
                        type = StampCardDialogType.EXPIRED,
                        rewardAmount = Reward.getDisplayText(mockCard.rewardType, "${mockCard.rewardValue}"),
                        rewardImageUrl = mockCard.rewardImageUrl,
                        rewardDetails = mockCard.rewardDetails,
                        rewardType = Reward.getRewardType(mockCard.rewardType, "${mockCard.rewardValue}"),
                        details = mockCard.details,
                        smallPrint = mockCard.smallPrint,
                        rewardId = mockCard.rewardId,
                        numberOfStamps = null
                    )
                )
            }
        }
    }
}
