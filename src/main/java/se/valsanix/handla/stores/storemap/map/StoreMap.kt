/*
 * Wraps a responseObject with a validity flag, message and status code, each nullable.
 */
package se.valsanix.handla.stores.storemap.map

data class StoreMap(val isValid: Boolean?, val responseObject: ResponseObject?, val message: String?, val statusCode: Int?)
