/*
 * Builds the colours for each button state and variant from an IcaColors palette, and picks a
 * border colour per state. mapOfButtonColors returns a map keyed first by ButtonState and then by
 * ButtonVariant, where each entry is an IcaButtonColorsDefault holding container, content and
 * spinner colours. getBorderColor works separately and reads only the palette's neutral border
 * tokens.
 */
package se.valsanix.ids.common

import androidx.compose.ui.graphics.Color
import se.valsanix.ids.components.actions.IcaButtons.ButtonState
import se.valsanix.ids.components.actions.IcaButtons.ButtonVariant
import se.valsanix.ids.foundation.colors.IcaColors

object ButtonColors {
	/**
	 * Builds a new map on every call, with four states times four variants, sixteen entries in
	 * all. Map lookups in Kotlin return nullable values, so a caller indexing as
	 * map[state]?.get(variant) gets null for any state or variant not listed here. In every entry
	 * the spinner takes the same on-fill colour as the content, so a loading spinner matches the
	 * label it stands in for.
	 */
	fun mapOfButtonColors(localColors: IcaColors) = mapOf(
		ButtonState.DEFAULT to mapOf(
			ButtonVariant.PRIMARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonPrimaryFillDefault,
				contentColor = localColors.buttonPrimaryOnFillDefault,
				spinnerColor = localColors.buttonPrimaryOnFillDefault,
			),
			ButtonVariant.SECONDARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonSecondaryFillDefault,
				contentColor = localColors.buttonSecondaryOnFillDefault,
				spinnerColor = localColors.buttonSecondaryOnFillDefault,
			),
			ButtonVariant.TERTIARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonTertiaryFillDefault,
				contentColor = localColors.buttonTertiaryOnFillDefault,
				spinnerColor = localColors.buttonTertiaryOnFillDefault,
			),
			ButtonVariant.NEUTRAL to IcaButtonColorsDefault(
				containerColor = localColors.buttonNeutralFillDefault,
				contentColor = localColors.buttonNeutralOnFillDefault,
				spinnerColor = localColors.buttonNeutralOnFillDefault,
			)
		),
		ButtonState.SELECTED to mapOf(
			ButtonVariant.PRIMARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonPrimaryFillSelected,
				contentColor = localColors.buttonPrimaryOnFillSelected,
				spinnerColor = localColors.buttonPrimaryOnFillSelected,
			),
			ButtonVariant.SECONDARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonSecondaryFillSelected,
				contentColor = localColors.buttonSecondaryOnFillSelected,
				spinnerColor = localColors.buttonSecondaryOnFillSelected,
			),
			ButtonVariant.TERTIARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonTertiaryFillSelected,
				contentColor = localColors.buttonTertiaryOnFillSelected,
				spinnerColor = localColors.buttonTertiaryOnFillSelected,
			),
			ButtonVariant.NEUTRAL to IcaButtonColorsDefault(
				containerColor = localColors.buttonNeutralFillSelected,
				contentColor = localColors.buttonNeutralOnFillSelected,
				spinnerColor = localColors.buttonNeutralOnFillSelected,
			)
		),
		ButtonState.PRESSED to mapOf(
			ButtonVariant.PRIMARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonPrimaryFillPressed,
				contentColor = localColors.buttonPrimaryOnFillPressed,
				spinnerColor = localColors.buttonPrimaryOnFillPressed,
			),
			ButtonVariant.SECONDARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonSecondaryFillPressed,
				contentColor = localColors.buttonSecondaryOnFillPressed,
				spinnerColor = localColors.buttonSecondaryOnFillPressed,
			),
			ButtonVariant.TERTIARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonTertiaryFillPressed,
				contentColor = localColors.buttonTertiaryOnFillPressed,
				spinnerColor = localColors.buttonTertiaryOnFillPressed,
			),
			ButtonVariant.NEUTRAL to IcaButtonColorsDefault(
				containerColor = localColors.buttonNeutralFillPressed,
				contentColor = localColors.buttonNeutralOnFillPressed,
				spinnerColor = localColors.buttonNeutralOnFillPressed,
			)
		),
		ButtonState.DISABLED to mapOf(
			ButtonVariant.PRIMARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonPrimaryFillDisabled,
				contentColor = localColors.buttonPrimaryOnFillDisabled,
				spinnerColor = localColors.buttonPrimaryOnFillDisabled,
			),
			ButtonVariant.SECONDARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonSecondaryFillDisabled,
				contentColor = localColors.buttonSecondaryOnFillDisabled,
				spinnerColor = localColors.buttonSecondaryOnFillDisabled,
			),
			ButtonVariant.TERTIARY to IcaButtonColorsDefault(
				containerColor = localColors.buttonTertiaryFillDisabled,
				contentColor = localColors.buttonTertiaryOnFillDisabled,
				spinnerColor = localColors.buttonTertiaryOnFillDisabled,
			),
			ButtonVariant.NEUTRAL to IcaButtonColorsDefault(
				containerColor = localColors.buttonNeutralFillDisabled,
				contentColor = localColors.buttonNeutralOnFillDisabled,
				spinnerColor = localColors.buttonNeutralOnFillDisabled,
			)
		)
	)

	/**
	 * Only the neutral border tokens are read, whatever variant the button has, so every variant
	 * gets the same border for a given state. The when has no else, so a new ButtonState value
	 * must be given a border here before the code compiles.
	 */
	fun getBorderColor(state: ButtonState, customColors: IcaColors): Color {
		return when (state) {
			ButtonState.DEFAULT -> customColors.buttonNeutralBorderDefault
			ButtonState.SELECTED -> customColors.buttonNeutralBorderSelected
			ButtonState.PRESSED -> customColors.buttonNeutralBorderPressed
			ButtonState.DISABLED -> customColors.buttonNeutralBorderDisabled
		}
	}

	/**
	 * Holds the colours for one state and variant pair. Because it is a data class, two entries
	 * built from equal colours compare equal.
	 */
	data class IcaButtonColorsDefault(
		val containerColor: Color,
		val contentColor: Color,
		val spinnerColor: Color
	)
}
