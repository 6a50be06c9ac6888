/*
 * Holds a collection name and an optional share flag; it is the ModifyResult type that
 * ModifyCollection.Create delivers to onDone.
 */
package se.valsanix.handla.recipes.modifycollection

data class Created(
    val name: String,
    val shareCollection: Boolean?
) : ModifyResult
