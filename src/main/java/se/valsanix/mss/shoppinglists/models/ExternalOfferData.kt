/*
 * Models an offer received from outside the app, either as full offer data or as a bare id marking
 * it expired or in error; mapOrError turns each case into the matching OfferData.
 */
package se.valsanix.mss.shoppinglists.models

import org.threeten.bp.LocalDate

sealed class ExternalOfferData {
    /**
     * Every case carries an id, which lets the mapper log and fall back by id without knowing
     * which case it holds.
     */
    abstract val id: String

    /**
     * validTo stays a LocalDate here and only becomes text during mapping; imageUrl and
     * parsedMechanics are the only nullable fields.
     */
    data class Offer(
        override val id: String,
        val name: String,
        val brand: String,
        val imageUrl: String?,
        val validTo: LocalDate,
        val isValidInStore: Boolean,
        val isUsed: Boolean,
        val isSelfScan: Boolean,
        val isPersonal: Boolean,
        val requiresLoyaltyCard: Boolean,
        val packageInformation: String,
        val referenceInfo: String,
        val referencePriceText: String,
        val customerInformation: String,
        val restriction: String,
        val disclaimer: String,
        val condition: String,
        val includedArticles: List<ExternalOfferArticle>,
        val parsedMechanics: ExternalParsedMechanics?,
        val validInStores: List<ExternalOfferStore>,
    ) : ExternalOfferData()

    /**
     * These id-only cases map straight to OfferData.Expired and OfferData.Error.
     */
    data class Expired(override val id: String) : ExternalOfferData()

    data class Error(override val id: String) : ExternalOfferData()
}
