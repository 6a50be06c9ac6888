/*
 * A fun interface, so a lambda can supply onDismiss.
 */
package se.valsanix.handla.recipes.collections

fun interface BottomSheetDismissListener {
    fun onDismiss()
}
