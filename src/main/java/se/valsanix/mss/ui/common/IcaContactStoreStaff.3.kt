package se.valsanix.mss.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.ui.theme.localIcaColors

@Composable
@Preview(showSystemUi = true)
fun IcaContactStoreStaffWithIdContentPreview() {
    IcaContactStoreStaffWithIdContent(
        title = stringResource(id = R.string.contact_staff_screen_title),
        text = stringResource(id = R.string.contact_staff_cancel_trip_text),
        highlighted = true,
        bottomContent = {
            IcaContactStoreStaffId(
                highlighted = true,
                loading = false,
                staffId = "A1B2C3"
            )
        }
    )
}

// Lays out a scrollable area with an optional leading section, the title and text and an
// optional retry action, followed by a bottom section below it.
@Composable
fun IcaContactStoreStaffWithIdContent(
    title: String,
    text: String,
    highlighted: Boolean = false,
    showRetry: Boolean = false,
    loading: Boolean = false,
    showWrongEnvironment: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    bottomContent: @Composable () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    val colors = localIcaColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The warning appears only in debug builds, and it sits above the scrolling area so it
        // never scrolls away.
        if (MSS_DEBUG && showWrongEnvironment) {
            IcaInfo(
                message = stringResource(id = R.string.contact_staff_wrong_environment),
                type = IcaInfoType.Error
            )
        }

        // The scroll state is created outside the scrolling column so the divider check below can
        // read it.
        val scrollState = rememberScrollState()
        // weight(1f) gives this column only the height left after the fixed parts, so it scrolls
        // inside that space and the bottom content stays pinned.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 32.dp, end = 32.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (leadingContent != null) {
                leadingContent()
                // The gap is added only with leading content, so the title starts at the top
                // otherwise.
                Spacer(modifier = Modifier.height(24.dp))
            }

            TitleAndText(
                title = title,
                hasLeadingContent = leadingContent != null,
                text = text
            )

            if (showRetry) {
                Spacer(modifier = Modifier.height(24.dp))
                IcaRetryNoCard(
                    text = "",
                    loading = loading,
                    onClick = { onRetry() }
                )
            }

        }

        // The divider shows only while more content lies below the visible part, marking that the
        // text continues under the fixed bottom section.
        if (scrollState.canScrollForward) {
            Divider(
                color = colors.borderDivider
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        bottomContent()

        Spacer(modifier = Modifier.height(32.dp))
    }
}
