/*
 * Six trailing-content kinds, where NONE means no end content.
 */
package se.valsanix.ids.common

enum class EndContentType {
    SELECT,
    ADD,
    MORE,
    HEART,
    CHEVRON,
    NONE
}
