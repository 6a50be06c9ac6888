/*
 * Close-handle callback that passes onDismiss to hideSheet, the same behaviour as
 * ModifyCollectionSheetDismiss.
 */
package se.valsanix.handla.recipes.modifycollection

internal class ModifyCollectionSheetHandleDismiss(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        hideSheet(onDismiss)
    }
}
