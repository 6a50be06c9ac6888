/*
 * Picks a list title that does not collide, ignoring case, with existing list titles by appending
 * a numbered suffix such as "(2)".
 */
package se.valsanix.handla.shoppinglists.data.storage

import java.util.Locale
import java.util.regex.Pattern
import se.valsanix.handla.shoppinglists.ShoppingList

object DuplicateNameChecker {
    /**
     * Matches a trailing one-digit suffix like "(2)", which split strips to recover the base
     * title.
     */
    private val duplicatesPattern: Pattern = Pattern.compile("\\([\\d]\\)$")

    fun checkForDuplicates(
        list: List<ShoppingList>,
        wantedTitle: String
    ): String {
        if (list.isNotEmpty()) {
            var duplicatesCounter = 1
            var titleWithoutCountEquals = false
            var hasExactMatch = false

            // Each title equal to wantedTitle, or equal to it once that suffix is removed and the
            // rest trimmed, raises the counter.
            list.forEach {
                if (wantedTitle.lowercase(Locale.ROOT) == it.title.lowercase(Locale.ROOT)) {
                    ++duplicatesCounter
                    hasExactMatch = true
                } else {
                    if (wantedTitle.lowercase(Locale.ROOT) ==
                        it.title.split(duplicatesPattern).first().lowercase(Locale.ROOT).trim()
                    ) {
                        ++duplicatesCounter
                        titleWithoutCountEquals = true
                    }
                }
            }

            return when {
                duplicatesCounter != 1 -> {
                    // Example: titles ["Milk (2)"] with wanted "Milk" give counter 2 and no exact
                    // match, so count starts at 3 and the result is "Milk (3)"; the loop then
                    // skips any count already taken.
                    var count = if (hasExactMatch || !titleWithoutCountEquals) {
                        duplicatesCounter
                    } else {
                        duplicatesCounter + 1
                    }
                    while (list.any {
                            it.title.lowercase(Locale.ROOT) ==
                                "$wantedTitle ($count)".lowercase(Locale.ROOT)
                        }
                    ) {
                        ++count
                    }
                    "$wantedTitle ($count)"
                }
                else -> wantedTitle
            }
        } else {
            return wantedTitle
        }
    }
}
