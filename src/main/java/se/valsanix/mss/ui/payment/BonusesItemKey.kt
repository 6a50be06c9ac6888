/*
 * Maps a list index to the key of that item.
 */
package se.valsanix.mss.ui.payment

class BonusesItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
