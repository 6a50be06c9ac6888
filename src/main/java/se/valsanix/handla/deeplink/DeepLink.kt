/*
 * Builds in-app view links: Builder collects a required screen name and optional query pairs,
 * build() turns them into a Uri, and intent() wraps that Uri in an ACTION_VIEW Intent aimed at
 * MainActivity.
 */
package se.valsanix.handla.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import se.valsanix.handla.MainActivity

/**
 * The private constructor means instances come only from Builder.build().
 */
class DeepLink private constructor(val uri: Uri) {

    fun intent(context: Context): Intent {
        return Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = uri
        }
    }

    data class Builder(
        var screen: String? = null,
        var parameters: MutableList<Pair<String, String>>? = null,
    ) {

        fun screen(screen: String) = apply {
            this.screen = screen
        }

        /**
         * Creates the list on the first call and appends on later calls, so duplicate keys are
         * kept and emitted in insertion order.
         */
        fun parameter(key: String, value: String) = apply {
            parameters
                ?.apply { add(key to value) }
                ?: run {
                    parameters = mutableListOf(key to value)
                }
        }

        /**
         * Throws IllegalStateException("Missing screen") if screen was never set; screen is always
         * the first query parameter, e.g. screen("x").parameter("a","1") yields query
         * screen=x&a=1.
         */
        fun build(): DeepLink {
            val uri = Uri.Builder()
                .scheme("ica")
                .authority("app")
                .appendQueryParameter("screen", checkNotNull(screen) {
                    "Missing screen"
                })
                .apply {
                    parameters?.forEach { (name, value) ->
                        appendQueryParameter(name, value)
                    }
                }
                .build()
            return DeepLink(uri)
        }
    }
}
