/*
 * Receipt counts per status, as built by statusCount.
 */
package se.valsanix.mss.models.receipt

data class StatusCount(val shoppingCount: Int, val lockedCount: Int, val abandonedCount: Int)
