/*
 * Wraps hideSheet so that every action passed through it is followed by onDismiss, by way of
 * ManageSaveRecipeDismissAction.
 */
package se.valsanix.handla.recipes.managesaverecipe

private class ManageSaveRecipeHideAndDismiss(
    private val hideSheet: (() -> Unit) -> Unit,
    private val onDismiss: () -> Unit,
) : (() -> Unit) -> Unit {
    override fun invoke(action: () -> Unit) = hideSheet(ManageSaveRecipeDismissAction(action, onDismiss))
}
