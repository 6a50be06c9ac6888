/*
 * Renders the body of a dialog for creating a shopping list: a heading, an instruction line, a
 * single-line name field and Cancel and Create buttons. The caller owns titleState, and the text
 * field both reads and writes it. The Create button's enabled flag, its label and its click action
 * all read that same state. Both buttons report through the one onEvent callback: Cancel sends a
 * wrapped Dismiss event, and Create sends CreateShoppingList with the typed text and
 * snackbarPlacement. Because invoke is an extension on ColumnScope, it can only be called where a
 * ColumnScope receiver is available, such as inside a Column's content.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetEvent
import se.valsanix.handla.shoppinglists.ShoppingListDialogEvent
import se.valsanix.handla.shoppinglists.SnackbarPlacement
import se.valsanix.ids.foundation.colors.IcaColors

/**
 * Holds the colors, the caller's title state, the event sink and the snackbar placement, so invoke
 * needs no parameters.
 */
internal class ShoppingListDialogColumnContent(
    private val colors: IcaColors,
    private val titleState: MutableState<TextFieldValue>,
    private val onEvent: (ShoppingListBottomSheetEvent) -> Unit,
    private val snackbarPlacement: SnackbarPlacement
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .semantics { this.heading() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.label_create_new),
                color = colors.foregroundPrimary,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextPSFamily
            )
            Text(
                text = stringResource(id = R.string.label_type_shoppinglist_name),
                modifier = Modifier.padding(top = 6.dp),
                color = colors.foregroundPrimary,
                fontFamily = ComposableFonts.icaTextPSFamily
            )
            // Each edit replaces titleState.value with the full TextFieldValue, including
            // selection and composition, which triggers recomposition of everything that reads it.
            TextField(
                value = titleState.value,
                onValueChange = {
                    titleState.value = it
                },
                modifier = Modifier.padding(top = 14.dp),
                textStyle = TextStyle(
                    color = colors.foregroundPrimary, fontSize = 16.sp, fontFamily = ComposableFonts.icaTextPSFamily, textAlign = TextAlign.Start
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = colors.inputFieldFillFocus,
                    unfocusedContainerColor = colors.inputFieldFillFocus,
                    cursorColor = colors.foregroundPrimary,
                    errorCursorColor = colors.inputFieldBorderError,
                    selectionColors = TextSelectionColors(
                        handleColor = colors.accent,
                        backgroundColor = colors.accent.copy(alpha = 0.3f),
                    ),
                    focusedIndicatorColor = colors.inputFieldBorderFocus,
                    unfocusedIndicatorColor = colors.inputFieldBorderDefault,
                )
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer takes all leftover width, which pushes both buttons to the
                // row's end.
                Spacer(Modifier.weight(1f))
                TextButton(
                    modifier = Modifier,
                    onClick = {
                        onEvent(ShoppingListBottomSheetEvent.Dialog(ShoppingListDialogEvent.Dismiss))
                    },
                    content = {
                        with(ShoppingListDialogCancelText(colors)) { Content() }
                    })

                // The check compares against the empty string only, so a title of "  " still
                // enables Create, while "" disables it.
                TextButton(
                    modifier = Modifier,
                    enabled = titleState.value.text != "",
                    onClick = setOnClick(onEvent, snackbarPlacement, titleState),
                    content = { with(ShoppingListDialogCreateText(colors, titleState)) { Content() } }
                )
            }
        }
    }

    /**
     * The returned lambda reads titleState.value.text when it is clicked, not when it is built.
     * For example, typing "Fest" and then clicking sends CreateShoppingList("Fest",
     * snackbarPlacement).
     */
    private fun setOnClick(
        onEvent: (ShoppingListBottomSheetEvent) -> Unit,
        snackbarPlacement: SnackbarPlacement,
        titleState: MutableState<TextFieldValue>
    ): () -> Unit =
        {
            onEvent(ShoppingListBottomSheetEvent.CreateShoppingList(titleState.value.text, snackbarPlacement))
        }
}
