package se.valsanix.handla.stores.aboutstore

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.models.AboutStoreItem

@Composable
fun HyperlinkWithIcon(
    text: String,
    imageVector: Int?,
    actionType: AboutStoreItem.Action?,
    onClick: (AboutStoreItem.Action) -> Unit
) {

    Box(modifier = Modifier
        .clickable(
            onClickLabel = actionType?.intentType?.clickLabel,
            role = Role.Button,
            onClick = {
                if (actionType != null) {
                    onClick.invoke(actionType)
                }
            }
        )
    ) {
        TextWithIcon(modifier = Modifier
            .heightIn(min = 24.dp)
            .clearAndSetSemantics {
                // Clearing the child semantics makes a screen reader announce one description;
                // phone actions get a spoken "Telefonnummer." prefix before the number itself.
                contentDescription = if (actionType?.intentType == AboutStoreItem.Action.IntentType.Phone) {
                    "Telefonnummer. $text"
                } else {
                    text
                }
            }, text = text, icon = imageVector, color = Colors.icaSecondaryTextCtaLink)
    }
}


@Composable
fun AboutStoreHeader(
    modifier: Modifier = Modifier,
    storeName: String,
    isFavorite: Boolean,
    onFavorite: () -> Unit
) {

    // Animates the button color between the favorite and default states.
    val animatedColor = animateColorAsState(if (isFavorite) Colors.icaRedDark else Colors.icaButtonPrimaryFillDefault)
    // Tracks whether the store name wraps onto more than one line
    val hovering = remember { mutableStateOf(false) }
    // The bottom padding depends on state set in onTextLayout, so a wrapping name recomposes once
    // after its first layout before the padding appears.
    Row(
        modifier = modifier.then(if (hovering.isMultiLine) Modifier.padding(bottom = 6.dp) else Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = storeName,
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(0.5f)
                .semantics {
                    heading()
                },
            onTextLayout = { hovering.setMultiLine(it.lineCount > 1) },
            style = TextStyle(color = Colors.icaGreyDark, fontSize = 20.sp, fontWeight = FontWeight(700), fontFamily = ComposableFonts.icaRubrikPSFamily, lineHeight = 28.sp)
        )

        AboutStoreTransitionButton(
            modifier = Modifier.heightIn(min = 40.dp),
            text = if (isFavorite) stringResource(
                R.string.label_is_saved) else stringResource(
                R.string.label_save), isFavorite = isFavorite, color = animatedColor.value, onClick = onFavorite)
    }
}

/**
 * Reading value here subscribes the caller to changes.
 */
private val MutableState<Boolean>.isMultiLine: Boolean
    get() = value

private fun MutableState<Boolean>.setMultiLine(value: Boolean) {
    this.value = value
}
