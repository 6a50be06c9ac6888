/*
 * Renders a tappable card with the exit-code-and-receipt title and a short remaining-time text,
 * and turns ExitCodeCardViewModel's navigation events into Intents that start MainActivity. A tap
 * is sent to the view model as ExitCodeCardEvent.OnExitCodeCardClick, and the view model answers
 * through its uiEvent flow, which the card collects while it stays in composition. The target
 * screen is passed to MainActivity only as Intent extras, keyed by
 * NavRoute.EXTRAS_START_DESTINATION.
 */
package se.valsanix.mss.ui.external.exitcode

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import se.valsanix.mss.MainActivity
import se.valsanix.mss.R
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.receipt
import se.valsanix.mss.ui.theme.roundedCornerShapes

@Preview
@Composable
fun ExitCodeCardPreview() {
    // The preview builds a view model with its no-argument constructor, so it shows whatever state
    // ExitCodeCardViewModel starts with.
    val viewModel = ExitCodeCardViewModel()
    ExitCodeCard(viewModel)
}

@Composable
fun ExitCodeCard(
    viewModel: ExitCodeCardViewModel,
    modifier: Modifier = Modifier
) {
    val colors = LocalIcaColors.current
    val context = LocalContext.current

    // The key never changes, so collection starts once when the card enters composition and is not
    // restarted on recomposition; it is cancelled when the card leaves, so events emitted then are
    // not handled by this card.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> {
                    val intent = Intent(
                        context,
                        MainActivity::class.java
                    ).also {
                        // The route's event value becomes the start destination that MainActivity
                        // receives.
                        it.putExtra(NavRoute.EXTRAS_START_DESTINATION, event.route.event)
                    }
                    ContextCompat.startActivity(context, intent, null)
                }
                is UiEvent.NavigateToContactStoreStaff -> {
                    val intent = Intent(
                        context,
                        MainActivity::class.java
                    ).also {
                        // This case uses a fixed route rather than one carried by the event, and
                        // adds the event's staffContact under a second key for that screen.
                        it.putExtra(NavRoute.EXTRAS_START_DESTINATION, NavRoute.ContactStoreStaffScreen.event)
                        it.putExtra(NavRoute.EXTRAS_STAFF_CONTACT_SCREEN, event.staffContact)
                    }
                    ContextCompat.startActivity(context, intent, null)
                }
                else -> {}
            }
        }
    }

    // The whole surface is the click target, and the 56dp minimum height keeps it tall even if the
    // text is short.
    Surface(
        onClick = { viewModel.onEvent(ExitCodeCardEvent.OnExitCodeCardClick) },
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp),
        shape = roundedCornerShapes.small,
        color = colors.surfaceDefault,
        elevation = 2.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                // Weight 1f gives the title all the width the time box does not need, which pushes
                // the time text to the end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.exitcode_and_receipt_title),
                    color = colors.accent,
                    style = mssTypography.h4,
                )

                // The box stacks the time text over the placeholder and centres both, so the time
                // text sits centred within at least one title-line height.
                Box(contentAlignment = Alignment.Center) {
                    // An offset moves the text down 1dp when drawn without changing the space it
                    // takes in the layout.
                    Text(
                        modifier = Modifier.offset(y = 1.dp),
                        text = viewModel.activePurchaseRemainingTimeShortText,
                        color = colors.foregroundPrimary,
                        fontSize = 15.sp,
                        style = mssTypography.receipt,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )

                    // Invisible placeholder keeps the box at least one h4 line high
                    Text(
                        text = "M",
                        style = mssTypography.h4,
                        color = Color.Transparent,
                    )
                }
            }
        }
    }
}
