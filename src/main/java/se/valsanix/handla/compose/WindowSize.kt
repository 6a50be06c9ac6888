/*
 * Holds the window's width class as a WindowType.
 */
package se.valsanix.handla.compose

data class WindowSize(val width: WindowType)
