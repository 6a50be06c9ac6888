package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.toDp

/**
 * Shows the general error title above the given message.
 */
@Composable
private fun ErrorCard(
    errorMessage: String,
) = Card(
    modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
    shape = RoundedCornerShape(4.dp),
    colors = CardDefaults.cardColors(containerColor = Colors.icaWhite),
    elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
) {
    // Keeps the card at least 160dp tall even for a one-line message; longer messages let it grow
    // past that.
    Box(
        modifier = Modifier.sizeIn(minHeight = 160.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the Box's TopStart, so the column sits centered whenever the
        // 160dp minimum leaves spare height.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.error_title_general),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                style = with(ComposableFonts) { typography.errorCardTitle }
            )

            // The color, size, weight and line height set here take precedence over those in the
            // body1 style. Only the message is centered; the title keeps start alignment.
            Text(
                text = errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = ComposableFonts.typographyBonus.body1
            )
        }
    }
}

@Composable
private fun Background(
    height: Int
) {
    // The Int height goes through toDp before sizing, and the canvas spans the full width.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.toDp()),
        onDraw = { }
    )
}
