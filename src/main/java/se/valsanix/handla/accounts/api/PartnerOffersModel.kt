/*
 * Data classes describe partner offers whose fields, apart from an image URL, may all be null.
 * Helpers build offers from fixed literal values.
 */
package se.valsanix.handla.accounts.api

object PartnerOffersModel {
    data class PartnerOfferWrapper(
        val content: List<PartnerOffer>
    )

    data class PartnerOffer(
        val contentId: String?,
        val category: String?,
        val title: String?,
        val preamble: String?,
        val partnerName: String?,
        val partnerLogo: Image?,
        val image: Image?,
        val navigationUrl: String?
    )

    data class Image(
        val url: String
    )

    /**
     * Every field is set to a non-null literal, and each call returns a new instance.
     */
    fun getSingleMock(): PartnerOffer {
        return PartnerOffer(
            contentId = "contentId",
            category = "category",
            title = "title",
            preamble = "preamble",
            partnerName = "partnerName",
            partnerLogo = Image(url = "partnerLogo"),
            image = Image(url = "https://assets.example/images/partner_460x290.jpg?"),
            navigationUrl = "navigationUrl"
        )
    }

    fun getListOfMocks(numberOfMocks: Int): List<PartnerOffer> {
        // A non-positive count yields an empty list
        return List(maxOf(numberOfMocks, 0)) {
            // The lambda runs once per index. A count of 3 gives three separate objects that
            // compare equal as data classes.
            getSingleMock()
        }
    }
}
