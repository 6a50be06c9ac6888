/*
 * Passes onDismiss to hideSheet as its action, so dismissing goes through the sheet-hiding path.
 */
package se.valsanix.handla.recipes.managesaverecipe

private class ManageSaveRecipeHideDismissAction(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = hideSheet(onDismiss)
}
