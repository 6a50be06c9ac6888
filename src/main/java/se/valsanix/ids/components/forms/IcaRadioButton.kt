/*
 * A Compose radio button made of a 22dp circular Material3 Button followed by an optional text
 * label, with the whole row clickable. The border, container and dot colours come from shared
 * animated colour helpers, keyed on selection and enablement. A single remembered click handler
 * sends the label (or the id) to onSelect, but only while the button is enabled. The row's
 * accessibility tree is replaced by one state description, built by getContentDescription unless
 * the caller supplies one. The preview composables lay out selected, unselected and disabled
 * buttons, and drive selection through remembered boolean states.
 */
package se.valsanix.ids.components.forms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.ids.common.borderColor
import se.valsanix.ids.common.containerColor
import se.valsanix.ids.common.textContentColor
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * Renders one radio option; the caller owns the selection and must flip isSelected in response to
 * onSelect, because nothing here stores it.
 */
@Composable
public fun IcaRadioButton(
    modifier: Modifier = Modifier,
    id: String? = null,
    label: String? = null,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    style: TextStyle? = null,
    contentDescription: String? = null,
    onSelect: (String) -> Unit,
) {
    // Precondition: at least one of label and id is required, which also guarantees that the
    // `id!!` below cannot throw.
    if (label == null && id == null) {
        throw IllegalArgumentException("IDS IcaRadioButton: Id must be provided if label is not provided.")
    }
    val colors = icaColors.current
    // A caller-supplied style replaces this default entirely rather than being merged with it.
    val selectedStyle =
        style ?: TextStyle(
            color = colors.foregroundPrimary,
            fontSize = FontSizes.actionSmallFontSize,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = LineHeights.actionSmallLineHeight,
        )
    // The label wins over the id; with label "Radio 1" and id "radio1", onSelect receives "Radio
    // 1", and the accessibility text starts with "Radio 1".
    val text = label ?: id!!
    // All three helpers share the same animation duration, so the border, fill and dot colours
    // transition together; their values are read inside the Button below.
    val borderColor = borderColor(isSelected, isEnabled, RADIO_BUTTON_ANIMATION_DURATION)
    val color = containerColor(isSelected, isEnabled, RADIO_BUTTON_ANIMATION_DURATION)
    val textChecked = textContentColor(isSelected, isEnabled, RADIO_BUTTON_ANIMATION_DURATION)

    // Keyed so the lambda is rebuilt only when isEnabled, onSelect or text changes. The row and
    // the inner Button share it, so a tap on either behaves the same, and a disabled button
    // ignores taps even though the row stays clickable.
    val handleClick =
        remember(isEnabled, onSelect, text) {
            {
                if (isEnabled) {
                    onSelect(text)
                }
            }
        }

    // An explicit contentDescription overrides the generated text; for example, text "radio1"
    // while selected and enabled gives the state description "radio1 vald, ".
    val semantics: SemanticsPropertyReceiver.() -> Unit =
        remember(contentDescription, text, isSelected, isEnabled) {
            {
                stateDescription = contentDescription ?: getContentDescription(text, isSelected, isEnabled)
            }
        }

    // clearAndSetSemantics drops the semantics of the Button and the Text beneath it, so assistive
    // tools see only the state description set here.
    val rowModifier =
        modifier
            .clickable(onClick = handleClick)
            .clearAndSetSemantics(semantics)

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Enabled and disabled colours are given the same values, so the disabled look comes only
        // from the isEnabled argument passed to the colour helpers. Zero horizontal padding leaves
        // room for the dot inside the 22dp circle.
        Button(
            onClick = handleClick,
            modifier = Modifier.size(22.dp),
            enabled = isEnabled,
            shape = CircleShape,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = color.value,
                    contentColor = textChecked.value,
                    disabledContainerColor = color.value,
                    disabledContentColor = textChecked.value,
                ),
            elevation =
                ButtonDefaults.buttonElevation(
                    pressedElevation = 0.45.dp,
                ),
            border = BorderStroke(width = 1.dp, color = borderColor.value),
            contentPadding = PaddingValues(horizontal = 0.dp),
        ) {
            // The inner dot is drawn only when selected, using the content colour; drawCircle's
            // default radius is half the 10dp canvas, so the dot is 10dp across.
            if (isSelected) {
                Canvas(modifier = Modifier.size(10.dp)) {
                    drawCircle(
                        color = textChecked.value,
                    )
                }
            }
        }

        // Buttons that have only an id show no visible text, so their text exists only in onSelect
        // and in the semantics.
        label?.let {
            Box {
                Text(
                    text = it,
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterStart),
                    style = selectedStyle,
                )
            }
        }
    }
}

/**
 * A preview grid: the first column holds the row captions, the second holds the enabled buttons
 * and the third the disabled ones. The two states act as a mutually exclusive pair, because each
 * onSelect sets one state true and the other false.
 */
