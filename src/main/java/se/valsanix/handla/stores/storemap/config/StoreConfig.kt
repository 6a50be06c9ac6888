/*
 * Bundles a validity flag, response payload, message and status code; each may be null.
 */
package se.valsanix.handla.stores.storemap.config

data class StoreConfig(
    val isValid: Boolean?,
    val responseObject: ResponseObject?,
    val message: String?,
    val statusCode: Int?
)
