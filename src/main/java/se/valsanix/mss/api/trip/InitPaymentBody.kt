/*
 * Serializable request body with two flags, where swishNotInstalled is serialized under the name
 * swishEnableEcomOnly.
 */
package se.valsanix.mss.api.trip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitPaymentBody(
    @SerialName("swishEnableEcomOnly") val swishNotInstalled: Boolean,
    val clientSupportAbort: Boolean
)
