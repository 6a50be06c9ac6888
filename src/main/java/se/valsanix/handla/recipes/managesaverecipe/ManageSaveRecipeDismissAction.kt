/*
 * Runs the wrapped action first and onDismiss second, in that order.
 */
package se.valsanix.handla.recipes.managesaverecipe

internal class ManageSaveRecipeDismissAction(
    private val action: () -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
        onDismiss()
    }
}
