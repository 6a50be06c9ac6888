/*
 * Wraps the list of compensation checks in a field named vouchers.
 */
package se.valsanix.handla.bonus.models

data class CompensationCheckResponse(
    val vouchers: List<CompensationCheck>,
)
