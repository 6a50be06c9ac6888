/*
 * Enumerates three tracking states, each carrying a fixed string label in its state field.
 */
package se.valsanix.handla.accounts.account_v2

enum class DigitalReceiptTracking(val state: String) {
    Download("ladda ner app"),
    Activate("aktivera kivra"),
    Open("\u00f6ppna kivra"),
}
