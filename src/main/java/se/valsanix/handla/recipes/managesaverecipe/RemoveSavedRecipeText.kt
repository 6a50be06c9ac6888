/*
 * Composable body text for the remove-saved-recipe dialog, showing the localized message centred
 * in the dark grey colour and text font at 16sp with a 24sp line height.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun RemoveSavedRecipeText() {
    // Sizes are in sp, so they scale with the user's font-size setting.
    Text(
        text = stringResource(id = R.string.remove_saved_recipe_dialog_text),
        style =
        TextStyle(
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        ),
    )
}
