/*
 * Adds a transaction id to the store and receipt from Receipt.
 */
package se.valsanix.mss.trip.models

interface Checkout: Receipt {
    val transactionId: String
}
