/*
 * Turns a content-type function that takes an item into one that takes an index into a fixed list.
 */
package se.valsanix.mss.ui.cart

import kotlin.jvm.internal.Lambda

class ItemsContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
