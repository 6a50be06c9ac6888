package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

// Labelled row with a clickable selection box that opens a menu of items.
// Nothing is drawn inside the row unless expanded is true.
@Composable
fun DropDownMenuRow(
    optionText: String,
    items: List<String>,
    selectedItem: String,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    itemWidth: Dp = 135.dp,
    onItemSelected: (String) -> Unit,
) {
    val colors = localIcaColors.current
    // The menu's open state is kept here, apart from expanded, so it survives recomposition.
    val showMenu = remember { mutableStateOf(false) }
    // The row keeps at least 38dp of height and its background even when expanded is false.
    val columnModifier =
        modifier
            .defaultMinSize(minHeight = 38.dp)
            .background(colors.surfaceElevatedDefault)

    Row(modifier = columnModifier, verticalAlignment = Alignment.CenterVertically) {
        if (expanded) {
            // The weighted label takes all width left over, pushing the fixed itemWidth box to the
            // row's end.
            Text(
                optionText,
                Modifier.weight(1f).align(Alignment.CenterVertically),
                color = colors.foregroundPrimary,
                style = mssTypography.body1,
                lineHeight = 18.sp,
            )
            Column(modifier = Modifier.padding(top = 3.dp)) {
                Box(
                    modifier =
                        Modifier.width(itemWidth)
                            .border(BorderStroke(1.dp, colors.borderDivider))
                            .clickable { showMenu.value = true }
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                ) {
                    // The selected text is right-aligned within itemWidth so it lines up with the
                    // row's end.
                    Text(
                        selectedItem,
                        Modifier.fillMaxWidth(),
                        color = colors.foregroundPrimary,
                        style = mssTypography.h4,
                        textAlign = TextAlign.End,
                        lineHeight = 18.sp,
                    )
                }

                DropdownMenu(
                    expanded = showMenu.value,
                    onDismissRequest = { showMenu.value = false },
                    modifier = Modifier.background(colors.surfaceElevatedDefault),
                ) {
                    // Each click lambda is remembered per index and rebuilt only when the list,
                    // the selection or the callback changes.
                    items.forEachIndexed { index, s ->
                        val onItemClick =
                            remember(items, index, selectedItem, onItemSelected) {
                                {
                                    // Picking the item that is already selected closes the menu
                                    // without calling onItemSelected.
                                    val clickedItem = items[index]
                                    if (clickedItem != selectedItem) {
                                        onItemSelected(clickedItem)
                                    }
                                    showMenu.value = false
                                }
                            }

                        DropdownMenuItem(onClick = onItemClick) {
                            Text(s, color = colors.foregroundPrimary)
                        }
                    }
                }
            }
        }
    }
}
