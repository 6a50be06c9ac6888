/*
 * Exposes a single argument-free call that yields an ExtendaTokenResult.
 */
package se.valsanix.mss.api.common

interface TokenApi {
    fun extendaToken(): ExtendaTokenResult
}
