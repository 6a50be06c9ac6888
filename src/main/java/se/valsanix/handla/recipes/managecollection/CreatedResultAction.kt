/*
 * Deferred callback that reports a Created result, carrying the collection name and optional
 * sharing flag, to onDone; AddRecipesChoice passes it to hideSheet.
 */
package se.valsanix.handla.recipes.managecollection

import se.valsanix.handla.recipes.modifycollection.Created
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class CreatedResultAction(
    private val onDone: (ModifyResult) -> Unit,
    private val name: String,
    private val shareCollection: Boolean?,
) : () -> Unit {
    override fun invoke() {
        onDone(Created(name, shareCollection))
    }
}
