/*
 * Wraps a plain callback as a function object; invoking it just calls onClick.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

internal class MaximizeClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onClick()
}
