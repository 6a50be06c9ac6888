/*
 * Maps a toggleable control's selected and enabled flags to theme colors for its border, fill,
 * switch content and text content. Each of the four functions reads the current IcaColors, picks
 * one of four colors with the same when branches, and returns a State<Color>. When enabled, the
 * State animates toward that color with a tween lasting animationDuration milliseconds, 200 by
 * default. When disabled, rememberUpdatedState hands back the color directly, so it changes
 * without animation.
 */
package se.valsanix.ids.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.icaColors

/**
 * For Component being either [Checkbox], [Switch] or [RadioButton].
 */
public const val DEFAULT_ANIMATION_DURATION: Int = 200 // ms

/**
 * Get border color depending on [Checkbox], [Switch], or [RadioButton] states.
 */
@Composable
public fun borderColor(selected: Boolean, enabled: Boolean, animationDuration: Int = DEFAULT_ANIMATION_DURATION): State<Color> {
    // Read on every recomposition, so a theme change reaches the returned color.
    val colors: IcaColors = icaColors.current
    // The branches cover all four flag combinations; else is the unselected and disabled case.
    val color: Color = when {
        selected && enabled -> colors.inputControlBorderSelected
        selected && !enabled -> colors.inputControlBorderSelectedDisabled
        !selected && enabled -> colors.inputControlBorderDefault
        else -> colors.inputControlBorderDisabled
    }
    // For example, toggling selected while enabled fades from the default border to the selected
    // border over 200 ms, while the same toggle when disabled shows the new color at once.
    return if (enabled) animateColorAsState(
        targetValue = color,
        animationSpec = tween(durationMillis = animationDuration)
    ) else rememberUpdatedState(color)
}

/**
 * Get container color depending on [Checkbox], [Switch], or [RadioButton] states.
 */
@Composable
public fun containerColor(selected: Boolean, enabled: Boolean, animationDuration: Int = DEFAULT_ANIMATION_DURATION): State<Color> {
    val colors: IcaColors = icaColors.current
    // Same selection rule as borderColor, applied to the fill colors.
    val color: Color = when {
        selected && enabled -> colors.inputControlFillSelected
        selected && !enabled -> colors.inputControlFillSelectedDisabled
        !selected && enabled -> colors.inputControlFillDefault
        else -> colors.inputControlFillDisabled
    }
    // Same animate-or-snap rule as borderColor.
    return if (enabled) animateColorAsState(
        targetValue = color,
        animationSpec = tween(durationMillis = animationDuration)
    ) else rememberUpdatedState(color)
}

/**
 * Get switch content color depending on [Switch] states.
 */
@Composable
public fun switchContentColor(selected: Boolean, enabled: Boolean, animationDuration: Int = DEFAULT_ANIMATION_DURATION): State<Color> {
    val colors: IcaColors = icaColors.current
    // Picks the OnFill colors drawn on top of the switch fill.
    val color: Color = when {
        selected && enabled -> colors.inputControlOnFillSelected
        selected && !enabled -> colors.inputControlOnFillSelectedDisabled
        !selected && enabled -> colors.inputControlOnFillDefault
        else -> colors.inputControlOnFillDisabled
    }
    return if (enabled) animateColorAsState(
        targetValue = color,
        animationSpec = tween(durationMillis = animationDuration)
    ) else rememberUpdatedState(color)
}

/**
 * Get text content color depending on [Checkbox] and [RadioButton] states.
 */
@Composable
public fun textContentColor(selected: Boolean, enabled: Boolean, animationDuration: Int = DEFAULT_ANIMATION_DURATION): State<Color> {
    val colors: IcaColors = icaColors.current
    // Uses the OnFillStrong set rather than the OnFill set that switchContentColor uses.
    val color: Color = when {
        selected && enabled -> colors.inputControlOnFillStrongSelected
        selected && !enabled -> colors.inputControlOnFillStrongSelectedDisabled
        !selected && enabled -> colors.inputControlOnFillStrongDefault
        else -> colors.inputControlOnFillStrongDisabled
    }
    // Same animate-or-snap rule as the other three functions.
    return if (enabled) animateColorAsState(
        targetValue = color,
        animationSpec = tween(durationMillis = animationDuration)
    ) else rememberUpdatedState(color)
}