@Composable
private fun RadioButtonRoundPreviewExamples() {
    val unspecified = remember { mutableStateOf(false) }
    val yes = remember { mutableStateOf(true) }
    // The size only feeds the description string; SMALL yields "Liten".
    val size = Size.SMALL
    Row(modifier = Modifier.selectableGroup(), verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
            Box(Modifier.height(48.dp)) {
                MatrixText("")
            }
            Box(Modifier.height(48.dp)) {
                MatrixText("Unchecked")
            }
            Box(Modifier.height(48.dp)) {
                MatrixText("Checked")
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Box(Modifier.height(48.dp)) {
                MatrixText("Default")
            }
            Box(modifier = Modifier.size(48.dp)) {
                IcaRadioButton(
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .align(Alignment.Center)
                            .padding(bottom = 8.dp)
                            .semantics(mergeDescendants = false) {
                                // This description sits on the caller's modifier, outside
                                // IcaRadioButton, which still sets its own state description from
                                // the id "radio1".
                                contentDescription = getContentDescription(size.swedish(), true, true)
                            },
                    id = "radio1",
                    isSelected = unspecified.value == true,
                    isEnabled = true,
                    onSelect = {
                        unspecified.value = true
                        yes.value = false
                    },
                )
            }
            Box(modifier = Modifier.size(48.dp)) {
                IcaRadioButton(
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .align(Alignment.Center)
                            .padding(bottom = 8.dp)
                            .semantics(mergeDescendants = false) {
                                contentDescription = getContentDescription(size.swedish(), true, true)
                            },
                    id = "radio2",
                    isSelected = yes.value == true,
                    isEnabled = true,
                    onSelect = {
                        unspecified.value = false
                        yes.value = true
                    },
                )
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Box(Modifier.height(48.dp)) {
                MatrixText("Disabled")
            }
            Box(modifier = Modifier.size(48.dp)) {
                IcaRadioButton(
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .align(Alignment.Center)
                            .padding(bottom = 8.dp)
                            .semantics(mergeDescendants = false) {
                                contentDescription = getContentDescription(size.swedish(), true, true)
                            },
                    id = "radio3",
                    isSelected = false,
                    isEnabled = false, // Disabled IcaRadioButton
                    onSelect = { },
                )
            }
            // This button mirrors the `yes` state but is disabled, so its handler ignores taps and
            // this onSelect never runs.
            Box(modifier = Modifier.size(48.dp)) {
                IcaRadioButton(
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .align(Alignment.Center)
                            .padding(bottom = 8.dp)
                            .semantics(mergeDescendants = false) {
                                contentDescription = getContentDescription(size.swedish(), true, true)
                            },
                    id = "radio4",
                    isSelected = yes.value == true,
                    isEnabled = false, // Disabled IcaRadioButton
                    onSelect = {
                        unspecified.value = true
                        yes.value = false
                    },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * The public preview entry: a heading, the unlabelled matrix, a second heading, then the labelled
 * example.
 */
@Composable
public fun RadioButtonPreviewExamples() {
    val colors = IcaTheme.colors
    Column {
        Text(
            text = "Round Radio Buttons",
            modifier =
                Modifier
                    .padding(top = 16.dp, start = 8.dp, bottom = 8.dp),
            color = colors.foregroundPrimary,
            fontWeight = FontWeight.W600,
            fontFamily = icaTextFamily,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            textAlign = TextAlign.Start,
        )
        RadioButtonRoundPreviewExamples()

        Text(
            text = "Round Radio Buttons With Labels",
            modifier =
                Modifier
                    .padding(top = 16.dp, start = 8.dp, bottom = 16.dp),
            color = colors.foregroundPrimary,
            fontWeight = FontWeight.W600,
            fontFamily = icaTextFamily,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            textAlign = TextAlign.Start,
        )

        RadioButtonPreviewWithLabels()
    }
}

/**
 * A caption with 12dp of top padding, placed inside the 48dp boxes of the preview matrix.
 */
@Composable
private fun MatrixText(text: String) {
    val colors = IcaTheme.colors
    Text(
        text = text,
        modifier = Modifier.padding(top = 12.dp),
        color = colors.foregroundPrimary,
        fontWeight = FontWeight.W400,
        fontFamily = icaTextFamily,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        textAlign = TextAlign.Start,
    )
}

/**
 * SMALL maps to "Liten"; every other Size maps to "Stor".
 */
private fun Size.swedish(): String =
    if (this == Size.SMALL)
        "Liten"
    else
        "Stor"

/**
 * Builds the label, a selection word and a trailing comma, then "inaktiv" only when disabled. For
 * example, ("Radio 1", true, true) gives "Radio 1 vald, ", and ("radio3", false, false) gives
 * "radio3 ej vald, inaktiv".
 */
private fun getContentDescription(
    label: String,
    isSelected: Boolean,
    isEnabled: Boolean,
): String {
    var contentDescription = label
    contentDescription += " " + (if (isSelected) "vald" else "ej vald") + ", "
    contentDescription += if (isEnabled) "" else "inaktiv"
    return contentDescription
}

/**
 * One labelled button that is selected and enabled; its onSelect does nothing, so it stays
 * selected when tapped.
 */
@Composable
public fun RadioButtonPreviewWithLabels() {
    IcaRadioButton(
        modifier =
            Modifier
                .wrapContentWidth()
                .padding(start = 16.dp, bottom = 8.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = getContentDescription("Radio 1", true, true)
                },
        id = "radio1",
        label = "Radio 1",
        isSelected = true,
        isEnabled = true,
        onSelect = { },
    )
}
