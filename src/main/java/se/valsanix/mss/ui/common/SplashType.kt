/*
 * Singleton splash variants; being sealed, all subtypes are listed here, so when expressions can
 * be exhaustive.
 */
package se.valsanix.mss.ui.common

sealed class SplashType {
    object Standard : SplashType()
    object StandardSelfscan : SplashType()
    object ForDig : SplashType()
    object ForDigSelfscan : SplashType()
    object StammisPris : SplashType()
    object StammisPrisSelfscan : SplashType()
}
