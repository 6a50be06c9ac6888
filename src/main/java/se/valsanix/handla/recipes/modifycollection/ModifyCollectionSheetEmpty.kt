/*
 * No-op callback for places that need a () -> Unit but should do nothing.
 */
package se.valsanix.handla.recipes.modifycollection

internal object ModifyCollectionSheetEmpty : () -> Unit {
    override fun invoke() = Unit
}
