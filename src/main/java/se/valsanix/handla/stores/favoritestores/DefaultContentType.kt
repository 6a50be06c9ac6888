/*
 * Function of one argument that ignores its input and always returns null.
 */
package se.valsanix.handla.stores.favoritestores

import kotlin.jvm.internal.Lambda

public object DefaultContentType :  Lambda<Nothing?>(1), Function1<Any?,Nothing?>{
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
