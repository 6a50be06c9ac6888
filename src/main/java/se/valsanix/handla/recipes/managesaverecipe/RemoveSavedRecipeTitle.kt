/*
 * Composable title for the remove-saved-recipe dialog, showing the localized title centred across
 * the full width in bold heading font at 20sp with a 28sp line height.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun RemoveSavedRecipeTitle() {
    // The heading semantics let screen readers announce and jump to it as a heading; fillMaxWidth
    // makes the centre alignment span the whole row, and 8dp of bottom padding leaves space
    // beneath it.
    Text(
        text = stringResource(id = R.string.remove_saved_recipe_dialog_title),
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .semantics { heading() },
        style =
        TextStyle(
            color = Colors.icaGreyDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaRubrikFamily,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        ),
    )
}
