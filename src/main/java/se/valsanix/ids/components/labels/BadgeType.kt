/*
 * Names three badge kinds, with ordinals 0 to 2 in declaration order.
 */
package se.valsanix.ids.components.labels

enum class BadgeType {
    NOTIFICATION,
    POSITIVE,
    NEGATIVE
}
