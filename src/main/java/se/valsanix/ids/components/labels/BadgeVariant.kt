/*
 * Two badge styles, STRONG and SUBTLE, with ordinals 0 and 1.
 */
package se.valsanix.ids.components.labels

enum class BadgeVariant {
    STRONG,
    SUBTLE,
}
