/*
 * Sample StampInfoData values with a fixed-discount reward and a gift reward. They differ only in
 * rewardType. Both set storeAccountNumber and customerStampId together, which the constructor
 * requires; setting just one would throw.
 */
package se.valsanix.ids.components.cards.stampcards

/**
 * The suppression applies to the property's getter. numberOfStamps is 3.
 */
@get:Suppress("MaxLineLength")
val mockStampInfoData =
    StampInfoData(
        storeAccountNumber = "1234",
        storeName = "ICA Maxi Bromma Blocks",
        customerStampId = 123,
        type = StampCardDialogType.REWARD,
        rewardAmount = Reward.getDisplayText("STORKOPSRABATT_KRONOR", "50"),
        rewardImageUrl = "",
        rewardDetails = "",
        rewardType = Reward.FixedDiscount("bananer"),
        rewardId = null,
        details =
            "Du har fått rabatt från ditt stämpelkort på ICA Maxi Bromma. Rabatten hittar du på butikssidan, eller i kassan. \n\n" +
                "Det kan dröja några minuter innan rabatten dyker upp om du precis har handlat.",
        smallPrint = null,
        numberOfStamps = 3,
    )

/**
 * Because rewardType is Reward.Gift, RewardSplashFlowContent shows GiftStampSplash for this data
 * and passes the empty rewardImageUrl as is.
 */
val mockGiftStampInfoData =
    StampInfoData(
        storeAccountNumber = "1234",
        storeName = "ICA Maxi Bromma Blocks",
        customerStampId = 123,
        type = StampCardDialogType.REWARD,
        rewardAmount = Reward.getDisplayText("STORKOPSRABATT_KRONOR", "50"),
        rewardImageUrl = "",
        rewardDetails = "",
        rewardType = Reward.Gift("GÅVA"),
        rewardId = null,
        details =
            "Du har fått rabatt från ditt stämpelkort på ICA Maxi Bromma. Rabatten hittar du på butikssidan, eller i kassan. \n\n" +
                "Det kan dröja några minuter innan rabatten dyker upp om du precis har handlat.",
        smallPrint = null,
        numberOfStamps = 3,
    )
