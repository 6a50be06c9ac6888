/*
 * Renders the search field's clear button, shown only while the field is focused and holds text; a
 * tap empties the shared text state, reports the empty string to the callback, then hides the
 * keyboard.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.clickableModifier

// Clear button, shown while the focused search field holds text
internal class RecipeSearchBarClearIconLambda(
    private val onTextChanged: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val isFocusedDelegate: MutableState<Boolean>,
    private val textDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Both checks read shared state, so the icon goes away once focus is lost or the text is
        // cleared.
        if (isFocusedDelegate.value && textDelegate.value.isNotEmpty()) {
            Icon(
                painterResource(R.drawable.ic_close), "Search field icon",
                modifier = Modifier.clickableModifier(
                    true,
                    onClick = remember(onTextChanged, keyboardController) {
                        {
                            textDelegate.value = ""
                            onTextChanged(textDelegate.value)
                            // Without a keyboard controller the text is still cleared; only hiding
                            // the keyboard is skipped.
                            keyboardController?.hide()
                        }
                    }
                ),
                tint = Colors.icaGreySpecialDark
            )
        }
    }
}
