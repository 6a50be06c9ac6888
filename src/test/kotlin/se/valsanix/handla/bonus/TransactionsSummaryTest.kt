/*
 * Checks that parseTransactions folds a flat list of month summaries into years, merging summaries
 * that share a month and year and summing amounts and discounts.
 */
package se.valsanix.handla.bonus

import org.junit.Assert.assertEquals
import org.junit.Test
import se.valsanix.handla.bonus.models.Transaction
import se.valsanix.handla.bonus.models.TransactionSummary
import se.valsanix.handla.bonus.models.TransactionsSummary
import se.valsanix.handla.bonus.models.parseTransactions

class TransactionsSummaryTest {
    /**
     * Only the amount and the discount vary; store, date and the two trailing arguments stay
     * fixed.
     */
    private fun purchase(value: Double, discount: Double) =
        Transaction("Butik", discount, "2024-03-02", value, false, null)

    @Test
    fun summariesOfOneMonthMergeIntoOneMonthWithTotals() {
        val summary = TransactionsSummary(
            errorFetchingTransactions = false,
            summaries = listOf(
                TransactionSummary("03", listOf(purchase(100.0, 5.0)), "2024"),
                TransactionSummary("03", listOf(purchase(50.5, 1.5)), "2024"),
                TransactionSummary("12", listOf(purchase(10.0, 0.0)), "2023"),
            ),
        )

        val years = summary.parseTransactions()

        // The input already lists 2024 before 2023, so this order fits both first appearance and a
        // newest-first sort.
        assertEquals(listOf("2024", "2023"), years.map { it.year })
        val march = years.first().monthlyTransactions.single()
        assertEquals(2, march.transactions.size)
        // 100.0 + 50.5 = 150.5 and 5.0 + 1.5 = 6.5; the zero delta demands exact sums, which these
        // binary fractions give.
        assertEquals(150.5, march.totalAmount, 0.0)
        assertEquals(6.5, march.totalSavings, 0.0)
    }
}
