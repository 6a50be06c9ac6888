/*
 * Holds the selected stamp card mock type, defaulting to NONE.
 */
package se.valsanix.handla.utils.debugsettings

data class StampCardMockState(
    val selectedMockType: StampCardMockType = StampCardMockType.NONE,
)
