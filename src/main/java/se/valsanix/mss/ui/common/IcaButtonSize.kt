/*
 * Three button sizes, whose ordinals 0 to 2 follow their declaration order.
 */
package se.valsanix.mss.ui.common

enum class IcaButtonSize {
    Small,
    Medium,
    Large
}
