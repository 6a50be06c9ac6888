/*
 * Renders a debug settings screen in Compose: a list of SettingsRowData rows shown under a toolbar
 * whose back action navigates up. DebugScreen builds the scaffold and passes the list to
 * ContentUi. ContentUi turns each row into either a centered divider icon or a DebugRow. DebugRow
 * draws a bordered Item card only when the row has a subtitle. Tapping an INFO row copies its
 * title and subtitle to the system clipboard as a plain-text clip.
 */
package se.valsanix.handla.accounts.account_v2.settings.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.settings.SettingsRowData
import se.valsanix.handla.settings.SettingsRowType

/*****************************************
 * Debug screen                          *
 *****************************************/
@Composable
fun DebugScreen(list: List<SettingsRowData>, navController: NavController) {
    Scaffold(
        topBar = {
            ToolbarWithBack(
                title = stringResource(id = R.string.label_debug),
                onBack = { navController.navigateUp() }
            )
        },
        containerColor = Colors.icaWhite,
        content = { padding ->
            Box(modifier = Modifier.padding(top = padding.calculateTopPadding())) {
                // Only the scaffold's top padding is applied, so the list starts below the
                // toolbar, while bottom and side insets are left unused.
                ContentUi(list)
            }
        }
    )
}

@Composable
private fun ContentUi(list: List<SettingsRowData>) {
    // The context is read here during composition because LocalContext can only be read inside a
    // composable, while the clipboard is reached later from the click lambda, which is not
    // composable.
    val context = LocalContext.current

    LazyColumn(
        Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
    ) {
        // Each row becomes its own lazy item with no key, so items are identified by their
        // position in the list.
        list.forEach {
            item {
                // Divider rows must carry an icon; icon!! throws a NullPointerException when a
                // DIVIDER row has none.
                if (it.type == SettingsRowType.DIVIDER) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = it.icon!!),
                            contentDescription = "Divider",
                            modifier = Modifier
                                .size(24.dp)
                                .align(alignment = Alignment.Center),
                            tint = Colors.icaGreySpecialDark
                        )
                    }
                } else {
                    // Every non-divider row gets this click handler, but only INFO rows act on it;
                    // rows of any other type render but do nothing when tapped.
                    DebugRow(it) {
                        // Copy content to clipboard
                        if (it.type == SettingsRowType.INFO) {
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The row title becomes the clip label and the subtitle the copied
                            // text; a click can only happen when DebugRow rendered, which requires
                            // a non-null subtitle.
                            val clip = ClipData.newPlainText(it.title, it.subtitle)
                            clipboard.setPrimaryClip(clip)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun DebugRow(item: SettingsRowData, onClick: () -> Unit) {
    // A row with a null subtitle renders nothing, not even its title, leaving an empty lazy item
    // in the list.
    if (item.subtitle != null) {
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.margin_small))
                    .wrapContentWidth(Alignment.Start)
            ) {
                // The null check above lets subtitle be passed as a non-null String through a
                // smart cast.
                Item(title = item.title, value = item.subtitle, onClick = onClick)
            }
        }
    }
}

@Composable
fun Item(title: String, value: String, onClick: () -> Unit) {
    // The modifier order matters: the background fills the whole box, then the 4dp bottom padding
    // shrinks the area the border is drawn in. This leaves a white 4dp gap below each bordered
    // card.
    Box(
        modifier = Modifier
            .background(Colors.icaWhite)
            .padding(bottom = 4.dp)
            .border(
                0.1.dp,
                Color.LightGray,
                RoundedCornerShape(
                    topEndPercent = 10,
                    bottomStartPercent = 10,
                    bottomEndPercent = 10,
                    topStartPercent = 10
                )
            )
    ) {
        // The click modifier sits on the Column inside the border, so the 4dp bottom gap is not
        // tappable.
        Column(
            modifier = Modifier.clickableModifier(
                bounded = true,
                onClick = onClick
            )
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .wrapContentWidth(Alignment.Start),
                text = title,
                style = ComposableFonts.typography.subtitle2
            )
            // The value is padded by margin_small on all sides, unlike the title's fixed 8dp
            // horizontal and 4dp vertical padding.
            Text(
                text = value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.margin_small))
                    .wrapContentWidth(Alignment.Start),
                color = Colors.textSecondaryDefault,
                style = ComposableFonts.typography.subtitle2
            )
        }
    }
}
