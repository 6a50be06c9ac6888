/*
 * The kinds of dialog a stamp card can show.
 */
package se.valsanix.ids.components.cards.stampcards

enum class StampCardDialogType {
    INFO,
    EXPIRED,
    REWARD,
}
