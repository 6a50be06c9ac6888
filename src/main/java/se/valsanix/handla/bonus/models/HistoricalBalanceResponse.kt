/*
 * Wraps the historical balance entries in a single list named history.
 */
package se.valsanix.handla.bonus.models

data class HistoricalBalanceResponse(
    val history: List<HistoricalBalance>
)
