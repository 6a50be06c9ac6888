package se.valsanix.mss.ui.cart

import kotlin.jvm.internal.Lambda

// Returns null for every item.
object ItemsDefaultContentType : Lambda<Any?>(1), Function1<Any?, Any?> {
	/**
	 * Every item gets the same null content type.
	 */
	override fun invoke(item: Any?): Any? = null
}
