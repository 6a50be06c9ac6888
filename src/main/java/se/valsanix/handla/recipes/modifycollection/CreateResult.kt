/*
 * Holds a name and an optional share flag as one kind of ModifyResult.
 */
package se.valsanix.handla.recipes.modifycollection

data class CreateResult(
    val name: String,
    val shareCollection: Boolean?,
) : ModifyResult
