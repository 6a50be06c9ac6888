package se.valsanix.mss.ui.preview.offerdetails

import se.valsanix.mss.shoppinglists.models.OfferData

/**
 * isOutOfOrder and isOutOfStock are both true while isUserOutOfOrder is false. offerArticles and
 * additionalOfferInformation are empty, and validTo is a fixed string.
 */
private val offerMock: OfferData.Offer = OfferData.Offer(
    id = "1",
    description = "Erbjudandenamn",
    company = "ICA",
    countryCode = null,
    validTo = "2025-12-31",
    isOutOfOrder = true,
    isUserOutOfOrder = false,
    validityIsGuaranteed = true,
    containsOffersWithoutMarker = false,
    isOutOfStock = true,
    packageInformation = "1 kg",
    jfr = "Jfr pris 12:90/kg.",
    ordprice = "Ord.pris 27:95 kr.",
    brandClass = "Klass 1",
    limitAmount = "Max 1 köp/hushåll",
    essentialInformation = "Med reservation för felskrivningar.",
    purchaseMechanics = "När du handlar andra varor för 300 kr",
    offerArticles = emptyList(),
    usePurchaseMechanicsAsPromotionMessage = null,
    additionalOfferInformation = emptyList(),
)

fun getOfferMock(): OfferData.Offer = offerMock
