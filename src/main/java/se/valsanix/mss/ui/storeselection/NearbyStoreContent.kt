/*
 * Renders the content card for a nearby store. From the top it shows a label, the framed store
 * logo, and the store name with a description that screen readers hear as one heading. Below that
 * sit a fading connectivity warning and then an action area chosen by whether the store offers
 * mobile selfscan. All state arrives as parameters, and user actions go back out through the
 * onInitTrip and onStoreServicesClick callbacks.
 */
package se.valsanix.mss.ui.storeselection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.ui.common.BadConnectivityWarning
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaLabel
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun NearbyStoreContent(
    storeType: StoreType,
    adjustedTalkBack: String,
    hasFailedToInitiateTrip: Boolean,
    hasMobileSelfscan: Boolean,
    onInitTrip: () -> Unit,
    showTraditionalSelfscanTips: Boolean,
    colors: IcaColors,
    onStoreServicesClick: () -> Unit,
    storeName: String,
    text: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        IcaLabel()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IcaFramedStoreLogo(type = storeType)

            Spacer(modifier = Modifier.height(18.dp))

            // Merging descendants and setting contentDescription makes TalkBack read
            // adjustedTalkBack once, as a heading, in place of the two texts below. The texts are
            // marked invisibleToUser so they are not announced a second time.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    contentDescription = adjustedTalkBack
                    heading()
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Visual only; the spoken form of the name comes from adjustedTalkBack on the
                // parent column.
                Text(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                    text = storeName,
                    color = colors.foregroundPrimary,
                    style = mssTypography.h1,
                    textAlign = TextAlign.Center,
                    fontSize = fontSizeML
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                    text = text,
                    color = colors.foregroundPrimary,
                    style = mssTypography.body1,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
            // The warning fades in and out as hasFailedToInitiateTrip changes, and it appears in
            // either selfscan branch. It sits above the start button, so after a failed start the
            // user sees it next to the button they tapped.
            AnimatedVisibility(
                visible = hasFailedToInitiateTrip,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                BadConnectivityWarning()
            }

            // With mobile selfscan the user gets a start-trip button wired to onInitTrip. Without
            // it, the tips appear only when showTraditionalSelfscanTips is true. So a store with
            // neither shows just the services button below.
            if (hasMobileSelfscan) {
                val startTripText = stringResource(R.string.start_trip)
                IcaButton(
                    text = startTripText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onInitTrip
                )
                Spacer(modifier = Modifier.height(32.dp))
            } else {
                if (showTraditionalSelfscanTips) {
                    IcaTips(
                        iconRes = R.drawable.ic_illustration_scanner,
                        text = stringResource(R.string.traditional_selfscan_tips)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // This uses the same condition as the else branch above, so the services link appears
            // only for stores without mobile selfscan, after any tips.
            if (!hasMobileSelfscan) {
                TextButton(
                    onClick = onStoreServicesClick,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colors.backgroundOverlay
                    )
                ) {
                    // NearbyStoreServicesText(colors) returns a function, which is then invoked
                    // with the button's RowScope receiver so that its content lays out inside the
                    // TextButton row.
                    NearbyStoreServicesText(colors = colors)(this)
                }
            }
        }
    }
}
