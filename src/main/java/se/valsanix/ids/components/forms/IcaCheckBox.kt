package se.valsanix.ids.components.forms

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * # Component: IcaCheckbox
 *
 * Selection control supporting on/off and optional indeterminate state when `tristate = true`.
 *
 * ## Implementation
 * - Colors resolved from `IcaTheme.colors.inputControl*` with `animateColorAsState`
 * - Tappable row with optional label (start-aligned) and a 24.dp icon box
 * - Checkmark/indeterminate icon (16.dp) drawn inside the 24.dp fill box
 * - Corner radius: `IcaCornerRadius.radiusSmall`
 * - Accessibility: `Role.Checkbox` with a contentDescription that announces state
 *
 * ## Parameters
 * @param modifier Outer modifier applied to the entire row.
 * @param state Current `ToggleableState` (On/Off/Indeterminate). Controlled input (hoisted).
 * @param onStateChange Called with the next state when the user toggles.
 * @param enabled Disables interaction and switches to disabled theme roles.
 * @param tristate If true, cycles Off → Indeterminate → On → Off; otherwise two-state On/Off.
 * @param label Optional text label displayed to the right of the box.
 * @param contentDescription Optional override for accessibility label. If null, a sensible default is generated from state and label.
 *
 * ## State & Interaction
 * - Toggling logic:
 *   - `tristate = true`: cycles Off → Indeterminate → On → Off
 *   - `tristate = false`: toggles On ↔ Off
 * - Indeterminate visual uses `checkbox_indeterminate` (only when `tristate = true`); checked uses `checkbox`
 * - `clearAndSetSemantics` ensures a single, calm checkbox announcement
 *
 * ## Theme Tokens
 * - Colors come from `icaColors.current`:
 *   - Off: `inputControlFillDefault`, `inputControlBorderDefault`
 *   - On: `inputControlFillSelected`, `inputControlBorderSelected`, `inputControlOnFillSelected`
 *   - Indeterminate: tinted like `On` (no separate tokens required)
 *   - Disabled: corresponding `inputControl*Disabled` roles
 * - Shape: `IcaCornerRadius.radiusSmall`
 *
 * ## Usage
 * ```kotlin
 * // Controlled two-state
 * IcaCheckBox(
 *     state = if (checked) ToggleableState.On else ToggleableState.Off,
 *     onStateChange = { checked = it == ToggleableState.On },
 *     label = "Subscribe"
 * )
 *
 * // Tri-state
 * IcaCheckBox(
 *     state = when {
 *         allChecked -> ToggleableState.On
 *         anyChecked -> ToggleableState.Indeterminate
 *         else -> ToggleableState.Off
 *     },
 *     tristate = true,
 *     onStateChange = { next -> /* apply logic */ },
 *     label = "Select all"
 * )
 *
 * // Disabled
 * IcaCheckBox(
 *     state = ToggleableState.On,
 *     enabled = false,
 *     onStateChange = {},
 *     label = "Locked"
 * )
 * ```
 *
 */

