/*
 * Closed set of splash content variants: text, digits with an optional prefix or suffix, or gift,
 * usable in exhaustive when expressions.
 */
package se.valsanix.handla.stores.ui

sealed class SplashContentType {
    data object Text : SplashContentType()

    data object TextSuffix : SplashContentType()

    data object Digits : SplashContentType()

    data object DigitsPrefix : SplashContentType()

    data object DigitsSuffix : SplashContentType()

    data object DigitsPrefixSuffix : SplashContentType()

    data object Gift : SplashContentType()
}
