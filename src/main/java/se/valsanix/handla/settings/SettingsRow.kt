/*
 * Renders one settings entry as a tappable row. SettingsRow wraps ItemRow in a clickable box. For
 * INFO rows, a tap logs the title through logAccountMenuNavigationSelect and then calls
 * actionListener(false). ItemRow lays out an optional icon, the title and an optional subtitle.
 * Over that row it places a switch when isChecked is non-null, and a new-window icon when
 * opensExternal is set. Rows that open externally also replace their children's accessibility
 * semantics with a single button node. PreviewRow stacks three sample rows separated by dividers.
 */
package se.valsanix.handla.settings

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.analytics.logAccountMenuNavigationSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.IcaSwitch

@Composable
fun SettingsRow(
    settingsRowData: SettingsRowData,
) {
    // Read here rather than inside the semantics block, because stringResource is composable and
    // the semantics lambda is not.
    val openLinkLabel = stringResource(id = R.string.accessibility_open_link_postfix)
    // clearAndSetSemantics hides the text and icon semantics of the children and exposes one node.
    // Its description is the title, a space, then the subtitle or an empty string, so a row with
    // no subtitle reads as "Title " with a trailing space. The onClick action repeats the
    // clickable logic below, so accessibility activation does the same thing as a tap.
    val modifier = if (settingsRowData.opensExternal) {
        Modifier
            .clearAndSetSemantics {
                contentDescription = settingsRowData.title + " " + (settingsRowData.subtitle ?: "")
                role = Role.Button
                onClick(label = openLinkLabel) {
                    when (settingsRowData.type) {
                        SettingsRowType.INFO -> {
                            logAccountMenuNavigationSelect(settingsRowData.title)
                            settingsRowData.actionListener(false)
                        }

                        else -> {

                        }
                    }
                    // Reports the action as handled for every type, even when the else branch ran
                    // nothing.
                    true
                }
            }
    } else {
        // Non-external rows keep their children's semantics, and clickable below supplies the
        // click action.
        Modifier
    }

    // Every row type gets a click target, but only INFO reacts. Any other type, such as SWITCH,
    // does nothing here and changes value only through the switch's own callback.
    val modifierWithAction = modifier.clickable {
        when (settingsRowData.type) {
            SettingsRowType.INFO -> {
                logAccountMenuNavigationSelect(settingsRowData.title)
                settingsRowData.actionListener(false)
            }

            else -> {

            }
        }
    }

    // Padding comes after clickable in the chain, so the 4dp start and 14dp bottom padding are
    // part of the touch area.
    Box(
        modifier = modifierWithAction
            .padding(
                start = 4.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 14.dp
            )
            .then(Modifier
                .fillMaxWidth())
    ) {
        ItemRow(data = settingsRowData)
    }
}

@Composable
fun ItemRow(data: SettingsRowData) {
    // Sets the subtitle's end padding to leave room for the widget at the end of the row. With no
    // switch and no external icon it is 0. A switch gives 36, and this wins even when
    // opensExternal is also true. An external icon alone gives 16. For example, isChecked = false
    // with opensExternal = true yields 36.
    val endPadding = if (data.isChecked == null && !data.opensExternal) {
        0
    } else if (data.isChecked != null) {
        36
    } else {
        16
    }

    // A Box is used so the switch and link icon can be placed at CenterEnd on top of the Row,
    // outside its flow. The text end paddings keep the text from running underneath them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .wrapContentWidth(Alignment.Start)
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // When icon is null, both the icon and its 16dp side paddings are dropped, so the text
            // starts at the row's edge.
            data.icon?.let {
                Icon(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        )
                        .sizeIn(minWidth = 24.dp),
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = Colors.icaGreyDark,
                )
            }

            // The Column fills the remaining width minus 36dp. The title adds a further 40dp of
            // its own, whatever endPadding is.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 40.dp,
                            bottom = 0.dp
                        )
                        .wrapContentWidth(Alignment.Start),
                    text = data.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    color = Colors.textPrimaryDefault,
                    softWrap = true,
                    style = ComposableFonts.typography.body2,
                    lineHeight = 24.sp
                )

                // A null subtitle is not drawn at all and leaves no 4dp gap.
                data.subtitle?.let { dataSubtitle ->
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 4.dp,
                                end = endPadding.dp,
                                bottom = 0.dp
                            )
                            .wrapContentWidth(Alignment.Start),
                        text = dataSubtitle,
                        fontSize = 14.sp,
                        letterSpacing = (-0.05).sp,
                        color = Colors.icaGreyDark,
                        softWrap = true,
                        style = ComposableFonts.typography.subtitle2,
                        lineHeight = 20.sp
                    )
                }
            }

        }

        // remember has no key, so the switch keeps the value captured on first composition. A
        // later isChecked value passed in on recomposition does not reset it.
        data.isChecked?.let {
            val switchState = remember { mutableStateOf(it) }

            // The trailing lambda receives the new value and forwards it to actionListener,
            // independent of the row's clickable handler.
            IcaSwitch(
                switchState = switchState,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 4.dp,
                        end = 28.dp,
                        bottom = 0.dp
                    )
                    .align(Alignment.CenterEnd),
            ) { changeTo ->
                data.actionListener(changeTo)
            }
        }

        // Drawn only for external rows, using a fixed 24dp size at CenterEnd with 16dp end
        // padding.
        if (data.opensExternal) {
            Icon(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                    .size(24.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.share_new_window),
                contentDescription = null,
                tint = Colors.icaSecondaryTextCtaLink
            )
        }
    }
}

/**
 * Light-mode preview under the Swedish locale.
 */
@Preview(
    showBackground = true,
    locale = "sv",
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
fun PreviewRow() {
    // Long subtitle checks wrapping against the 16dp end padding of an external row.
    val helpImprove = SettingsRowData(
        icon = R.drawable.handshake,
        type = SettingsRowType.INFO,
        title = "Hjälp oss bli bättre",
        subtitle = "Ge oss feedback för att förbättra appen. Ge oss ännu mer feedback så vi kan bli ännnu bättre. Supermycket feedback!",
        isChecked = null,
        opensExternal = true,
        actionListener = {}
    )

    // No subtitle and a long title, so only the title wraps, and the accessibility description
    // ends in a trailing space.
    val settings = SettingsRowData(
        icon = R.drawable.ic_settings,
        type = SettingsRowType.INFO,
        title = "Hjälp oss bli bättre idag, imorgon och i förrgår",
        isChecked = null,
        opensExternal = true,
        actionListener = {}
    )
    // A switch row, so the subtitle gets the 36dp end padding and the switch starts checked.
    val switcher = SettingsRowData(
        icon = R.drawable.legalese,
        type = SettingsRowType.SWITCH,
        title = "A Switch Row",
        subtitle = stringResource(id = R.string.label_settings_balance_subtitle),
        isChecked = true,
        opensExternal = false,
        actionListener = {}
    )

    // Each row is followed by a 1dp divider inset 16dp on both sides.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        SettingsRow(helpImprove)
        HorizontalDivider(
            thickness = 1.dp,
            color = Colors.divider,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        )
        SettingsRow(settings)
        HorizontalDivider(
            thickness = 1.dp,
            color = Colors.divider,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        )
        SettingsRow(switcher)
        HorizontalDivider(
            thickness = 1.dp,
            color = Colors.divider,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        )
    }
}
