/*
 * Turns an item-based key function into an index-based one: it looks up items[index] and returns
 * key applied to it.
 */
package se.valsanix.handla.stores.favoritestores

import kotlin.jvm.internal.Lambda

class FavoriteStoreKeyLambda(private val key: Function1<Any?, Any>, private val items: MutableList<Any?>) : Lambda<Any>(1), Function1<Int, Any>{
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
