/*
 * Draws a compact, pill-shaped Material 3 button whose colors come from the design-system palette
 * in icaColors and whose label uses the design-system font and extra-small action size. The click
 * handler is wrapped so that a short toast naming the label appears before the caller's onClick
 * runs. Padding, elevation and colors are built locally on each composition and passed straight to
 * Button.
 */
package se.valsanix.handla.utils.debugsettings.components

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.theme.icaColors

/**
 * Very small button without minimum touch target size (min height 22 dp).
 * Shows a toast with its text when clicked.
 */
@Composable
fun MicroButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val lineHeight = 13.sp
    val colors = icaColors.current
    val fontSize = FontSizes.actionXSmallFontSize
    // Container and content colors come from the primary-button fill and on-fill colors, and the
    // same pair also colors the label text below.
    val primaryButtonColors =
        MicroButtonColorsDefault(colors.buttonPrimaryFillDefault, colors.buttonPrimaryOnFillDefault)
    val contentColor = primaryButtonColors.contentColor
    val icaButtonModifier =
        modifier.sizeIn(minHeight = 22.dp)
    val iDSStandardButtonContentPadding = PaddingValues(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
    // Only the pressed elevation is overridden; other elevation states keep the library defaults.
    val iDSStandardButtonElevation: ButtonElevation = ButtonDefaults.buttonElevation(
        pressedElevation = 0.45.dp
    )
    // The disabled colors equal the enabled ones, so the button looks the same whether or not it
    // is enabled.
    val buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = primaryButtonColors.containerColor,
        contentColor = primaryButtonColors.contentColor,
        disabledContainerColor = primaryButtonColors.containerColor,
        disabledContentColor = primaryButtonColors.contentColor
    )

    // Keyed on context, text and onClick, so the wrapper is rebuilt only when one of them changes.
    // For a label "Reset", the toast reads "Clicked Reset" and is shown before onClick runs.
    val onClickAndToast: () -> Unit = remember(context, text, onClick) {
        {
            Toast.makeText(context, "Clicked $text", Toast.LENGTH_SHORT).show()
            onClick()
        }
    }
    Button(
        onClick = onClickAndToast,
        modifier = icaButtonModifier,
        shape = CircleShape,
        colors = buttonColors,
        elevation = iDSStandardButtonElevation,
        contentPadding = iDSStandardButtonContentPadding,
    ) {
        // The Row is centered inside the Box so a short label stays in the middle of the button.
        Box {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 13 sp line height keeps a single line of text within the 22 dp minimum
                // height plus 2 dp vertical padding.
                Text(
                    text = text,
                    modifier = Modifier,
                    color = contentColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = lineHeight,
                )
            }
        }
    }
}
