/*
 * Names two ways of drawing an edge: border or shadow.
 */
package se.valsanix.ids.components.cards

public enum class BorderType {
    BORDER,
    SHADOW,
}
