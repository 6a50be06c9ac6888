/*
 * Fetched summaries together with a flag marking a failed fetch.
 */
package se.valsanix.handla.bonus.models

data class TransactionsSummary(
    val errorFetchingTransactions: Boolean,
    val summaries: List<TransactionSummary>
)
