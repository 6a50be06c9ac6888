/*
 * Exposes the OptInOutCard parameter list as one string; trimIndent strips the raw literal's
 * common leading whitespace so lines start at column zero.
 */
package se.valsanix.ids.components.cards.stampcards.generated

internal object OptInOutCardApi {
    /**
     * isGift is shown with its default value, while the other entries show types.
     */
    val signature: String =
        """
        OptInOutCard(
            title: String,
            amount: String,
            isGift = false,
            imageUrl: String,
            isLoading: Boolean,
            message: String,
            activationDate: String,
            isValidOnline: Boolean,
            isValidInStore: Boolean,
            callback: {}
        )
        """.trimIndent()
}
