/*
 * The two width classes that getScreenWidth picks between.
 */
package se.valsanix.handla.compose

enum class WindowType {
    Phone,
    Tablet
}
