/*
 * Renders a rounded, single-line search field whose text is kept in saveable state and reported to
 * a callback. SearchBox holds the term in rememberSaveable state and mirrors it into a
 * non-saveable TextFieldValue that keeps the cursor at the end. Focus changes swap the outer
 * background and border colors. A launched effect requests or frees focus and can clear it to hide
 * the keyboard. Typing updates both states before calling onTextChanged, and the clear icon resets
 * both and reports an empty string.
 */
package se.valsanix.ids.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.ids.R
import se.valsanix.ids.annotations.Indexed
import se.valsanix.ids.extensions.clickableModifier
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaGreyLight
import se.valsanix.ids.theme.icaGreySpecialDark
import se.valsanix.ids.theme.icaPink
import se.valsanix.ids.theme.icaRed
import se.valsanix.ids.theme.icaSecondaryTextCtaLink
import se.valsanix.ids.theme.icaWhite
import se.valsanix.ids.theme.pinkDropShadow
import se.valsanix.ids.theme.Transparent

/**
 * Groups the search composables as members of one object, so callers refer to them as
 * Search.SearchBox and Search.SearchBoxIndexed.
 */
object Search {

    /**
     * restoredSearchTerm only seeds the saveable term on first composition. onClick is passed to
     * the field as its interactionSource, and the default creates a fresh source for this box.
     */
    @Composable
    fun SearchBox(
        restoredSearchTerm: String,
        hideKeyboard: Boolean,
        modifier: Modifier = Modifier,
        requestFocus: Boolean,
        @StringRes hintRes: Int,
        onClick: MutableInteractionSource = remember { MutableInteractionSource() },
        onTextChanged: (String) -> Unit,
    ) {
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Both colors start in their unfocused values and change only through the focus callback
        // below.
        val backgroundColor: MutableState<Color> = remember { mutableStateOf(icaWhite) }
        // Seeded from requestFocus, then overwritten with hasFocus on every focus event.
        val isFocused = remember { mutableStateOf(requestFocus) }
        val borderColor: MutableState<Color> = remember { mutableStateOf(icaGreyLight) }
        // Looked up again on each recomposition. hintRes must name an existing string resource, or
        // getString throws.
        val hint = LocalContext.current.resources.getString(hintRes)
        // rememberSaveable has no keys, so a later, different restoredSearchTerm passed on
        // recomposition does not replace the stored term.
        val searchTerm: MutableState<String> = rememberSaveable { mutableStateOf(restoredSearchTerm) }
        // This is not saveable and is rebuilt from searchTerm, with the cursor at its end.
        val textFieldState: MutableState<TextFieldValue> =
            remember { mutableStateOf(TextFieldValue(searchTerm.value, TextRange(searchTerm.value.length))) }

        // Restarts whenever either flag changes, and cancels any pending run of the block.
        LaunchedEffect(key1 = requestFocus, key2 = hideKeyboard) {
            if (!requestFocus) {
                focusRequester.freeFocus()
            } else {
                // Requests focus only after 200 ms. If a key changes within that window, the
                // coroutine is cancelled and the request never happens.
                delay(200)
                focusRequester.requestFocus()
            }
            // Runs after the focus branch. When requestFocus and hideKeyboard are both true, focus
            // is requested and then cleared at once, so the field ends up unfocused.
            if (hideKeyboard) {
                focusManager.clearFocus()
            }
        }

        // Keep the cursor at the end of the current search term.
        if (searchTerm.value.isNotEmpty() && textFieldState.value.text != searchTerm.value) {
            // Runs only when the field's text differs from the non-empty term, and then places a
            // cursor at the end. For "milk" the cursor lands at offset 4. An empty term leaves the
            // state as it is.
            textFieldState.value = TextFieldValue(
                text = searchTerm.value,
                selection = TextRange(searchTerm.value.length),
            )
        }

        // While the term is blank, the selection handles and highlight are transparent. Otherwise
        // they use red, with the highlight at 40% alpha.
        val textSelectionColors = TextSelectionColors(
            handleColor = if (searchTerm.value.isNotBlank()) icaRed else Transparent,
            backgroundColor = if (searchTerm.value.isNotBlank()) icaRed.copy(alpha = 0.4f) else Transparent,
        )
        // The outer box paints backgroundColor behind the field. The 3.dp padding leaves that
        // color visible as a rim around the white field, which turns pink on focus, inside a 56.dp
        // height.
        val boxModifier = modifier
            .background(
                backgroundColor.value,
                RoundedCornerShape(56.dp),
            )
            .fillMaxWidth()
            .height(56.dp)
            .padding(3.dp)

        Box(modifier = boxModifier, contentAlignment = Alignment.TopStart) {
            CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
                SelectionContainer {
                    // Keyed only on the state holders, which keep their identity across
                    // recompositions, so the same lambda is reused. isFocused follows hasFocus,
                    // while the colors follow isFocused on the node itself.
                    val onFocusChanged = remember(isFocused, backgroundColor, borderColor) {
                        { state: FocusState ->
                            isFocused.value = state.hasFocus
                            if (state.isFocused) {
                                backgroundColor.value = pinkDropShadow
                                borderColor.value = icaPink
                            } else {
                                backgroundColor.value = icaWhite
                                borderColor.value = icaGreyLight
                            }
                        }
                    }

                    // Rebuilt when the callback or the restored term changes. With
                    // restoredSearchTerm "milk", typing back to "milk" or moving the cursor inside
                    // "milk" reports nothing. Clearing it to "" reports "", and a cursor move
                    // inside "milks" reports "milks" again.
                    val onValueChange = remember(textFieldState, searchTerm, restoredSearchTerm, onTextChanged) {
                        { textFieldValue: TextFieldValue ->
                            textFieldState.value = textFieldValue
                            searchTerm.value = textFieldValue.text

                            // Only notify when the text differs from the restored term, or when it is blank.
                            if (textFieldValue.text != restoredSearchTerm || textFieldValue.text.isBlank()) {
                                onTextChanged(searchTerm.value)
                            }
                        }
                    }

                    // Resets both states and always reports "". The cursor-sync block above skips
                    // empty terms, so this empty TextFieldValue stays as it is.
                    val onClearText = remember(textFieldState, searchTerm, onTextChanged) {
                        {
                            textFieldState.value = TextFieldValue("")
                            searchTerm.value = ""
                            onTextChanged("")
                        }
                    }

                    // Attaching focusRequester here is what lets the launched effect focus this
                    // field. The grey or pink outline comes from this border, which follows
                    // borderColor.
                    val textFieldModifier = Modifier
                        .focusRequester(focusRequester)
                        .onFocusChanged(onFocusChanged)
                        .border(
                            width = 0.5.dp,
                            color = borderColor.value,
                            shape = RoundedCornerShape(56.dp),
                        )
                        .background(
                            color = icaWhite,
                            shape = RoundedCornerShape(56.dp),
                        )
                        .fillMaxWidth()

                    // The 35.em line height is relative to the 15.sp font size.
                    val textStyle = TextStyle(
                        color = icaGreySpecialDark,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = icaTextFamily,
                        lineHeight = 35.em,
                    )
                    // The field takes its value from textFieldState, so edits show only after
                    // onValueChange writes them back. The focused border follows borderColor,
                    // while the unfocused border is white against the white background.
                    OutlinedTextField(
                        value = textFieldState.value,
                        onValueChange = onValueChange,
                        modifier = textFieldModifier,
                        textStyle = textStyle,
                        placeholder = {
                            Text(
                                modifier = Modifier
                                    .padding(start = 2.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                    .offset(y = 0.dp),
                                text = hint,
                                color = icaGreySpecialDark,
                                fontSize = 14.sp,
                                fontFamily = icaTextFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = 35.em,
                                maxLines = 1,
                            )
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = null,
                            )
                        },
                        trailingIcon = {
                            if (searchTerm.value.isNotBlank()) {
                                // Shown only for a non-blank term. Tapping it runs onClearText,
                                // and "Rensa" is the description read by accessibility services.
                                Icon(
                                    modifier = Modifier
                                        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                        .clickableModifier(bounded = false, onClick = onClearText),
                                    painter = painterResource(id = R.drawable.ids_ic_clear),
                                    contentDescription = "Rensa",
                                    tint = icaSecondaryTextCtaLink,
                                )
                            }
                        },
                        singleLine = true,
                        maxLines = 1,
                        interactionSource = onClick,
                        shape = RoundedCornerShape(56.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = icaGreySpecialDark,
                            focusedBorderColor = borderColor.value,
                            unfocusedBorderColor = icaWhite,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Renders one SearchBox with an empty term, no focus request, no keyboard hiding, the
     * R.string.search hint and a no-op text callback.
     */
    @Indexed(keywords = ["Sök", "Box", "Search", "Component"])
    @Composable
    fun SearchBoxIndexed() {
        SearchBox(
            restoredSearchTerm = "",
            hideKeyboard = false,
            modifier = Modifier,
            requestFocus = false,
            hintRes = R.string.search,
            onTextChanged = {},
        )
    }
}
