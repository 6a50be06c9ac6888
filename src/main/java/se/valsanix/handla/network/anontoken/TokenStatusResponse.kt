/*
 * Result of a token status check: true when a usable token is stored.
 */
package se.valsanix.handla.network.anontoken

data class TokenStatusResponse(val success: Boolean)
