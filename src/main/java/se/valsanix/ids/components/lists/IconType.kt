/*
 * Enumerates two icon kinds, LOGO and ICON, for the lists package.
 */
package se.valsanix.ids.components.lists

enum class IconType {
    LOGO,
    ICON,
}
