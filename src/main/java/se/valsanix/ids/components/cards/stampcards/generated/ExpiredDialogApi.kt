/*
 * Holds the ExpiredDialog call signature as text, taking a store name and dismiss callback.
 */
package se.valsanix.ids.components.cards.stampcards.generated

internal object ExpiredDialogApi {
    val signature: String =
        """
        ExpiredDialog(
            storeName: String,
            onDismiss: {}
        )
        """.trimIndent()
}
