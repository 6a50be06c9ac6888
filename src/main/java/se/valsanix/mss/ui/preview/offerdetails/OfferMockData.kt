package se.valsanix.mss.ui.preview.offerdetails

import se.valsanix.mss.shoppinglists.models.OfferData

/**
 * isValidInStore and requiresLoyaltyCard are both true while isUsed is false. includedArticles and
 * validInStores are empty, and validTo is a fixed string.
 */
internal val offerMock: OfferData.Offer = OfferData.Offer(
    id = "1",
    name = "Erbjudandenamn",
    brand = "ICA",
    imageUrl = null,
    validTo = "2025-12-31",
    isValidInStore = true,
    isUsed = false,
    isSelfScan = true,
    isPersonal = false,
    requiresLoyaltyCard = true,
    packageInformation = "1 kg",
    referenceInfo = "Jfr pris 12:90/kg.",
    referencePriceText = "Ord.pris 27:95 kr.",
    customerInformation = "Klass 1",
    restriction = "Max 1 köp/hushåll",
    disclaimer = "Med reservation för felskrivningar.",
    condition = "När du handlar andra varor för 300 kr",
    includedArticles = emptyList(),
    parsedMechanics = null,
    validInStores = emptyList(),
)

