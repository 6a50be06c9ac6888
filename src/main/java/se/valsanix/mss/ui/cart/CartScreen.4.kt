package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.fontSizeSM
import se.valsanix.mss.ui.theme.icaHandFamily
import se.valsanix.mss.ui.theme.lineHeightL
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun EmptyCart( modifier: Modifier = Modifier) {
    val colors = LocalIcaColors.current

    Column(
        modifier = modifier
            .background(colors.backgroundDefault)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this heading is centred: align overrides the column's Start alignment for this
        // child alone. Trim.None keeps the extra line-height space above the first line and below
        // the last, matching the text below.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.empty_cart),
            style = LocalTextStyle.current.merge(
                color = colors.accent,
                fontSize = fontSizeSM,
                fontWeight = FontWeight.Normal,
                fontFamily = icaHandFamily,
                lineHeight = lineHeightL,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )

        // TextAlign.Center centres the lines within this Text's own width; the Text itself keeps
        // the column's Start alignment.
        Text(
            text = stringResource(R.string.scan_to_add),
            style = mssTypography.body1.merge(
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                lineHeight = lineHeightL,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            ),
        )
    }
}

@Composable
fun PaymentPanelPreview() {
    // Preview with fixed sample values; the no-op event handler is remembered so every
    // recomposition passes the same lambda.
    PaymentPanel(1, 65.5f, true, null, remember<(CartScreenEvent) -> Unit> { {} })
}
