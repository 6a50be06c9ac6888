/*
 * Holds a store account number with an optional stamp id, URL and reward id.
 */
package se.valsanix.ids.components.cards.stampcards

data class OnStampCardDismissData(val storeAccountNumber: String, val customerStampId: Long?, val urlToOpen: String?, val rewardId: Long? = null)
