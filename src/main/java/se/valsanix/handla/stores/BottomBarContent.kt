/*
 * Renders the bottom action area of the favorite stores onboarding flow. The current Destination
 * picks which primary button and which optional secondary button appear. Each button sends its
 * click, together with that destination, to the view model.
 */
package se.valsanix.handla.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R
import se.valsanix.handla.compose.SpacerDp
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

internal class BottomBarContent(
    private val destination: Destination,
    private val model: FavoriteStoresOnboardingViewModel,
) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Success, Skipped, Start and Sorting each get a primary label, and any other
            // destination yields null, so no primary button is drawn.
            val labelRes = when (destination) {
                Destination.Success -> R.string.to_store_screen
                Destination.Skipped -> R.string.go_to_app_label
                Destination.Start -> R.string.save_stores
                Destination.Sorting -> R.string.save_sorting
                else -> null
            }
            // Only Sorting offers a secondary skip button, drawn in the tertiary variant below the
            // primary one.
            val jumpOverLabelRes = when (destination) {
                Destination.Sorting -> R.string.label_jump_over
                else -> null
            }
            // The destination fixed at construction is passed back on click, so nextPrimary and
            // nextSecondary receive the step shown when the user tapped.
            labelRes?.let {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(labelRes),
                    size = Size.LARGE,
                    onClick = { model.nextPrimary(destination) },
                    variant = IcaButtons.ButtonVariant.PRIMARY
                )
            }
            // The 8 dp gap is added even when one or both buttons are absent, so the column's
            // height stays at least that tall.
            SpacerDp(8.dp)
            jumpOverLabelRes?.let {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(jumpOverLabelRes),
                    size = Size.LARGE,
                    onClick = { model.nextSecondary(destination) },
                    variant = IcaButtons.ButtonVariant.TERTIARY
                )
            }
        }
    }
}
