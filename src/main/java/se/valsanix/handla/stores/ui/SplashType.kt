/*
 * Closed set of four singleton splash variants, allowing exhaustive when-matching.
 */
package se.valsanix.handla.stores.ui

sealed class SplashType {
    data object Standard : SplashType()

    data object Klipp : SplashType()

    data object ForDig : SplashType()

    data object StammisPris : SplashType()
}
