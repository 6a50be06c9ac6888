/*
 * Shows a dialog for editing a list of store IDs. Blank entries from the input list are dropped, a
 * typed ID is added with the keyboard's Done action, and tapping a chip removes that ID. The
 * edited IDs live in a snapshot state list that is remembered across recompositions, so the chips
 * update as the list changes. The caller gets the result only through onDismiss when the dialog is
 * dismissed, and a preview renders the dialog with sample IDs that include blank ones.
 */
package se.valsanix.mss.ui.common.debug.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoreIdsDialog(
    modifier: Modifier = Modifier,
    stores: List<String>,
    onDismiss: (List<String>) -> Unit,
) {
    val colors = localIcaColors.current
    val storeIds =
        remember {
            // remember has no keys, so later changes to stores are ignored while the dialog stays
            // composed. Example: ["99112", "", "3519", " "] becomes ["99112", "3519"], because
            // isBlank is true for both "" and " ".
            mutableStateListOf(*stores.filterNot { it.isBlank() }.toTypedArray())
        }

    // This is the only place the edited IDs are handed back, since there is no separate confirm
    // button; storeIds itself is passed as the List.
    Dialog(
        onDismissRequest = { onDismiss(storeIds) },
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = colors.surfaceDefault,
            elevation = 8.dp,
        ) {
            val focusRequester = remember { FocusRequester() }

            // SideEffect runs after every composition of this Surface content, not only the first.
            // Because the text state is read in this same scope, typing can request focus on the
            // field again.
            SideEffect {
                focusRequester.requestFocus()
            }

            Column(
                modifier = modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Clearing text after a successful add empties the field for the next ID.
                var text by remember { mutableStateOf("") }
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = modifier.focusRequester(focusRequester),
                    label = { Text("Store ID") },
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions =
                        KeyboardActions(
                            onDone = {
                                if (text.isNotBlank()) {
                                    // trim strips surrounding spaces, so " 42 " is stored as "42".
                                    // Nothing checks for duplicates, and KeyboardType.Number is
                                    // only a keyboard hint, so non-digit text is still added.
                                    storeIds.add(text.trim())
                                    text = ""
                                }
                            },
                        ),
                    singleLine = true,
                    colors =
                        TextFieldDefaults.outlinedTextFieldColors(
                            textColor = colors.foregroundPrimary,
                            cursorColor = colors.foregroundPrimary,
                            focusedBorderColor = colors.foregroundPrimary,
                            unfocusedBorderColor = colors.foregroundSecondary,
                            focusedLabelColor = colors.foregroundPrimary,
                        ),
                )

                FlowRow(
                    modifier = modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Iterating the state list here makes the FlowRow recompose whenever an ID is
                    // added or removed. If an ID appears twice, remove(id) on a list removes only
                    // its first occurrence.
                    storeIds.forEach { id ->
                        Chip(
                            onClick = { storeIds.remove(id) },
                            leadingIcon = {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                    modifier = modifier
                                        .size(ChipDefaults.LeadingIconSize)
                                        .padding(start = 4.dp),
                                    tint = colors.foregroundPrimary,
                                )
                            },
                            colors =
                                ChipDefaults.chipColors(
                                    backgroundColor = colors.backgroundDefault,
                                ),
                        ) {
                            // The chip label is the stored ID exactly as trimmed at entry time.
                            Text(
                                text = id,
                                color = colors.foregroundPrimary,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview(name = "Light mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
fun StoreIdsDialogPreview() {
    // The sample includes "" and " " to show the blank filtering, so only the chips 99112 and 3519
    // appear.
    StoreIdsDialog(stores = listOf("99112", "", "3519", " "), onDismiss = {})
}
