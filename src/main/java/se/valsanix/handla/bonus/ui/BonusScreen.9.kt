package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.Balance
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun ExtraBonus(balance: Balance) {
    Row(
        modifier = Modifier
            .background(Colors.icaPinkLightest)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this text all width left over after the value, so a long description
        // wraps and the amount stays at the right edge.
        Text(
            text = balance.balanceDescription,
            modifier = Modifier.weight(1f),
            color = Colors.icaGreyDark,
            style = ComposableFonts.typographyBonus.body1
        )

        Text(
            text = "${balance.voucherValue} kr",
            color = Colors.icaGreyDark,
            fontWeight = FontWeight.Bold,
            style = ComposableFonts.typographyBonus.body1
        )
    }
}

@Composable
fun TotalBonus(bonus: Int) {
    // Used both for the bottom corner radius and for the gap between the two texts, so changing it
    // changes both.
    val cornerRadius = 4

    Row(
        modifier = Modifier
            .background(
                color = Colors.icaPinkSpecial,
                shape = RoundedCornerShape(0.dp, 0.dp, cornerRadius.dp, cornerRadius.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clearAndSetSemantics {
                // Clearing the semantics replaces those of both child texts and the value, so a
                // screen reader reads the row as this one sentence; a bonus of 250 is announced as
                // "Total bonus 250 kronor…".
                contentDescription = "Total bonus $bonus kronor bonusen kommer nästa månad"
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.bonus_total),
                color = Colors.icaGreyDark,
                fontWeight = FontWeight.Bold,
                style = ComposableFonts.typographyBonus.body1
            )

            Spacer(modifier = Modifier.height(cornerRadius.dp))

            Text(
                text = stringResource(R.string.bonus_next_month),
                color = Colors.icaGreyDark,
                style = ComposableFonts.typographyBonus.body2
            )
        }

        ValueText(text = "$bonus")
    }
}

@Composable
fun ConfettiAnimation(
    modifier: Modifier = Modifier
) {
    // The composition is null until loaded, and nothing is drawn until then.
    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_animation_confetti
        )
    )

    // With default arguments the animation plays once.
    val progress by animateLottieCompositionAsState(lottieComposition)

    LottieAnimation(
        composition = lottieComposition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}
