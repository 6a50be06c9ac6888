/*
 * Combines a caller's completion callback with onDismiss in RunThenDismiss and passes that to
 * hideSheet.
 */
package se.valsanix.handla.recipes.managecollection

internal class HideSheetThenDismiss(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : (() -> Unit) -> Unit {
    override fun invoke(onComplete: () -> Unit) {
        hideSheet(RunThenDismiss(onComplete, onDismiss))
    }
}
