/*
 * Converts a store offer model into the external offer shape, judged against one store.
 * Availability and reference price come from that store's entry, nullable texts become empty
 * strings, and the store list is always left empty.
 */
package se.valsanix.handla.mss.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.mss.shoppinglists.models.ExternalOfferArticle
import se.valsanix.mss.shoppinglists.models.ExternalOfferData
import se.valsanix.mss.shoppinglists.models.ExternalOfferStore
import se.valsanix.mss.shoppinglists.models.ExternalParsedMechanics

/**
 * validTo must parse as an ISO local date-time: its time part is dropped, and a date-only or
 * malformed string throws. When stores is null or has no entry with storeId, the offer is marked
 * unavailable and its reference price text is empty.
 */
fun OfferModels.StoreOffer.toExternalOffer(storeId: Int): ExternalOfferData.Offer = ExternalOfferData.Offer(
    id,
    name,
    brand,
    // Only pass on picture URLs that parse as valid HTTP URLs
    pictureUrl?.takeIf { it.toHttpUrlOrNull() != null },
    LocalDate.parse(validTo, DateTimeFormatter.ISO_LOCAL_DATE_TIME),
    stores?.find { it.id == storeId } != null,
    isUsed,
    isSelfScan,
    isPersonal,
    requiresLoyaltyCard,
    packageInformation,
    referenceInfo ?: "",
    stores?.firstOrNull { it.id == storeId }?.referencePriceText ?: "",
    customerInformation ?: "",
    restriction ?: "",
    disclaimer ?: "",
    condition,
    eans?.map { ExternalOfferArticle(it.id, it.articleDescription) } ?: emptyList(),
    ExternalParsedMechanics.from(
            parsedMechanics.type,
            parsedMechanics.quantity,
            parsedMechanics.value1,
            parsedMechanics.value2,
            parsedMechanics.value3,
            parsedMechanics.value4,
            parsedMechanics.unitSign
    ),
    emptyList<ExternalOfferStore>()
)
