/*
 * Reports a Created result whose name and share choice were fixed when the action was built, not
 * read from live state.
 */
package se.valsanix.handla.recipes.managesaverecipe

import se.valsanix.handla.recipes.modifycollection.Created
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class ManageSaveRecipeCreatedAction(
    private val onDone: (ModifyResult) -> Unit,
    private val name: String,
    private val shareCollection: Boolean?,
) : () -> Unit {
    override fun invoke() = onDone(Created(name, shareCollection))
}
