package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.MssTypography
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.fontSizeXL

/**
 * Shows a centred column made of an optional icon, a title and an optional subtitle.
 */
@Composable
private fun LocationHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
    largeTitle: Boolean = false,
) {
    val colors = LocalIcaColors.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showIcon) {
            // Decorative illustration, hidden from accessibility services
            Image(
                painter = painterResource(id = R.drawable.ic_illustration_location),
                contentDescription = "",
                modifier = Modifier
                    .size(92.dp)
                    .semantics { invisibleToUser() },
            )

            // The spacer lives inside the icon branch, so the title sits flush at the top when the
            // icon is hidden.
            Spacer(Modifier.height(8.dp))
        }
        // The explicit fontSize overrides the size from the h1 style, and the heading semantics
        // let screen readers jump to this title.
        Text(
            modifier = Modifier
                .semantics { heading() },
            text = title,
            color = colors.foregroundPrimary,
            fontSize = if (largeTitle) fontSizeXL else fontSizeML,
            style = MssTypography.h1,
            textAlign = TextAlign.Center
        )
        // An empty subtitle skips both the spacer and the text, so no stray 8 dp gap is left under
        // the title.
        if (subtitle.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = MssTypography.body1,
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders in both light and dark themes on the theme's default background.
 */
@PreviewLightDark
@Composable
private fun ContentWaitingForLocationPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalIcaColors.current.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        WaitingForLocation(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            onEvent = {}
        )
    }
}
