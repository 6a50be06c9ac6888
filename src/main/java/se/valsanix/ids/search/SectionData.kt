/*
 * One search result group: the scanned class, its matching functions, their category and
 * sub-section labels, and a layout orientation.
 */
package se.valsanix.ids.search

import kotlin.reflect.KClass
import kotlin.reflect.KFunction

data class SectionData(
    val mainCategory: String,
    val subSection: String,
    val clazz: KClass<*>,
    val uiComponents: List<KFunction<*>>,
    val orientation: Orientation
) {
    /**
     * The printed form uses the name SearchResultData and leaves out orientation.
     */
    override fun toString(): String {
        return "SearchResultData(mainCategory='$mainCategory', " +
                "subSection=$subSection, clazz=$clazz, uiComponents=$uiComponents)"
    }
}