@Composable
fun IcaCheckBox(
    modifier: Modifier = Modifier,
    label: String? = null,
    state: ToggleableState,
    enabled: Boolean = true,
    tristate: Boolean = false,
    contentDescription: String? = null,
    onStateChange: (ToggleableState) -> Unit
) {
    // This phrase leads the spoken description, so each state is announced before the label.
    val stateDescription = when (state) {
        ToggleableState.On -> "vald."
        ToggleableState.Off -> "Ej vald."
        ToggleableState.Indeterminate -> "Obestämt tillstånd."
    }

    // A caller-supplied contentDescription replaces the whole default, including the state phrase.
    // For example, state On with label "Subscribe" gives "vald. Subscribe. Tryck två gånger för
    // att ändra."
    val defaultDescription = contentDescription
        ?: "$stateDescription ${label ?: ""}. Tryck två gånger för att ändra."

    val boxSize = 24.dp
    val colors = icaColors.current

    val cornerShape = RoundedCornerShape(IcaCornerRadius.radiusSmall)

    // Indeterminate reuses the On border tokens. There are no separate indeterminate roles.
    val borderColor by animateColorAsState(
        targetValue = when (state) {
            ToggleableState.On -> if (enabled) colors.inputControlBorderSelected else colors.inputControlBorderSelectedDisabled
            ToggleableState.Off -> if (enabled) colors.inputControlBorderDefault else colors.inputControlBorderDisabled
            ToggleableState.Indeterminate -> if (enabled) colors.inputControlBorderSelected else colors.inputControlBorderSelectedDisabled
        }
    )

    // The fill also animates between states. Indeterminate shares the On fill so it reads as
    // selected.
    val backgroundColor by animateColorAsState(
        targetValue = when (state) {
            ToggleableState.On -> if (enabled) colors.inputControlFillSelected else colors.inputControlFillSelectedDisabled
            ToggleableState.Off -> if (enabled) colors.inputControlFillDefault else colors.inputControlFillDisabled
            ToggleableState.Indeterminate -> if (enabled) colors.inputControlFillSelected else colors.inputControlFillSelectedDisabled
        }
    )

    // The tint is not animated. Off becomes transparent, and no icon is drawn for Off anyway.
    val iconTint =
        when (state) {
            ToggleableState.On -> if (enabled) colors.inputControlOnFillSelected else colors.inputControlOnFillSelectedDisabled
            ToggleableState.Off -> Color.Transparent
            ToggleableState.Indeterminate -> if (enabled) colors.inputControlOnFillSelected else colors.inputControlOnFillSelectedDisabled
        }

    // Indeterminate gets a glyph only when tristate is true. With tristate false it still gets the
    // selected fill and border, but the box stays empty.
    val icon: Painter? =
        when {
            state == ToggleableState.On ->
                painterResource(id = R.drawable.checkbox)

            state == ToggleableState.Indeterminate &&
                    tristate ->
                painterResource(id = R.drawable.checkbox_indeterminate)

            else -> null
        }

    // Keyed on state, tristate and onStateChange so a click always computes the next state from
    // the current inputs rather than a stale capture.
    val onClickWrapper =
        remember(state, tristate, onStateChange) {
            {
                // In two-state mode anything but On goes to On, so Indeterminate → On and On →
                // Off.
                val newState =
                    if (tristate) {
                        when (state) {
                            ToggleableState.Off -> ToggleableState.Indeterminate
                            ToggleableState.Indeterminate -> ToggleableState.On
                            ToggleableState.On -> ToggleableState.Off
                        }
                    } else {
                        if (state == ToggleableState.On) {
                            ToggleableState.Off
                        } else {
                            ToggleableState.On
                        }
                    }
                // The component keeps no state of its own. The caller must pass the new value back
                // as state, or the box will not change.
                onStateChange(newState)
            }
        }

    // Rebuilt only when the description text changes. That text already reflects both state and
    // label.
    val checkboxSemantics =
        remember(defaultDescription) {
            { properties: SemanticsPropertyReceiver ->
                properties.role = Role.Checkbox
                properties.contentDescription = defaultDescription
            }
        }

    // The whole row is the touch target, so tapping the label toggles too. The click handler is
    // attached only when enabled, so a disabled row ignores taps. Clearing semantics hides the
    // Text and Icon nodes and leaves one checkbox node.
    Row(
        modifier =
            modifier
                .clearAndSetSemantics(checkboxSemantics)
                .then(if (enabled) Modifier.clickable(onClick = onClickWrapper) else Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping comes before background so the fill follows the rounded corners. The border is
        // drawn with the same shape.
        Box(
            modifier =
                Modifier
                    .size(boxSize)
                    .clip(cornerShape)
                    .background(backgroundColor)
                    .border(width = 1.dp, color = borderColor, shape = cornerShape),
            contentAlignment = Alignment.Center
        ) {
            // Null contentDescription avoids a second announcement, because the row semantics
            // already carry the state.
            icon?.let { resolvedIcon ->
                Icon(
                    painter = resolvedIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint
                )
            }
        }

        // The label colour is foregroundPrimary whether or not the control is enabled.
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 8.dp),
                color = IcaTheme.colors.foregroundPrimary,
                fontSize = FontSizes.bodyMediumFontSize,
                fontWeight = FontWeights.bodyMediumFontWeight,
                fontFamily = icaTextFamily,
                lineHeight = LineHeights.bodyMediumLineHeight,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * These composables hold a state but pass a no-op onStateChange, so taps never change what is
 * shown.
 */
@Composable
fun UncheckedEnabled() {
    var state by remember { mutableStateOf(ToggleableState.Off) }

    IcaCheckBox(
        state = state,
        enabled = true,
        tristate = false,
        onStateChange = { }
    )
}

@Composable
fun UncheckedDisabled() {
    var state by remember { mutableStateOf(ToggleableState.Off) }

    IcaCheckBox(
        state = state,
        enabled = false,
        tristate = false,
        onStateChange = { }
    )
}

@Composable
fun CheckedEnabled() {
    var state by remember { mutableStateOf(ToggleableState.On) }

    IcaCheckBox(
        state = state,
        enabled = true,
        tristate = false,
        onStateChange = { }
    )
}

@Composable
fun CheckedDisabled() {
    var state by remember { mutableStateOf(ToggleableState.On) }

    IcaCheckBox(
        state = state,
        enabled = false,
        tristate = false,
        onStateChange = { }
    )
}

@Composable
fun IndeterminateChecked() {
    var state by remember { mutableStateOf(ToggleableState.Indeterminate) }

    IcaCheckBox(
        state = state,
        enabled = true,
        tristate = true,
        onStateChange = { }
    )
}

@Composable
fun IndeterminateUnchecked() {
    // This is the only one of these with a label, which exercises the label slot in the spoken
    // description.
    var state by remember { mutableStateOf(ToggleableState.Indeterminate) }

    IcaCheckBox(
        label = "My checkbox",
        state = state,
        enabled = false,
        tristate = true,
        onStateChange = { }
    )
}
