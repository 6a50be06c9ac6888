/*
 * Pairs a store with its discount wrappers; being a data class, equality compares both fields.
 */
package se.valsanix.handla.accounts.account_v2

import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.models.StoreDiscountWrapper

data class StoreDiscountUi(
    val store: DB.Store,
    val discounts: List<StoreDiscountWrapper>
)
