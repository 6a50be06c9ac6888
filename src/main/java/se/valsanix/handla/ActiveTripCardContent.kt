/*
 * Shows an active trip card in a hosting ComposeView only while the view model reports an active
 * session. Content reads that flag through remembered derivedStateOf and sets the host view's
 * visibility from it. It also slides the card in from above and out upward, with a background
 * taken from the activity's message center color flow.
 */
package se.valsanix.handla

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.external.activetrip.ActiveTripCard

internal class ActiveTripCardContent(
    private val view: ComposeView,
    private val activity: MainActivity
) {
    @Composable
    fun Content() {
        val hasSession by remember {
            derivedStateOf { activity.mssActiveTripCardViewModel.hasActiveMssSession }
        }
        // This runs on each recomposition of Content, so the host view follows hasSession: GONE
        // removes it from layout entirely rather than leaving empty space.
        view.visibility = if (hasSession) View.VISIBLE else View.GONE

        // Here `-it` is the negative full height of the card, so a 120 px card starts at y = -120
        // and slides down into place, then leaves the same way.
        AnimatedVisibility(
            visible = hasSession,
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            // This collects only while the card is visible, so the color subscription starts and
            // stops with the session.
            val messageCenterColor by activity.messageCenterColorHolder.color.collectAsState()
            ActiveTripCard(
                viewModel = activity.mssActiveTripCardViewModel,
                modifier = Modifier
                    .background(messageCenterColor)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            )
        }
    }
}
