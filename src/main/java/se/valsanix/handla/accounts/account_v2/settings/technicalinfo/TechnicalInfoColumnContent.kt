/*
 * Lays out the technical info entries as rows in a padded column, followed by a full-width
 * send-to-support button. Thin dividers separate the rows. The button logs the selection and then
 * asks the caller to open the bottom sheet through the toggleBottomSheet callback. The instance
 * holds only the list and the callback, and all drawing happens in its composable invoke operator.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.analytics.logTechInfoSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.StandardRedButtonLeadingIcon

/**
 * The invoke operator is an extension on ColumnScope, so it can only be called where a ColumnScope
 * receiver is in scope, and it still emits its own inner Column.
 */
internal class TechnicalInfoColumnContent(
    private val technicalInfo: List<TechnicalInfo>,
    private val toggleBottomSheet: (Boolean) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A divider goes only between rows. With three entries, dividers follow index 0 and
            // index 1, and none follows the last row. An empty list draws no rows or dividers, but
            // the spacer and button still appear.
            technicalInfo.forEachIndexed { index, it ->
                TechnicalInfoRow(it.title, it.value)
                if (index < technicalInfo.size - 1) {
                    HorizontalDivider(color = Colors.icaGreySpecial)
                }
            }
            // The column's 16dp spacing also applies around this spacer, so the last row and the
            // button are 16 + 8 + 16 = 40dp apart.
            Spacer(modifier = Modifier.height(8.dp))
            // The click handler logs first and then calls toggleBottomSheet(true). No icon is
            // passed, so the button shows only its text.
            StandardRedButtonLeadingIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                text = stringResource(R.string.technical_info_send_to_support),
                icon = null,
                onClick = {
                    logTechInfoSelect()
                    toggleBottomSheet(true)
                }
            )
        }
    }
}
