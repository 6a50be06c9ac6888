package se.valsanix.handla.bonus.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.bonus.models.Voucher
import se.valsanix.handla.bonus.models.amountBackgroundDrawable
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Renders one voucher as a card: image and texts on top, then a divider and the subtitle
 * underneath.
 */
@Composable
fun BonusVoucher(voucher: Voucher) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = Colors.icaWhite,
        elevation = 1.dp
    ) {
        // The whole card is read out as a single element by accessibility services
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The amount is shown as plain toString() output, with no currency or number
                // formatting.
                VoucherImage(
                    amountBackground = voucher.amountBackgroundDrawable(),
                    amount = voucher.voucherAmount.toString()
                )
                // weight(1f) gives the text column whatever width the image leaves, so a long
                // title wraps instead of pushing the image off the card.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                ) {
                    // Explicit fontSize, fontWeight, fontFamily and lineHeight take precedence
                    // over the same fields in style, so only the style's remaining attributes
                    // apply here.
                    Text(
                        text = voucher.title,
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body1
                    )
                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )
                    Text(
                        text = voucher.description,
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                        style = ComposableFonts.typographyBonus.body2
                    )
                }
            }
            // The divider sits outside the padded Row, so it spans the card's full width.
            Divider(
                color = Colors.divider
            )
            Text(
                text = voucher.subTitle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Colors.icaGreySpecialDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextPSFamily,
                lineHeight = 20.sp
            )
        }
    }
}
