/*
 * Turns a per-item key function into a lookup by position in a list.
 */
package se.valsanix.handla.utils.debugsettings

private class ItemKey(
    private val key: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return this.key.invoke(this.items[index])
    }
}
