package se.valsanix.handla.utils.debugsettings

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.ui.allDigits

private fun updateLimitInShoppingList(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    // The float slider value is truncated toward zero, so 3.9 becomes 3.
    model.updateLimitInShoppingList(slider.value.toInt())
}

private fun updateLimitShoppingLists(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateLimitShoppingLists(slider.value.toInt())
}

private fun updateTriggerLimitShoppingLists(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateTriggerLimitShoppingLists(slider.value.toInt())
}

private fun updateInactiveLimitShoppingLists(
    model: IcaDevSettingsViewModel,
    slider: MutableState<Float>,
) {
    model.updateInactiveLimitShoppingLists(slider.value.toInt())
}

private fun offerCardType(state: MutableState<DebugOfferCardType>) = state.value

private fun offerCardVariant(state: MutableState<DebugOfferCardVariant>) = state.value

private fun MutableState<String>.value() = this.value

// Keeps the previous text unless the new input consists of digits only.
private fun onTextChanged(
    previous: String,
    state: MutableState<String>,
    new: String,
) {
    setTextStateValue(state, if (allDigits(new)) new else previous)
}

private fun addRecipesFromState(
    model: IcaDevSettingsViewModel,
    hideKeyboard: () -> Unit,
    set: MutableState<String>,
) {
    // toInt throws NumberFormatException when the text is empty or holds more digits than an Int
    // can take, so onTextChanged's digit filter alone does not guarantee a parsable value.
    model.addRecipesToCollection(set.value().toInt())
    // Runs only after the model call returns, so a parse failure leaves the keyboard open.
    hideKeyboard()
}

@Composable
fun DividerRow(
    showDivider: Boolean,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a divider the row still reserves 10dp of vertical space.
        if (showDivider) {
            Divider(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2.dp)
            )
        }
    }
}

@Composable
fun SwitchRow(
    optionText: String,
    state: Boolean,
    isVisible: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When hidden, the row still takes its 38dp height, so rows below keep their positions.
        if (isVisible) {
            // Weight 1f lets the label take all free width, pushing the switch to the row's end.
            Text(
                text = optionText,
                fontFamily = ComposableFonts.icaTextFamily,
                fontWeight = FontWeight.W500,
                modifier = Modifier.weight(1f)
            )
            // The offset moves the switch 6dp right when drawn but leaves the row's measured
            // layout unchanged.
            Switch(
                checked = state,
                onCheckedChange = { onCheckedChange(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Colors.devSettingsDark2,
                    checkedTrackColor = Colors.devSettingsLight1
                ),
                modifier = Modifier.offset(x = 6.dp)
            )
        }
    }
}
