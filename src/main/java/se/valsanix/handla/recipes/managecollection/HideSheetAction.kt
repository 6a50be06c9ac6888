/*
 * Adapts hideSheet to a no-argument action by passing onDismiss as its callback.
 */
package se.valsanix.handla.recipes.managecollection

internal class HideSheetAction(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        hideSheet(onDismiss)
    }
}
