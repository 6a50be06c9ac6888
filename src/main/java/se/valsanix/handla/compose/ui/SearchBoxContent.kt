/*
 * Renders a rounded, single-line search field whose state lives in MutableState holders supplied
 * by the caller, so the caller reads the current text, focus and colors back from them. Each edit
 * writes the new TextFieldValue and its plain text into those holders, then reports the text
 * unless it equals the restored search term. Focus changes recolor the border and shadow holders,
 * and a clear icon empties the field.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * The constructor only stores references, and the caller owns every state object. The focus
 * requester is attached to the field, so the caller can move focus into it.
 */
internal class SearchBoxContent(
    private val focus: FocusRequester, private val focusedColor: MutableState<Color>,
    private val text: MutableState<String>, private val restoredSearchTerm: String,
    private val onTextChanged: (String) -> Unit,
    private val onClick: MutableInteractionSource,
    private val hasFocus: MutableState<Boolean>,
    private val dropShadow: MutableState<Color>,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val hint: String
) {

    /**
     * The clear icon appears only while the text is not blank. Tapping it resets both the field
     * value and the text to empty and always calls onTextChanged with "", which skips the
     * restored-term check.
     */
    @Composable
    fun Content() {
        SelectionContainer {
            // onValueChange also fires for cursor or selection moves, so onTextChanged can be
            // called again with unchanged text whenever that text differs from restoredSearchTerm.
            // Putting a restored term such as "mjölk" back into the field fires no callback.
            OutlinedTextField(
                value = textFieldValueState.value,
                onValueChange = { value ->
                    textFieldValueState.value = value
                    text.value = textFieldValueState.value.text
                    if (textFieldValueState.value.text != restoredSearchTerm)
                        onTextChanged(text.value)
                },
                modifier = Modifier
                    .focusRequester(focus)
                    .onFocusChanged { focus ->
                        hasFocus.value = focus.hasFocus
                        // hasFocus records focus on this field or any child, while the colors
                        // switch only when the field itself holds focus. When focused, the border
                        // and drop shadow both turn pink.
                        if (focus.isFocused) {
                            dropShadow.value = Colors.pinkDropShadow
                            focusedColor.value = Colors.icaPink
                        } else {
                            // When unfocused, the border modifier draws a light grey outline,
                            // while the outlined field's own unfocused border is white.
                            dropShadow.value = Colors.icaWhite
                            focusedColor.value = Colors.icaGreyLight
                        }
                    }
                    .border(
                        width = 0.5.dp,
                        color = focusedColor.value,
                        shape = RoundedCornerShape(56.dp)
                    )
                    .background(Colors.icaWhite, RoundedCornerShape(56.dp))
                    .fillMaxWidth(),
                readOnly = false,
                textStyle = TextStyle(
                    color = Colors.icaGreySpecialDark,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    lineHeight = 35.em
                ),
                placeholder = {
                    Text(
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .offset(y = 0.dp),
                        text = hint,
                        color = Colors.icaGreySpecialDark,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 35.em,
                        maxLines = 1,
                    )
                },
                trailingIcon = {
                    if (text.value.isNotBlank())
                        Icon(
                            painterResource(R.drawable.ic_clear),
                            contentDescription = "Rensa",
                            modifier = Modifier
                                    .padding(start = 8.dp).clickableModifier(
                                onClick = {
                                    textFieldValueState.value = TextFieldValue("")
                                    text.value = textFieldValueState.value.text
                                    onTextChanged(text.value)
                                }), tint = Colors.icaSecondaryTextCtaLink
                        )
                },
                leadingIcon = {
                    Icon(
                        painterResource(R.drawable.ic_search),
                        contentDescription = null
                    )
                },
                isError = false,
                singleLine = true,
                maxLines = 1,
                interactionSource = onClick,
                shape = RoundedCornerShape(56.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    cursorColor = Colors.icaGreySpecialDark,
                    focusedBorderColor = focusedColor.value,
                    unfocusedBorderColor = Colors.icaWhite
                )
            )
        }
    }
}
