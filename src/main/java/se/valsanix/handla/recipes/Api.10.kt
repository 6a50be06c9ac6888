package se.valsanix.handla.recipes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Api {

    /**
     * Encoding and decoding go through RecipeDetailsSerializer instead of a generated serializer.
     */
    @Serializable(with = RecipeDetailsSerializer::class)
    class RecipeDetails(
    ) {
        @Serializable
        class Details(
            @SerialName("sponsorship") val sponsorship: Sponsorship,
        ) {
            /**
             * Only supplierName and endDate may be absent; any other missing key fails decoding.
             */
            @Serializable
            data class Sponsorship(
                val sponsorshipId: Int,
                val supplierId: Long,
                val supplierName: String? = null,
                val supplierUrl: String,
                val startDate: String,
                val endDate: String? = null,
            )
        }
    }

}
