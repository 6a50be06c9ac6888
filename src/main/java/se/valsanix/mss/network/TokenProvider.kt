/*
 * Gives a current token and a refreshed one, either of which may be null.
 */
package se.valsanix.mss.network

interface TokenProvider {
    fun token(): String?
    fun refresh(): String?
}
