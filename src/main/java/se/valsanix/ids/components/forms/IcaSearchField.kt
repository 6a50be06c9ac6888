/*
 * Draws a pill-shaped, single-line search field whose text lives in a TextFieldState. It shows a
 * hint while the text is empty, an optional leading search icon, and a clear button while text is
 * present. A non-null value is copied into the state by one effect, and a snapshotFlow collector
 * reports state changes back through onTextChanged, skipping echoes of that value. The
 * requestFocus and hideKeyboard flags drive focus, and the IME action clears focus before calling
 * onImeAction. Passing onClick makes the field disabled and read-only, and a clickable overlay
 * takes its taps.
 */
package se.valsanix.ids.components.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import se.valsanix.ids.R
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.INPUT_FIELD_HEIGHT
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode

/**
 * A null value means the field keeps its own text. defaultText is only the starting text, because
 * rememberTextFieldState reads its initial argument on the first composition only.
 */
@Composable
public fun IcaSearchField(
    modifier: Modifier = Modifier,
    @StringRes hintRes: Int,
    value: String? = null,
    defaultText: String = "",
    requestFocus: Boolean = false,
    hideKeyboard: Boolean = false,
    hasLeadingIcon: Boolean = true,
    onClick: (() -> Unit)? = null,
    onTextChanged: (String) -> Unit,
    onImeAction: (() -> Unit)? = null,
    imeAction: ImeAction = ImeAction.Search,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is handed to BasicTextField, so this focus flag drives the border
    // width and colour and the icon tint.
    val isFocused by interactionSource.collectIsFocusedAsState()

    val hintText = context.resources.getString(hintRes)
    // fontScale scales the minimum height and the icon size. For example, at 1.3 the icon is
    // 31.2dp, and at 3.0 it would be 72dp but is capped to 64dp.
    val fontScale = LocalConfiguration.current.fontScale

    /**
     * Sync external [value] parameter into the TextFieldState when it changes.
     * TextFieldState doesn't reset on recomposition,
     * so we bridge the parameter API with the state-based internals here.
     */
    val textFieldState = rememberTextFieldState(value ?: defaultText)
    // Reading the state's text during composition makes every edit recompose this function, which
    // toggles the hint and the clear button below.
    val currentText = textFieldState.text.toString()

    // Sync external value changes into the TextFieldState.
    // When value is null (uncontrolled mode), only set initial text — don't chase onTextChanged echoes.
    LaunchedEffect(value) {
        // Comparing with the current text avoids resetting the text and cursor when the parent
        // passes back what the user just typed. For example, the user types "ab", the parent
        // echoes "ab", and nothing is set.
        if (value != null && value != textFieldState.text.toString()) {
            textFieldState.setTextAndPlaceCursorAtEnd(value)
        }
    }

    // Notify parent of text changes — only when user actually types, not for external resets.
    val currentValue by rememberUpdatedState(value)
    // rememberUpdatedState lets the collector below, which is keyed only on textFieldState and
    // never restarts, read the latest value and callback.
    val currentOnTextChanged by rememberUpdatedState(onTextChanged)
    // snapshotFlow emits the current text when collection starts. When value is null,
    // onTextChanged therefore also receives the initial defaultText once.
    LaunchedEffect(textFieldState) {
        // distinctUntilChanged keeps repeated emissions of the same string from calling
        // onTextChanged twice.
        snapshotFlow { textFieldState.text.toString() }
            .distinctUntilChanged()
            .collect { newText ->
                // Skip if driven by onClick variant (read-only) or if text matches external value
                if (onClick == null && (currentValue == null || newText != currentValue)) {
                    currentOnTextChanged(newText)
                }
            }
    }

    // Keyed on the flag, so focus is requested only when requestFocus changes to true. It waits
    // 200 ms first, and passing true again on later recompositions does nothing.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            delay(200)
            focusRequester.requestFocus()
        }
    }

    // Clears focus through the screen's focus manager, not just this field. Like requestFocus,
    // this runs only when the flag changes to true.
    LaunchedEffect(hideKeyboard) {
        if (hideKeyboard) {
            focusManager.clearFocus()
        }
    }

    val borderColor = if (isFocused) IcaTheme.colors.inputFieldBorderFocus else IcaTheme.colors.inputFieldBorderDefault

    val textSelectionColors = TextSelectionColors(
        handleColor = IcaTheme.colors.accent,
        backgroundColor = IcaTheme.colors.accent.copy(alpha = 0.4f),
    )

    // Line height is 1.5 times the font size. The hint copies this style with only its colour
    // changed, so the hint and the typed text share metrics.
    val searchStyle = TextStyle(
        color = IcaTheme.colors.foregroundPrimary,
        fontSize = FontSizes.bodyMediumFontSize,
        fontWeight = FontWeights.bodyMediumFontWeight,
        fontFamily = icaTextFamily,
        lineHeight = FontSizes.bodyMediumFontSize * 1.5f,
    )

    val clearContentDescription = context.resources.getString(R.string.ids_search_field_clear)

    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
        // The background and the border share CircleShape. The border thickens from 1dp to 1.5dp
        // while focused, and the minimum height grows with fontScale.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = INPUT_FIELD_HEIGHT * fontScale)
                .background(
                    color = IcaTheme.colors.inputFieldFillDefault,
                    shape = CircleShape,
                )
                .border(
                    width = if (isFocused) 1.5.dp else 1.dp,
                    color = borderColor,
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacings.spacingComponentXSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With the icon, the row padding is followed by an XSmall spacer, the icon and
                // another XSmall spacer. Without it, a single Medium spacer indents the text.
                if (hasLeadingIcon) {
                    Spacer(Modifier.width(Spacings.spacingComponentXSmall))
                    Icon(
                        painter = painterResource(R.drawable.ids_ic_search),
                        contentDescription = null,
                        modifier = Modifier.size(minOf((24 * fontScale).dp, 64.dp)),
                        tint = if (isFocused) IcaTheme.colors.foregroundPrimary else IcaTheme.colors.foregroundSecondary,
                    )
                    Spacer(Modifier.width(Spacings.spacingComponentXSmall))
                } else {
                    Spacer(Modifier.width(Spacings.spacingComponentMedium))
                }
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The hint is a separate Text stacked under the field in the same Box. It is
                    // drawn only while the state's text is empty.
                    if (currentText.isEmpty()) {
                        Text(
                            text = hintText,
                            style = searchStyle.copy(color = IcaTheme.colors.foregroundSecondary),
                        )
                    }
                    // With onClick set, the field is both disabled and read-only, so it cannot be
                    // edited, and the overlay at the end of the outer Box receives the taps.
                    BasicTextField(
                        state = textFieldState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        enabled = onClick == null,
                        readOnly = onClick != null,
                        textStyle = searchStyle,
                        keyboardOptions = KeyboardOptions(imeAction = imeAction),
                        onKeyboardAction = {
                            focusManager.clearFocus()
                            onImeAction?.invoke()
                        },
                        lineLimits = TextFieldLineLimits.SingleLine,
                        interactionSource = interactionSource,
                        cursorBrush = androidx.compose.ui.graphics.SolidColor(IcaTheme.colors.foregroundPrimary),
                    )
                }
                // The clear button empties the state. The collector then reports "" to
                // onTextChanged, unless value is already "" or onClick is set.
                if (currentText.isNotEmpty()) {
                    ButtonCircle(
                        icon = R.drawable.ids_ic_clear,
                        size = Size.SMALL,
                        label = clearContentDescription,
                        variant = IcaButtons.ButtonVariant.TERTIARY,
                        onClick = { textFieldState.clearText() },
                    )
                } else {
                    // Without the clear button, this spacer keeps some gap between the text and
                    // the field's right edge.
                    Spacer(Modifier.width(Spacings.spacingComponentXSmall))
                }
            }
            // The read-only text field takes taps for itself, so this layer over the whole field
            // catches them for onClick.
            if (onClick != null) {
                // matchParentSize makes the overlay cover the whole outer Box, and clipping to
                // CircleShape keeps the tap area and its indication inside the pill.
                Box(Modifier.matchParentSize().clip(CircleShape).clickable(onClick = onClick))
            }
        }
    }
}

/**
 * Each preview supplies only the theme wrapper, with LIGHT or DARK as given, and places no content
 * inside it.
 */
@PreviewLightDark
@Composable
private fun SearchFieldPreviewDefault() {
    IcaTheme(themeMode = ThemeMode.LIGHT) {
    }
}

@PreviewLightDark
@Composable
private fun SearchFieldPreviewWithText() {
    IcaTheme(themeMode = ThemeMode.LIGHT) {
    }
}

@PreviewLightDark
@Composable
private fun SearchFieldPreviewNoLeadingIcon() {
    IcaTheme(themeMode = ThemeMode.LIGHT) {
    }
}

@PreviewLightDark
@Composable
private fun SearchFieldPreviewDark() {
    IcaTheme(themeMode = ThemeMode.DARK) {
    }
}
