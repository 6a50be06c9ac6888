/*
 * Wraps Material 3's HorizontalDivider and adds six presets that differ only in colour. Each
 * preset calls Divider with a 1 dp line inset 16 dp at start and end. Divider passes modifier,
 * colour and thickness straight through and holds no state. The last keyword in each preset's
 * Indexed list names its colour.
 */
package se.valsanix.ids.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.ids.annotations.AnnoOrientation
import se.valsanix.ids.annotations.Indexed
import se.valsanix.ids.lexicon.PrimarySections
import se.valsanix.ids.theme.devSettingsLight1
import se.valsanix.ids.theme.DividerStandard
import se.valsanix.ids.theme.icaBlueLight
import se.valsanix.ids.theme.icaBrownDark
import se.valsanix.ids.theme.Pink80
import se.valsanix.ids.theme.ButtonRed

@AnnoOrientation(horizontal = false)
object Dividers {

	/**
	 * Colour and thickness have no defaults, so every caller must supply both; only the modifier
	 * is optional.
	 */
	@Composable
	fun Divider(
		modifier: Modifier = Modifier,
		color : Color,
		thickness: Dp
	) {
		HorizontalDivider(
			modifier = modifier,
			color = color,
			thickness = thickness
		)
	}

	/**
	 * The grey preset uses DividerStandard. The other five copy this layout and change only the
	 * colour, so a layout change must be made in all six.
	 */
	@Indexed(keywords = [PrimarySections.DIVIDERS, "Delare", "Skiljare", "Linje", "Line", "Component","Grey"])
	@Composable
	fun DividerDefaultIndexed() {
		// Padding is horizontal only, so no vertical gap is added. For example, in a 360 dp wide
		// parent the line spans 360 − 32 = 328 dp.
		Divider(
			modifier = Modifier
				.padding(
					start = 16.dp,
					end = 16.dp,
			),
			color = DividerStandard,
			thickness = 1.dp,
		)
	}

	@Indexed(keywords = [PrimarySections.DIVIDERS, "Delare", "Skiljare", "Linje", "Line", "Component", "Pink"])
	@Composable
	fun DividerPinkIndexed() {
		Divider(
			modifier = Modifier
				.padding(
					start = 16.dp,
					end = 16.dp,
			),
			color = Pink80,
			thickness = 1.dp,
		)
	}

	@Indexed(keywords = [PrimarySections.DIVIDERS, "Delare", "Skiljare", "Linje", "Line", "Component", "Red"])
	@Composable
	fun DividerRedIndexed() {
		Divider(
			modifier = Modifier
				.padding(
					start = 16.dp,
					end = 16.dp,
			),
			color = ButtonRed,
			thickness = 1.dp,
		)
	}

	@Indexed(keywords = [PrimarySections.DIVIDERS, "Delare", "Skiljare", "Linje", "Line", "Component", "Green"])
	@Composable
	fun DividerGreenIndexed() {
		Divider(
			modifier = Modifier
				.padding(
					start = 16.dp,
					end = 16.dp,
			),
			color = devSettingsLight1,
			thickness = 1.dp,
		)
	}

	@Indexed(keywords = [PrimarySections.DIVIDERS, "Delare", "Skiljare", "Linje", "Line", "Component", "Blue"])
	@Composable
	fun DividerBlueIndexed() {
		Divider(
			modifier = Modifier
				.padding(
					start = 16.dp,
					end = 16.dp,
			),
			color = icaBlueLight,
			thickness = 1.dp,
		)
	}
	@Indexed(keywords = [PrimarySections.DIVIDERS, "Delare", "Skiljare", "Linje", "Line", "Component", "Brown"])
	@Composable
	fun DividerBrownIndexed() {
		Divider(
			modifier = Modifier
				.padding(
					start = 16.dp,
					end = 16.dp,
			),
			color = icaBrownDark,
			thickness = 1.dp,
		)
	}
}
