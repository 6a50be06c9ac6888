/*
 * String constants that name the top-level sections of the component catalogue.
 */
package se.valsanix.ids.lexicon

object PrimarySections {
    const val ACCORDIONS = "Accordions"
    const val ACTIONS = "Actions"
    const val CARDS = "Cards"
    const val CART = "Cart"
    const val DIVIDERS = "Dividers"
    const val FORMS = "Forms"
}
