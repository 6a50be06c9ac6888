/*
 * Sticky recipe button variants, stored by ordinal: A is 0, D is 3.
 */
package se.valsanix.handla.utils.debugsettings

enum class StickyRecipeButtonsVariant {
    A,
    B,
    C,
    D,
}
