/*
 * Lowercases the whole string, then title-cases its first character: "hELLO" gives "Hello".
 */
package se.valsanix.handla.common

fun String.toTitleCase() =
    lowercase()
        .replaceFirstChar(Char::titlecase)
