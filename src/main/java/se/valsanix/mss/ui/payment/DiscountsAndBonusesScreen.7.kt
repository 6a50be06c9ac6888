package se.valsanix.mss.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.MssTypography
import se.valsanix.mss.ui.theme.RoundedCornerShapes

/**
 * with(LocalIcaColors.current) brings surfaceDefault and the foreground colours into scope.
 */
@Composable
fun BonusItem(
    item: Discount,
    isSelected: Boolean,
    isUnavailable: Boolean,
    modifier: Modifier = Modifier,
    onClicked: (id: String) -> Unit
) = with(LocalIcaColors.current) {
    // Clicks are ignored while the bonus is unavailable; otherwise the callback receives only the
    // item's id.
    Card(
        onClick = { onClicked(item.id) },
        modifier = modifier.fillMaxWidth(),
        enabled = !isUnavailable,
        shape = RoundedCornerShapes.small,
        backgroundColor = surfaceDefault
    ) {
        Box {
            Row(
                modifier = Modifier
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bonus_pond),
                        contentDescription = null,
                        modifier = Modifier
                            .width(84.dp)
                            .height(62.dp)
                    )
                    // Box stacks its children, so the value is drawn centred on top of the image
                    // above it.
                    ValueText(
                        value = item.value,
                        Modifier
                            .align(Alignment.Center)
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                // weight(1f) takes all width left over, which pushes the checkbox to the row's
                // end.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically).weight(1f)
                        .padding(end = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.name,
                        style = MssTypography.h2,
                        color = foregroundPrimary
                    )
                    // The secondary line and its spacer appear only when an expiry date exists,
                    // even though the text itself comes from getAdditionalText.
                    item.expireDateFormatted?.let {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = getAdditionalText(item),
                            style = MssTypography.body2,
                            color = foregroundSecondary
                        )
                    }
                }
                // Selection is checked before availability, so an item that is both selected and
                // unavailable still shows the checked box.
                val painter = when {
                    isSelected -> painterResource(id = R.drawable.ic_checkbox_checked)
                    isUnavailable -> painterResource(id = R.drawable.ic_checkbox_disabled)
                    else -> painterResource(id = R.drawable.ic_checkbox_unchecked)
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.CenterVertically)
                )
            }

            // Dims the whole card when the bonus can't be picked
            if (isUnavailable) {
                // Declared after the Row so it draws on top of it; matchParentSize covers the Row
                // without adding to the Box's size.
                Box(
                    modifier = Modifier.matchParentSize().background(
                        color = surfaceDefault.copy(alpha = 0.4f)
                    )
                )
            }
        }
    }
}
