/*
 * Holds the RewardDialog call signature, taking StampInfoData and a dismiss callback, as trimmed
 * text.
 */
package se.valsanix.ids.components.cards.stampcards.generated

internal object RewardDialogApi {
    val signature: String =
        """
        RewardDialog(
            data: StampInfoData,
            onDismiss: {}
        )
        """.trimIndent()
}
