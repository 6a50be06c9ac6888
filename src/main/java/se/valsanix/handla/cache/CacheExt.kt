/*
 * Extension functions that evict OkHttp cache entries, or check for them, when the URL contains
 * the given substring.
 */
package se.valsanix.handla.cache

import java.io.IOException
import okhttp3.Cache

fun Cache.invalidate(toBeDeleted: String) {
    val iterator = urls()
    while (iterator.hasNext()) {
        if (iterator.next().contains(toBeDeleted)) {
            // Removing through the URL iterator also evicts that entry from the cache.
            iterator.remove()
        }
    }
}


@Throws(IOException::class)
fun Cache.contains(url: String): Boolean = urls().asSequence().any { it.contains(url) }
