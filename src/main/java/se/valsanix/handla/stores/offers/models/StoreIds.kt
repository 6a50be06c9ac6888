/*
 * Wraps store ids in one object that is sent as a request body.
 */
package se.valsanix.handla.stores.offers.models

data class StoreIds (val storeIds: List<Int>)
