/*
 * Draws the header of the debug settings screen: a top bar with a close button, a title and an
 * optional logout button, then a commit line and a divider. Closing calls onCloseClicked directly,
 * while logout is sent as DebugSettingsEvent.Logout through onEvent, so the caller handles both
 * actions. No state is kept here, so each recomposition rebuilds the header from the parameters
 * alone.
 */
package se.valsanix.handla.utils.debugsettings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.theme.icaColors

@Composable
fun SettingsHeader(showLogout: Boolean, onEvent: (DebugSettingsEvent) -> Unit, onCloseClicked: () -> Unit) {
    // Theme colors are read once and reused for every tint and text color below.
    val colors = icaColors.current

    Column(
        modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box stacks its children, so the title is kept off the close button by padding rather
        // than by layout: the 36dp start padding clears the 34dp button and leaves a 2dp gap.
        Box(modifier = Modifier.padding(start = 4.dp, end = 14.dp).fillMaxWidth()) {
            IconButton(
                onClick = { onCloseClicked() },
                modifier = Modifier.size(34.dp),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.size(28.dp),
                    tint = colors.foregroundPrimary,
                )
            }
            // The title is aligned CenterStart so it is vertically centred against the close
            // button in the same Box.
            Text(
                text = "Utvecklarinställningar - v4.74.0",
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 36.dp),
                color = colors.foregroundPrimary,
                fontSize = 16.sp,
                fontFamily = ComposableFonts.icaRubrikFamily,
                fontWeight = FontWeight.W400,
            )
            // When showLogout is false no logout button is drawn, and this header then never calls
            // onEvent.
            if (showLogout) {
                // The logout button is aligned CenterEnd, so the Box's 14dp end padding is what
                // keeps it away from the screen edge.
                IconButton(
                    onClick = { onEvent(DebugSettingsEvent.Logout) },
                    modifier = Modifier.size(20.dp).align(Alignment.CenterEnd),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_logout),
                        contentDescription = stringResource(R.string.label_logout),
                        tint = colors.foregroundPrimary,
                    )
                }
            }
        }
        val commitHash = ""
        Row(
            modifier = Modifier.padding(start = 44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "Commit: ",
                color = colors.foregroundSecondary,
                fontSize = 12.sp,
                fontFamily = ComposableFonts.icaRubrikFamily,
                fontWeight = FontWeight.W300,
            )
            // Only the hash text sits inside SelectionContainer, so the user can select and copy
            // it but not the "Commit: " label.
            SelectionContainer {
                Text(
                    text = commitHash.takeLast(6).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colors.foregroundSecondary,
                    fontSize = 12.sp,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    fontWeight = FontWeight.W300,
                )
            }
        }
    }

    // The divider is emitted after the Column as a second root node, so where it lands depends on
    // the caller's layout.
    IcaDivider()
}
