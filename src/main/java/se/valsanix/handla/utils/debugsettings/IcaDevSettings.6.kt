package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun DropDownMenuRow(
    optionText: String,
    items: List<String>,
    selectedItem: String,
    showOptionText: Boolean,
    modifier: Modifier = Modifier,
    width: Dp = 135.dp,
    onItemSelected: (String) -> Unit,
) {
    // Expanded flag for the menu. It starts closed, is set by tapping the box, and is cleared by a
    // pick or a dismiss.
    var checkBoxState by remember { mutableStateOf(false) }
    Row(
        modifier =
        modifier
            .height(38.dp)
            .background(Colors.IcaWhite),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When showOptionText is false nothing is drawn inside the row, not even the selector,
        // leaving only the 38dp white strip.
        if (showOptionText) {
            // weight(1f) takes all spare width, pushing the fixed-width selector box to the row's
            // end.
            Text(
                optionText,
                modifier =
                Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                style = ComposableFonts.typography.body1,
            )
            Column(modifier = Modifier.padding(top = 3.dp)) {
                Box(
                    modifier =
                    Modifier
                        .width(width)
                        .border(BorderStroke(1.dp, Colors.IcaGrey))
                        .clickable { checkBoxState = true }
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        modifier =
                        Modifier
                            .fillMaxWidth(),
                        text = selectedItem,
                        textAlign = TextAlign.End,
                    )
                }

                // Declared inside the Column so the menu opens anchored under the bordered box.
                DropdownMenu(
                    expanded = checkBoxState,
                    onDismissRequest = { checkBoxState = false },
                ) {
                    items.forEachIndexed { index, item ->
                        DropdownMenuItem(
                            onClick = {
                                if (items[index] != selectedItem) {
                                    onItemSelected(items[index])
                                }
                                checkBoxState = false
                            },
                        ) {
                            Text(
                                modifier =
                                Modifier
                                    .width(90.dp)
                                    .padding(end = 4.dp)
                                    .fillMaxWidth(),
                                text = item,
                                textAlign = TextAlign.Center,
                                style = ComposableFonts.typography.body2,
                            )
                        }
                    }
                }
            }
        }
    }
}
