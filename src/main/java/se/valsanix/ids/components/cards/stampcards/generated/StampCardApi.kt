/*
 * Holds the StampCard call signature as plain text, built once when the object is first accessed.
 */
package se.valsanix.ids.components.cards.stampcards.generated

internal object StampCardApi {
    /**
     * durationText is the only nullable entry, and isGift shows its default instead of a type.
     */
    val signature: String =
        """
        StampCard(
            title: String,
            customerDescription: String,
            durationText: String?,
            stampHolders: Int,
            stamps: Int,
            rewardAmount: String,
            rewardImageUrl: String,
            isGift = false,
            isValidOnline: Boolean,
            isValidInStore: Boolean,
            infoCallback: {}
        )
        """.trimIndent()
}
