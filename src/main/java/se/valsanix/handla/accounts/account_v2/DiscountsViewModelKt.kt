/*
 * Wraps each discount in a StoreDiscountWrapper, keeping list order, for building StoreDiscountUi
 * in the discounts view model.
 */
@file:JvmName("DiscountsViewModelKt")

package se.valsanix.handla.accounts.account_v2

import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper

internal fun List<OfferModels.Discount>.toWrapper(): List<StoreDiscountWrapper> = map { StoreDiscountWrapper(it) }
