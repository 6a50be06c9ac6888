/*
 * Int function that returns its argument unchanged, e.g. 24 gives 24.
 */
package se.valsanix.handla.recipes.modifycollection

internal object ModifyCollectionSheetIdentity : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
