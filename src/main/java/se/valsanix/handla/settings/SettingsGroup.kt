/*
 * Lays out one group inside a card as a single column, taking rows in the order of group.items.
 * The card has no bottom padding, so the gap below it comes from whatever follows.
 */
package se.valsanix.handla.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardCard
import se.valsanix.handla.compose.ui.StandardUpperCaseHeader

/**
 * One card of settings: the group's header, its rows with a divider between them, and the app
 * version under the rows when the group carries one.
 */
@Composable
fun SettingsGroup(group: SettingsGroupData) {
    StandardCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 6.dp, end = 4.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header insets are tighter than the 16 dp used by the dividers and the version
            // text.
            StandardUpperCaseHeader(
                title = group.headerTitle,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 8.dp)
            )
            group.items.forEachIndexed { index, row ->
                SettingsRow(settingsRowData = row)
                // Dividers go only between rows: with three rows, indexes 0 and 1 get one and
                // index 2 does not; an empty list gives no rows and no dividers.
                if (index < group.items.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = Colors.divider
                    )
                }
            }
            // A null appVersion adds nothing, so groups without it end at their last row.
            group.appVersion?.let { version ->
                Text(
                    text = version,
                    modifier = Modifier.padding(16.dp),
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontSize = 12.sp,
                    color = Colors.textSecondaryDefault
                )
            }
        }
    }
}
