/*
 * Callback that hands onDismiss to hideSheet as its argument when invoked.
 */
package se.valsanix.handla.recipes.modifycollection

internal class ModifyCollectionSheetDismiss(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        hideSheet(onDismiss)
    }
}
