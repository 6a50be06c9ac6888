/*
 * Turns an item-based function into an index-based one: each index looks up its element in items
 * and passes it to contentType. An index outside the list throws IndexOutOfBoundsException.
 */
package se.valsanix.handla.stores.favoritestores

import kotlin.jvm.internal.Lambda

class FavoriteStoreContentTypeLambda(private val contentType: Function1<Any?, Any?>, private val items: MutableList<Any?>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
