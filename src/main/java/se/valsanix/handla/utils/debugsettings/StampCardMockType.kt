/*
 * Stamp card mock options; ordinals 0 to 4 are stored and mapped back.
 */
package se.valsanix.handla.utils.debugsettings

enum class StampCardMockType {
    NONE,
    NOT_OPTED_IN,
    PARTWAYS,
    REWARD,
    EXPIRED,
}
