/*
 * Returns null for any item, so no key is supplied.
 */
package se.valsanix.mss.ui.payment

object BonusesDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
