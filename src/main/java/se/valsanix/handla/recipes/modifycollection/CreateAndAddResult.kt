/*
 * Holds a collection name and an optional share flag; it is the ModifyResult type for
 * ModifyCollection.CreateAndAdd.
 */
package se.valsanix.handla.recipes.modifycollection

data class CreateAndAddResult(
    val name: String,
    val shareCollection: Boolean?
) : ModifyResult
