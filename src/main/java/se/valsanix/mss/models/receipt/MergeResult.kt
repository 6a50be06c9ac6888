/*
 * Holds either the merged MssReceipt or a MergeError; sealed, so `when` covers both cases.
 */
package se.valsanix.mss.models.receipt

sealed class MergeResult {
    data class Success(val receipt: MssReceipt) : MergeResult()
    data class Error(val error: MergeError) : MergeResult()
}
