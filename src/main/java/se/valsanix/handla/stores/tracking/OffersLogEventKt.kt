/*
 * Gives tracking a fixed offer-type label only for store-highlighted offers, else null.
 */
@file:JvmName("OffersLogEventKt")

package se.valsanix.handla.stores.tracking

import se.valsanix.handla.stores.offers.models.OfferModels

val OfferModels.StoreOffer.offerType: String?
    get() = if (this.isStoreHighlight) "butiken tipsar" else null
