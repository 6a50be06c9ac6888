/*
 * Serializable model holding amount, quantity and extendedAmount as doubles, plus a unitType
 * string.
 */
package se.valsanix.mss.api.trip.cloud.common.models

import kotlinx.serialization.Serializable

@Serializable

data class FrontendAPIModelsDepositModel(

    val extendedAmount: Double,
    val amount: Double,
    val quantity: Double,
    val unitType: String

)
