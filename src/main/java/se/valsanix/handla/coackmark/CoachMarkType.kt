/*
 * Chooses whether CoachMark adds the dimming overlay and which alignment it uses.
 */
package se.valsanix.handla.coackmark

enum class CoachMarkType {
    WITH_OVERLAY,
    STANDARD
}
