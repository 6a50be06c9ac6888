/*
 * Value type holding a title, a nullable id and two nullable integers.
 */
package se.valsanix.handla.scanner.ui

data class ScanItem(val title: String, val id: String?, val articleGroupId: Int?, val articleGroupIdExtended: Int?)
