/*
 * Builds a year-then-month tree from a fetched TransactionsSummary. Summaries are grouped by year
 * string, then by month string, and each month's raw records are converted to the account
 * transaction type and totalled. groupBy keeps first-seen order, so years and months follow the
 * input order rather than being sorted.
 */
@file:JvmName("TransactionsSummaryKt")

package se.valsanix.handla.bonus.models

import se.valsanix.handla.accounts.ui.account.transactions.Transaction as AccountTransaction

/**
 * Example: summaries for year "2023" month "3" holding 2 and 1 transactions, plus one for "2024"
 * month "1", give two years; 2023 has a single month, Mars, with 3 transactions and totalPurchases
 * 3.
 */
fun TransactionsSummary.parseTransactions(): List<TransactionYearly> =
    summaries.groupBy { it.year }.map { yearTransactionsMap ->
        val months: Map<String, List<TransactionSummary>> = yearTransactionsMap.value.groupBy { it.month }

        TransactionYearly(
            yearTransactionsMap.key,
            monthlyTransactions = months.map {
                // All summaries of the same month are merged into one list
                val monthTransactions: List<AccountTransaction> = it.value
                    .flatMap { transactionSummary ->
                        transactionSummary.transactions.map { transaction ->
                            AccountTransaction(
                                transaction.marketingName,
                                transaction.transactionValue,
                                transaction.transactionDate,
                                transaction.totalDiscount,
                                transaction.mobileSelfScan,
                                transaction.receiptId
                            )
                        }
                    }
                val totalAmount: Double = monthTransactions.sumOf { transaction ->
                    transaction.amount
                }
                val totalSavings: Double = monthTransactions.sumOf { transaction ->
                    transaction.discount
                }
                TransactionMonthly(
                    formatMonth(it.key.toInt()),
                    monthTransactions,
                    totalAmount,
                    totalSavings,
                    monthTransactions.size
                )
            }
        )
    }

private fun formatMonth(monthByNumber: Int): String =
    when (monthByNumber) {
        1 -> "Januari"
        2 -> "Februari"
        3 -> "Mars"
        4 -> "April"
        5 -> "Maj"
        6 -> "Juni"
        7 -> "Juli"
        8 -> "Augusti"
        9 -> "September"
        10 -> "Oktober"
        11 -> "November"
        12 -> "December"
        else -> ""
    }
