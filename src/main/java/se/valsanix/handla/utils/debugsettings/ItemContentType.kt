/*
 * Turns a per-item content-type function into a lookup by position in a fixed list.
 */
package se.valsanix.handla.utils.debugsettings

private class ItemContentType(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }
}
