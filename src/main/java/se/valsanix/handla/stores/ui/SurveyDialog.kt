/*
 * Shows a survey invitation as a rounded card and reports the user's choice through one callback
 * that carries a SurveyDialogEvent. SurveyDialog wraps SurveyDialogContent in a Compose Dialog.
 * The content stacks a close icon, an image, a title, body text, an accept button and a decline
 * link. Each exit sends its own event: outside tap, back press or the close icon send Dismiss with
 * showAgain true, the decline link sends Dismiss with showAgain false, and the accept button sends
 * Accept. The composables keep no state of their own, so the dialog stays on screen until the
 * caller stops composing it.
 */
package se.valsanix.handla.stores.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButton

/**
 * Leaving through the window, by back press or an outside tap, is treated like the close icon, so
 * showAgain is true here.
 */
@Composable
fun SurveyDialog(
    title: String,
    text: String,
    @DrawableRes imageId: Int,
    onDismiss: (event: SurveyDialogEvent) -> Unit,
) = Dialog(
    onDismissRequest = {
        onDismiss(SurveyDialogEvent.Dismiss(showAgain = true))
    },
) {
    // The same callback is passed through unchanged, so the window dismissal and every button
    // inside the card report to one place.
    SurveyDialogContent(title, text, imageId, onDismiss)
}

/**
 * Kept separate from the Dialog wrapper so the card can be composed on its own, as the preview
 * below does.
 */
@Composable
fun SurveyDialogContent(
    title: String,
    text: String,
    @DrawableRes imageId: Int,
    onDismiss: (event: SurveyDialogEvent) -> Unit,
) {
    // Both strings are read up front because the clearAndSetSemantics block further down is not a
    // composable scope, and stringResource cannot be called inside it.
    val acceptButtonContentDescription = stringResource(R.string.survey_dialog_button_yes)
    val browserButtonClickLabel = stringResource(R.string.accessibility_open_link_postfix)
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
    ) {
        Column(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Close button aligned to the top end of the card
            Row(
                modifier = Modifier
                    .padding(top = 4.dp, end = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                // The close icon is a soft dismissal, so the caller may offer the survey again
                // later.
                IconButton(onClick = { onDismiss(SurveyDialogEvent.Dismiss(showAgain = true)) }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.accessibility_popup_close_postfix),
                        tint = Colors.icaGreyDark,
                    )
                }
            }

            // The image is decorative with a null description, so screen readers skip it and rely
            // on the title and text.
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
            )

            // The heading semantics let screen reader users jump straight to the title.
            Text(
                text = title,
                modifier = Modifier
                    .semantics { heading() }
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                color = Colors.icaGreyDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )

            Text(
                text = text,
                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )

            // clearAndSetSemantics drops the button's own semantics, so accessibility services see
            // a single node with this description and click label.
            StandardRedButton(
                text = stringResource(R.string.survey_dialog_button_yes),
                modifier = Modifier
                    .clearAndSetSemantics {
                        role = Role.Button
                        contentDescription = acceptButtonContentDescription
                        // The label from accessibility_open_link_postfix is announced for the
                        // click action. Returning true reports the action as handled. It sends the
                        // same Accept event as the normal click at 146, so both paths give the
                        // caller the same result.
                        onClick(browserButtonClickLabel) {
                            onDismiss(SurveyDialogEvent.Accept)
                            true
                        }
                    }
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
            ) {
                onDismiss(SurveyDialogEvent.Accept)
            }

            // The clip comes before clickable, so the ripple stays inside the circular shape.
            // heightIn keeps the touch target at least 48dp tall even though the text is shorter.
            Box(
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        role = Role.Button,
                    ) {
                        // This is the only path that sends showAgain false, which asks the caller
                        // not to offer the survey again.
                        onDismiss(SurveyDialogEvent.Dismiss(showAgain = false))
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.survey_dialog_button_no),
                    color = Colors.icaSecondaryTextCtaLink,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    letterSpacing = 0.1.sp,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}

@Preview
@Composable
@Suppress("UNUSED")
fun SurveyDialogPreview() {
    // The empty lambda means taps in the preview do nothing. It calls the content directly,
    // without the Dialog wrapper.
    SurveyDialogContent(
        title = stringResource(R.string.survey_dialog_title),
        text = stringResource(R.string.survey_dialog_text),
        imageId = R.drawable.recipe_survey,
    ) { }
}
