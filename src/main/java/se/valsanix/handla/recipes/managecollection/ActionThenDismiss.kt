/*
 * Invoking it runs the action first, then the dismiss callback.
 */
package se.valsanix.handla.recipes.managecollection

class ActionThenDismiss(
    private val action: () -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
        onDismiss()
    }
}
