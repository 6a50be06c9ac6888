/*
 * Monetary totals of one receipt, all held as Float values.
 */
package se.valsanix.mss.models.receipt

data class MssTotals(val amountDue: Float, val discountAmount: Float, val discountableOrderAmount: Float)
