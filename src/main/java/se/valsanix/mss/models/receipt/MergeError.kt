/*
 * Lists the two failure reasons a receipt merge reports through MergeResult.Error.
 */
package se.valsanix.mss.models.receipt

enum class MergeError {
    ErrorDeltaNoCurrentReceipt,
    ErrorDeltaMismatchId
}
