/*
 * Holds a mutable full-width flag that defaults to false.
 */
package se.valsanix.ids.extensions

data class OptionButtonGroupScope(var isFullWidth: Boolean = false)
