/*
 * Draws a full-width, centered text button whose label and chevron read "read more" or "read
 * less", crossfading between the two when the expanded flag changes. The caller owns the expanded
 * state and flips it in onClick, since the composable keeps none itself. A preview stacks both
 * states.
 */
package se.valsanix.mss.ui.common

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors

@Composable
fun IcaReadMore(expanded: Boolean, onClick: () -> Unit) {
    // The value named context is the theme's color set from a composition local, not an Android
    // Context.
    val context = LocalIcaColors.current
    // Inside the lambda, label and icon read targetState rather than expanded, so the fading-out
    // and fading-in contents each show their own state.
    Crossfade(targetState = expanded, label = "IcaReadMore") { targetState ->
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TextButton(
                onClick = onClick,
                colors = ButtonDefaults.textButtonColors(contentColor = context.backgroundOverlay)
            ) {
                Text(
                    text = stringResource(if (targetState) R.string.read_less else R.string.read_more),
                    color = context.linkPrimaryDefault,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = icaTypography.body1
                )
                Icon(
                    imageVector = if (targetState) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                    tint = context.linkPrimaryDefault
                )
            }
        }
    }
}

@Preview
@Composable
fun IcaReadMorePreview() {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The no-op callbacks keep each instance fixed at its expanded value.
        IcaReadMore(expanded = false, onClick = { })
        IcaReadMore(expanded = true, onClick = { })
    }
}
