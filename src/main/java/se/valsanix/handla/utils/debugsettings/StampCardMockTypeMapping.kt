/*
 * Maps stored ordinals to StampCardMockType; out-of-range values such as 7 fall back to NONE.
 */
package se.valsanix.handla.utils.debugsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Int>.toStampCardMockType(): Flow<StampCardMockType> =
    map { StampCardMockType.entries.getOrElse(it) { StampCardMockType.NONE } }
