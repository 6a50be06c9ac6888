package se.valsanix.ids.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.components.forms.OptionButtonGroup
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.ThemeMode
import se.valsanix.ids.theme.icaColors

/**
 * A Compact theme selection list  for the app
 * Allows users to switch between Light, and Dark, and System theme modes.
 *
 * @param modifier The modifier to be applied to the ThemeSelector.
 * @param currentThemeMode The current selected theme mode.
 * @param onThemeModeChange Callback when theme mode changes.
 */
@Composable
fun ThemeSelectorCompact(
  modifier: Modifier = Modifier,
  currentThemeMode: ThemeMode,
  onThemeModeChange: (ThemeMode) -> Unit
) {
  // Labels and modes are parallel lists: index 0 is light, 1 dark and 2 system. Reordering one
  // without the other mismatches every label with its mode.
  val textList = listOf(stringResource(R.string.is_in_light_mode), stringResource(R.string.is_in_dark_mode), stringResource(R.string.is_in_system_mode) )
  val lightMode = listOf(ThemeMode.LIGHT,ThemeMode.DARK,ThemeMode.SYSTEM)
  // The selected label is found by index. If currentThemeMode is not one of the three listed
  // modes, indexOf returns -1 and the textList lookup throws.
  OptionButtonGroup (
    size = Size.SMALL,
    labels = textList,
    labelSelected = textList[lightMode.indexOf(currentThemeMode)],
    modifier = modifier.fillMaxWidth(),
    onSelect = remember(onThemeModeChange, textList) { {
      // The group reports the chosen label text, so the mode is recovered from that text. If two
      // labels were equal, the first one's mode would always win.
      value : String -> onThemeModeChange(lightMode[textList.indexOf(value)] )
      }
    }
  )
}

/**
 * A Large theme selection list  for the app
 * Allows users to switch between Light, and Dark, and System theme modes.
 *
 * @param modifier The modifier to be applied to the ThemeSelector.
 * @param currentThemeMode The current selected theme mode.
 * @param onThemeModeChange Callback when theme mode changes.
 */

@Composable
fun ThemeSelector(
  modifier: Modifier = Modifier,
  currentThemeMode: ThemeMode,
  onThemeModeChange: (ThemeMode) -> Unit
) {
  val icaColor = icaColors.current
  val textList = listOf(stringResource(R.string.is_in_light_mode), stringResource(R.string.is_in_dark_mode), stringResource(R.string.is_in_system_mode) )
  // This must stay in the same order as textList; the index lookups below depend on it.
  val lightMode = listOf(ThemeMode.LIGHT,ThemeMode.DARK,ThemeMode.SYSTEM)

  Card(
    modifier = modifier,
    shape = RoundedCornerShape(IcaCornerRadius.radiusMedium),
    colors = CardDefaults.cardColors(
      containerColor = icaColor.surfaceDefault
    ),
    border = BorderStroke(1.dp, icaColor.borderSubtle)
  ) {
    Column(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()
    ) {
      Text(
        text = "Välj Tema",
        color = icaColor.foregroundPrimary,
        fontSize = FontSizes.bodyMediumFontSize,
        fontWeight = FontWeight.W700,
        textAlign = TextAlign.Center,
        lineHeight = LineHeights.bodyMediumLineHeight,
        modifier = Modifier.wrapContentWidth()
      )

      val selectedSize = currentThemeMode
      // Index mapping is the same as in ThemeSelectorCompact, with the same requirement that
      // currentThemeMode is one of the three modes.
      OptionButtonGroup(
        size = Size.LARGE,
        labels = textList,
        labelSelected = textList[lightMode.indexOf(selectedSize)],
        modifier = Modifier.padding(top = 8.dp),
        onSelect = remember(onThemeModeChange, textList) {
          { value -> onThemeModeChange(lightMode[textList.indexOf(value)]) }
        }
      )
    }
  }
}

@ThemePreparationsPreview
@Composable
fun ThemeSelectionComponentPreviewCompact() {
  Box(  modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart   ) {
    ThemeSelectorCompact(
      modifier =  Modifier
        .padding(top = 8.dp)
        .align(Alignment.Center)
        .fillMaxWidth(),
      currentThemeMode = ThemeMode.default,
      onThemeModeChange = remember { { _: ThemeMode -> } }
    )
  }
}

@ThemePreparationsPreview
@Composable
fun ThemeSelectionComponentPreview() {
  Box(  modifier = Modifier.padding(16.dp),
    contentAlignment = Alignment.TopStart   ) {
    ThemeSelector(
      modifier =  Modifier
        .padding(horizontal = 4.dp),
      currentThemeMode = ThemeMode.DARK,
      onThemeModeChange = remember { { _: ThemeMode -> } }
    )
  }
}
