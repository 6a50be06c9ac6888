package se.valsanix.mss.ui.cart

import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.style.TextAlign
import se.valsanix.mss.ui.theme.mssTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaFullScreenOverlay
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.fontSizeS
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import androidx.compose.runtime.State

// Dialog asking the shopper to confirm that all articles have been scanned,
// with its overlay, illustration, texts and the two answer buttons.
@Composable
fun AllArticlesScannedOkDialog(
    showOverlay : Boolean = false,
    onYes : () -> Unit = {},
    onNo : () -> Unit = {},
) {
    val localIcaColors = LocalIcaColors.current
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The dimming overlay is hidden from accessibility services, so a screen reader starts on
        // the dialog content. It is drawn first, so it sits behind the card.
        IcaFullScreenOverlay(Modifier.semantics {
            invisibleToUser()
        }, transparent = !showOverlay, showProgress = false)

        // Modifier order matters here: padding comes before clip, so the 24/32 dp margin stays
        // outside the rounded card. Clip comes before background, so the fill takes the 20 dp
        // corners. Scrolling comes last, so content that is too tall scrolls inside the card.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 32.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(localIcaColors.surfaceElevatedDefault)
                .verticalScroll(rememberScrollState())
        ) {

            Column(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        top = 32.dp,
                        bottom = 32.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The illustration is decorative, so a null description keeps screen readers from
                // announcing it.
                Image(
                    painter = painterResource(R.drawable.ic_illustration_groceries_few),
                    contentDescription = null
                )
                Spacer(Modifier.height(24.dp))
                // Marking the title as a heading lets screen reader users jump straight to it.
                Text(
                    stringResource(R.string.confirm_all_articles_scanned_title),
                    style = mssTypography.h2,
                    color = localIcaColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    fontSize = fontSizeML,
                    modifier = Modifier.semantics { heading() },
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(R.string.confirm_all_articles_scanned_text),
                    style = mssTypography.body1,
                    color = localIcaColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(24.dp))
                Row(
                    Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The two 0.5 weights share the width left after the 8 dp spacer equally
                    // between the buttons. No is placed on the left and Yes on the right.
                    IcaButton(
                        stringResource(R.string.no),
                        Modifier.weight(0.5f),
                        onClick = onNo,
                        type = IcaButtonType.Secondary
                    )
                    Spacer(Modifier.width(8.dp))
                    IcaButton(
                        stringResource(R.string.yes),
                        Modifier.weight(0.5f),
                        onClick = onYes,
                        type = IcaButtonType.Secondary
                    )
                }
                Spacer(Modifier.height(24.dp))

                // This caption comes after the buttons, so it is read last.
                Text(
                    stringResource(R.string.confirm_all_articles_scanned_checks),
                    style = mssTypography.caption,
                    color = localIcaColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    fontSize = fontSizeS,
                )
            }
        }

    }

}
