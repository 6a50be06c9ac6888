package se.valsanix.handla.utils.debugsettings

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import se.valsanix.ids.theme.ThemeMode

/** The debug settings read their stored numbers back as the stamp-card mock and the theme mode. */
class DebugSettingsMappingTest {
    @Test
    fun storedStampCardIndexOutsideTheEntriesFallsBackToNone() = runBlocking {
        val types = flowOf(2, 9, -1).toStampCardMockType().toList()
        assertEquals(listOf(StampCardMockType.PARTWAYS, StampCardMockType.NONE, StampCardMockType.NONE), types)
    }

    @Test
    fun storedThemeModeIsTruncatedToAWholeMode() = runBlocking {
        // 2 is night mode, 1 day mode; 2.7 truncates to 2
        val modes = ThemeModeFlow(flowOf(2.7, 1)).toList()
        assertEquals(listOf(ThemeMode.DARK, ThemeMode.LIGHT), modes)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownThemeModeFails() {
        runBlocking { ThemeModeFlow(flowOf(7)).toList() }
    }
}
