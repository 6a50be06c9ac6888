/*
 * Builds a debug-settings section of maintenance controls: two reset buttons, an app-kill button,
 * a picker for the sticky recipe button variant and a recipe-generation row. No control acts on
 * its own. Each one turns a click or a selection into a DebugSettingsEvent and passes it to the
 * caller's onEvent. The caller owns the current variant and must pass the new value back before
 * the picker shows a change.
 */
package se.valsanix.handla.utils.debugsettings.sections

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import se.valsanix.handla.utils.debugsettings.components.ButtonRow
import se.valsanix.handla.utils.debugsettings.components.DropDownMenuRow
import se.valsanix.ids.theme.icaColors

@Composable
fun AppManagementSection(
    modifier: Modifier = Modifier,
    stickyButtonVariant: StickyRecipeButtonsVariant,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    val colors = icaColors.current
    ExpandedContent {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ButtonRow(
                modifier = modifier,
                optionText = "Återställ visa migrerat kort-info",
                buttonText = "Återställ",
                onButtonClicked = { onEvent(DebugSettingsEvent.ResetShowMigratedCardInfo) }
            )
            ButtonRow(
                modifier = modifier,
                optionText = "HappyReview-prompt",
                buttonText = "Återställ",
                onButtonClicked = { onEvent(DebugSettingsEvent.ResetHappyReviewPrompt) }
            )
            ButtonRow(
                modifier = modifier,
                optionText = "Döda Appen",
                buttonText = "Kill It",
                onButtonClicked = { onEvent(DebugSettingsEvent.KillApp) }
            )

            // The selected-surface background is added on top of the caller's modifier, so only
            // the dropdown row gets it.
            val dropDownModifier = modifier.background(colors.surfaceSelected)
            // The items are exactly the enum entry names, so valueOf in the selection callback
            // below always finds a match.
            val variants = StickyRecipeButtonsVariant.entries.map { it.name }
            DropDownMenuRow(
                modifier = dropDownModifier,
                optionText = "StickyReceptKort-variant",
                items = variants,
                selectedItem = stickyButtonVariant.name,
                onItemSelected = { selected ->
                    val variant = StickyRecipeButtonsVariant.valueOf(selected)
                    onEvent(DebugSettingsEvent.SetStickyRecipeButtonsVariant(variant))
                }
            )

            RecipeGenerationRow(modifier, onEvent)
        }
    }
}

@Composable
private fun RecipeGenerationRow(
    modifier: Modifier = Modifier,
    onEvent: (DebugSettingsEvent) -> Unit
) {
    val context = LocalContext.current

    // The count is kept as the string that the dropdown shows and is parsed only when the button
    // is pressed. Remember keeps the choice across recompositions, starting at 50.
    var amountOfRecipes by remember { mutableStateOf("50") }

    // Every entry is a plain decimal number, so toInt on the chosen value at click time succeeds.
    // A non-numeric entry would throw there.
    val itemList = listOf("10", "20", "50", "80", "100")

    val rowModifier = modifier.fillMaxWidth()
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        DropDownMenuRow(
            modifier = Modifier.width(230.dp),
            optionText = "Generera recept",
            items = itemList,
            selectedItem = amountOfRecipes,
            onItemSelected = { noOfRecipes -> amountOfRecipes = noOfRecipes }
        )

        // The weighted spacer takes the remaining width in the Row, which pushes the button to the
        // far end after the fixed 230 dp dropdown.
        Spacer(modifier = Modifier.weight(1f))

        ButtonRow(
            modifier = Modifier,
            optionText = "",
            buttonText = "Skapa $amountOfRecipes",
            onButtonClicked = {
                onEvent(DebugSettingsEvent.GenerateRecipes(amountOfRecipes.toInt()))
                Toast.makeText(
                    context,
                    "Skapar upp $amountOfRecipes recept.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }
}

@Preview
@Composable
fun AppManagementSectionPreview() {
    // The preview uses variant A and a no-op onEvent, so clicks in the preview do nothing.
    val stickyButtonVariant = StickyRecipeButtonsVariant.A
    AppManagementSection(
        stickyButtonVariant = stickyButtonVariant,
        onEvent = {}
    )
}
