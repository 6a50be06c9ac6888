/*
 * Result callback that ignores the ModifyResult it receives and does nothing.
 */
package se.valsanix.handla.recipes.modifycollection

internal object ModifyCollectionSheetOnResult : (ModifyResult) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") result: ModifyResult) = Unit
}
