/*
 * Converts an external offer model into the app's OfferData, copying fields one to one and turning
 * nested articles, stores and parsed mechanics into their internal types. Full offers become
 * OfferData.Offer with the expiry date turned into text, while expired and error entries keep only
 * their id. Any exception raised while mapping is logged, wrapped in
 * ExternalOfferDataParsingException, and replaced by an error entry with the same id, so a bad
 * offer yields a result instead of propagating.
 */
package se.valsanix.mss.shoppinglists.models

import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * The try covers the whole when, so any Exception from a field conversion, such as date
 * formatting, ends in OfferData.Error with the original id instead of reaching the caller; only
 * Exception is caught, not other Throwables.
 */
internal fun ExternalOfferData.mapOrError(): OfferData =
    try {
        // The when covers all three ExternalOfferData subclasses, validTo is written as a
        // hyphen-joined year, month and day via ISO_LOCAL_DATE, and a null parsedMechanics stays
        // null because of the let.
        when (this) {
            is ExternalOfferData.Offer ->
                OfferData.Offer(
                    id = this.id,
                    name = this.name,
                    brand = this.brand,
                    imageUrl = this.imageUrl,
                    validTo =
                        this.validTo.format(
                            DateTimeFormatter.ISO_LOCAL_DATE,
                        ),
                    isValidInStore = this.isValidInStore,
                    isUsed = this.isUsed,
                    isSelfScan = this.isSelfScan,
                    isPersonal = this.isPersonal,
                    requiresLoyaltyCard = this.requiresLoyaltyCard,
                    packageInformation = this.packageInformation,
                    referenceInfo = this.referenceInfo,
                    referencePriceText = this.referencePriceText,
                    customerInformation = this.customerInformation,
                    restriction = this.restriction,
                    disclaimer = this.disclaimer,
                    condition = this.condition,
                    includedArticles =
                        this.includedArticles.map { article ->
                            OfferArticle(
                                barcode = article.barcode,
                                description = article.description,
                            )
                        },
                    parsedMechanics =
                        this.parsedMechanics?.let { it ->
                            ParsedMechanics(
                                type =
                                    when (it.type) {
                                        // Each external mechanics type maps to the internal type
                                        // of the same name; as a when expression without else it
                                        // must cover every value, so a new external type has to be
                                        // added here.
                                        ExternalParsedMechanics.Type.Gift ->
                                            ParsedMechanics.Type.Gift

                                        ExternalParsedMechanics.Type.MultiLine ->
                                            ParsedMechanics.Type.MultiLine

                                        ExternalParsedMechanics.Type.Standard ->
                                            ParsedMechanics.Type.Standard
                                    },
                                quantity = it.quantity,
                                value1 = it.value1,
                                value2 = it.value2,
                                value3 = it.value3,
                                value4 = it.value4,
                                unitSign = it.unitSign,
                            )
                        },
                    validInStores =
                        this.validInStores.map { store ->
                            OfferStore(
                                storeId = store.storeId,
                                storeName = store.storeName,
                            )
                        },
                )

            is ExternalOfferData.Expired -> OfferData.Expired(this.id)

            is ExternalOfferData.Error -> OfferData.Error(this.id)
        }
    } catch (e: Exception) {
        // The message embeds the offer id, for example "Failed to parse offer with id: 42", and
        // the original exception is kept as the cause so its stack trace is logged too.
        Timber.e(
            ExternalOfferDataParsingException(
                "Failed to parse offer with id: ${this.id}",
                e,
            ),
        )
        // Reuses the same error shape as ExternalOfferData.Error, so callers handle a failed
        // mapping and an upstream error alike.
        OfferData.Error(this.id)
    }
