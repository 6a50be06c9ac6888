/*
 * Splits a URL's text after a keyword into path segments and pulls a trailing number from the
 * first segment that ends in a digit.
 */
package se.valsanix.handla.deeplink

object UrlParser {
    fun parseSegments(
        keyWord: String,
        url: String,
    ): List<String> =
        url
            .removeSuffix("/")
            .substringAfter(keyWord)
            .split("/")

    /**
     * E.g. keyWord "/acc/" and url "x/acc/home-42/" give segments ["home-42"] and result 42;
     * returns null if no segment ends in a digit.
     */
    fun parseAccountNumber(
        keyWord: String,
        url: String,
    ): Int? =
        parseSegments(keyWord, url)
            .firstOrNull { it.lastOrNull()?.isDigit() == true }
            ?.substringAfterLast("-")
            ?.toIntOrNull()
}
