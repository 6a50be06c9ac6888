package se.valsanix.handla.recipes.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace

@Composable
fun CloseButton(modifier: Modifier = Modifier, onCloseClicked: () -> Unit, onClickLabel: String = "stänga") {
    IconButton(
        onClick = onCloseClicked,
        modifier = modifier.semantics {
            // The button carries the description because the inner icon's description is null, so
            // the close action is announced once.
            contentDescription = "Stäng"
            role = Role.Button
            // Adds a labelled click action so screen readers announce onClickLabel; returning true
            // reports the click as handled.
            onClick(onClickLabel) {
                onCloseClicked()
                true
            }
        },
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null
            )
        })
}

@Composable
fun CreateRecipeCollectionRow(modifier: Modifier = Modifier, title: String, onClick: () -> Unit) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Marking the title as a heading lets screen readers jump between sections.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterVertically)
                .semantics { heading() },
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        // In a FlowRow the weight pushes the create action to the end of the line; if both items
        // don't fit, the action wraps onto its own line.
        Spacer(modifier = Modifier.weight(1f))
        // Making the whole Row clickable gives the icon and the text one shared touch target and
        // one accessibility node. A null interactionSource lets the ripple create its own.
        Row(modifier = Modifier.clickable(
            interactionSource = null,
            indication = ripple(),
            onClickLabel = "skapa en ny receptsamling",
            role = Role.Button,
            onClick = onClick
        ), verticalAlignment = Alignment.CenterVertically
        ) {

            // The text beside it already names the action, so the icon has no description.
            Icon(
                painterResource(id = R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFFCF2005)
            )

            getSpace(space = 4.dp)
            Text(
                text = stringResource(R.string.create_new_recipe_collection),
                modifier = Modifier,
                style = TextStyle(
                    color = Color(0xFFCF2005),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
        }
    }
}

@Preview
@Composable
fun RecipesPreview() {
    Colors.MyBlackBlue()
    RecipesScreen(null, null, {}, {}, {}, {}, {})
}

@Composable
@Preview
fun CreateCollectionDialogPreview() {
    Colors.MyJustWhite()
    CreateCollectionDialog(onDismiss = {}, onCancel = {}, onCreate = {}, dialogTitle = "Skapa ny samling", onTextChange = {})
}
