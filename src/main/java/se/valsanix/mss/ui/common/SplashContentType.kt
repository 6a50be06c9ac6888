/*
 * A closed set of singleton content kinds, letting an exhaustive when handle each one without an
 * else branch.
 */
package se.valsanix.mss.ui.common

sealed class SplashContentType {
    object Digits : SplashContentType()
    object DigitsPrefix : SplashContentType()
    object DigitsSuffix : SplashContentType()
    object DigitsPrefixSuffix : SplashContentType()
    object Text : SplashContentType()
    object TextSuffix : SplashContentType()
    object Gift : SplashContentType()
}
