/*
 * Stores the StoreHourStatus signature text, whose parameters after modifier show types instead of
 * defaults.
 */
package se.valsanix.ids.components.labels.generated

object StoreHourStatusApi {
    val signature = """
        StoreHourStatus(
            modifier = Modifier,
            status: String,
            label: String,
            isOpen: Boolean
        )
        """.trimIndent()
}
