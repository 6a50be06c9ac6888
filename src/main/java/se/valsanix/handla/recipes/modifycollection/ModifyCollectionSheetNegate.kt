/*
 * Int function that returns its argument negated, e.g. 24 gives -24.
 */
package se.valsanix.handla.recipes.modifycollection

internal object ModifyCollectionSheetNegate : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
