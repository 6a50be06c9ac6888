/*
 * Draws a climate label: an icon tinted with the theme's climate foreground colour, optionally
 * followed by a single line of text. Text size, line height, icon size and the icon-to-text gap
 * all come from LabelSizes for the chosen Size and the climate label type. Only the icon size also
 * takes the system font scale. The whole row exposes one content description to accessibility
 * services. A preview renders every climate label size, first with text and then icon-only.
 */
package se.valsanix.ids.components.labels

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.sizes.LabelSizes
import se.valsanix.ids.theme.icaColors

@Composable
fun RecipeClimate(
    modifier: Modifier = Modifier,
    size: Size = Size.SMALL,
    data: ClimateData = ClimateData.WithText("Klimatsmart"),
    contentDescription: String = "Klimatsmart val.",
) {
    val colors = icaColors.current
    // The user's font scale from the current configuration, passed on so the icon size can follow
    // enlarged system text.
    val fontScaleValue = LocalConfiguration.current.fontScale

    val textSize = LabelSizes.getLabelTextSize(size, LabelType.CLIMATE_LABEL)
    val lineHeightDp = LabelSizes.getLabelLineHeight(size, LabelType.CLIMATE_LABEL)
    val iconDp = LabelSizes.getIconSize(size, LabelType.CLIMATE_LABEL, fontScaleValue)
    val spaceDp = LabelSizes.getIconToTextPadding(size, LabelType.CLIMATE_LABEL)

    // clearAndSetSemantics drops the semantics of the icon and text inside the row, so screen
    // readers announce only the contentDescription argument, whatever text is shown.
    Row(
        modifier = modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box is fixed to the icon size, so the icon's slot stays the same size even though
        // the icon is centred inside it.
        Box(modifier = Modifier.size(iconDp)) {
            Icon(
                painter = painterResource(R.drawable.ids_ic_climateguide),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(iconDp),
                tint = colors.foregroundSpecialClimate
            )
        }

        // For IconOnly, no Text is composed, so the start padding is not applied either and the
        // row ends at the icon.
        if (data is ClimateData.WithText) {
            // softWrap false with visible overflow keeps the text on one line and lets it draw
            // past the row's bounds rather than wrap or be cut off.
            Text(
                text = data.text,
                style = TextStyle(
                    color = colors.foregroundSpecialClimate,
                    fontSize = textSize,
                    lineHeight = lineHeightDp,
                    fontFamily = icaTextFamily,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                ),
                modifier = Modifier.padding(start = spaceDp),
                softWrap = false,
                overflow = TextOverflow.Visible
            )
        }
    }
}
    /**
     * Preview of the climate label in every size, with text and icon only.
     */
    @Preview(showBackground = true, name = "Climate Labels",
        uiMode = Configuration.UI_MODE_NIGHT_NO)


@Composable
    fun ClimateLabelPreview() {
        // The fixed 300 dp width gives every label in the preview the same available width.
        Column(
            modifier = Modifier
                .width(300.dp)
                .padding(12.dp)
        ) {
            // With text
            LabelSizes.getLabelSizes(LabelType.CLIMATE_LABEL).forEach { size ->
                RecipeClimate(
                    size = size
                )
                // Spacer keeps consecutive labels from touching, as it also does in the icon-only
                // loop.
                Spacer(Modifier.height(8.dp))
            }

            // Icon only
            LabelSizes.getLabelSizes(LabelType.CLIMATE_LABEL).forEach { size ->
                RecipeClimate(
                    size = size,
                    data = ClimateData.IconOnly,
                    )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
