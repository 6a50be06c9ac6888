/*
 * Holds a receipt as a list of text lines, serializable with kotlinx.serialization.
 */
package se.valsanix.mss.ui.purchase

import kotlinx.serialization.Serializable

@Serializable
data class Receipt(val receiptLines: List<String>)
