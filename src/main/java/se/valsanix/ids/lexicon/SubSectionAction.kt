/*
 * String constants that name the sub-sections under actions, such as the button variants,
 * hyperlink and switch.
 */
package se.valsanix.ids.lexicon

object SubSectionAction {
    const val BUTTON = "Button"
    const val BUTTON_CIRCLE = "Button Circle"
    const val BUTTON_FILTER = "Filter Button"
    const val BUTTON_LEFT_ICON = "Leading Icon Button"
    const val BUTTON_STICKY = "Sticky Button"
    const val HYPERLINK = "Hyperlink"
    const val MORE = "Show More Button"
    const val SWITCH_BUTTON = "Button Switch"
}
