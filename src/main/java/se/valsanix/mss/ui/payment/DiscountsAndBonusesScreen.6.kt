package se.valsanix.mss.ui.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import se.valsanix.mss.R
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

@Composable
private fun DiscountItemsList(
    discountList: List<Discount>,
    allDiscounts: List<Discount>,
    onClicked: (String) -> Unit
) {
    discountList.forEachIndexed { index, item ->
        val isSelected = item.isSelected

        // The last item gets no bottom padding, so the 8dp gap appears only between cards.
        DiscountItem(
            item = item,
            isSelected = isSelected,
            isUnavailable = isUnavailable(item, allDiscounts),
            modifier =
                Modifier.padding(bottom = if (index == discountList.lastIndex) 0.dp else 8.dp),
            onClicked = onClicked
        )
    }
}

// Draws one discount card: its selectable frame, the bulk badge images,
// the discount value text, the name, the description and the checkbox.
@Composable
fun DiscountItem(
    item: Discount,
    isSelected: Boolean,
    isUnavailable: Boolean,
    modifier: Modifier = Modifier,
    onClicked: (String) -> Unit
) {
    val colors = localIcaColors.current
    // Disabling the card makes it ignore clicks, so onClicked never fires for an unavailable item.
    Card(
        modifier = modifier.fillMaxWidth(),
        onClick = { onClicked(item.ingredientId) },
        enabled = !isUnavailable,
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault
    ) {
        Box {
            Row(modifier = Modifier.padding(16.dp)) {
                Box(modifier = Modifier.padding(end = 24.dp, bottom = 2.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_generic_bulk_offer),
                        contentDescription = null,
                        modifier = Modifier.width(72.dp).height(97.dp)
                    )
                    // The x offset moves the value badge 15dp past the image's right edge, into
                    // the 24dp end padding.
                    Box(
                        modifier = Modifier.align(Alignment.BottomEnd).offset(x = 15.dp, y = (-4).dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_bulk_discount_splash),
                            contentDescription = null,
                            modifier = Modifier.width(68.dp).height(65.dp)
                        )
                        // Amount discounts use the kr format; every other type uses
                        // discount_format with the same value.
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text =
                                stringResource(
                                    id =
                                        if (item.type == DiscountType.Amount)
                                            R.string.discount_kr_format
                                        else R.string.discount_format,
                                    item.value
                                ),
                            color = colors.brandICAStammisRed,
                            fontWeight = FontWeight.Black,
                            style = mssTypography.h1
                        )
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_stammis_for_dig),
                        contentDescription = null,
                        modifier =
                            Modifier.width(42.dp)
                                .align(Alignment.BottomEnd)
                                .offset(x = 3.dp, y = 1.dp)
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically).weight(1f).padding(end = 12.dp)
                ) {
                    Text(
                        text = item.name,
                        color = colors.foregroundPrimary,
                        style = mssTypography.h2
                    )

                    Spacer(Modifier.height(2.dp))

                    // An exact 0f minimum means no threshold. Otherwise "%.0f" rounds to whole
                    // kronor, so 249.6 shows as 250.
                    val description =
                        if (item.minimumRequiredTransactionAmount == 0f)
                            "${item.getValue()} rabatt. "
                        else
                            "${item.getValue()} rabatt när du handlar för minst ${
                                String.format(
                                    "%.0f",
                                    item.minimumRequiredTransactionAmount
                                )
                            } kr. "

                    Text(
                        text = description,
                        color = colors.foregroundPrimary,
                        style = mssTypography.body1
                    )

                    if (item.expireDateFormatted != null) {

                        Spacer(modifier = Modifier.height(4.dp))

                        val additionalText = getAdditionalText(item)

                        Text(
                            text = additionalText,
                            color = colors.foregroundSecondary,
                            style = mssTypography.body2
                        )
                    }
                }
                // Selected is checked first, so a selected item keeps the checked icon even when
                // it is unavailable.
                val icon =
                    when {
                        isSelected -> painterResource(id = R.drawable.ic_checkbox_checked)
                        isUnavailable -> painterResource(id = R.drawable.ic_checkbox_disabled)
                        else -> painterResource(id = R.drawable.ic_checkbox_unchecked)
                    }
                Image(
                    modifier = Modifier.size(22.dp).align(Alignment.CenterVertically),
                    painter = icon,
                    contentDescription = null
                )
            }
            // Drawn after the Row, so this translucent layer covers the whole card.
            // matchParentSize takes the Box's size without changing how it is measured.
            if (isUnavailable)
                Box(
                    modifier =
                        Modifier.matchParentSize()
                            .background(
                                colors.surfaceDefault.copy(alpha = 0.4f)
                            )
                )
        }
    }
}

/**
 * Reads the current date on every call, so the text follows the device clock at composition time.
 */
@Composable
fun getAdditionalText(item: Discount): String {

    var finalText = ""

    val today = LocalDate.now()
    val dateFormatter = DateTimeFormatter.ofPattern("dd/MM yyyy")

    // The caller checks expireDateFormatted for null first, so the !! holds there; from any other
    // caller a null throws. parse throws if the first space-separated token does not match the
    // pattern.
    val expireDate = item.expireDateFormatted!!.split(" ")[0]
    val expireDateConverted: LocalDate = LocalDate.parse(expireDate, dateFormatter)

    // Whole days between the two midnights, so time of day has no effect. Expiry three days after
    // today gives 3; an expiry already past gives a negative count.
    val daysRemaining = Duration.between(today.atStartOfDay(), expireDateConverted.atStartOfDay()).toDays()

    // Bulk discounts: show weekly validity (e.g. "Gäller vecka 11")
    if (item.isBulkDiscount == true && !item.weekValidation.isNullOrEmpty()) {
        // This prefix is added only for bulk discounts with a week value; the expiry text below is
        // always appended after it.
        finalText = "Gäller vecka ${item.weekValidation} • Gäller t.o.m. "
    }

    // The branches are checked in order. A negative count fails every earlier test and falls to
    // the last branch, which shows the full date with year.
    finalText += if (daysRemaining == 0L) {
        "Sista dagen"
    } else if (daysRemaining == 1L) {
        "Går ut imorgon"
    } else if (daysRemaining in 2..3) {
        "Går ut om $daysRemaining dagar"
    } else if (daysRemaining > 3 && today.year == expireDateConverted.year) {
        val expireDateFormattedText = expireDateConverted.format(DateTimeFormatter.ofPattern("dd MMMM"))
        "Gäller t.o.m. $expireDateFormattedText"
    } else {
        val expireDateFormattedText = expireDateConverted.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
        "Gäller t.o.m. $expireDateFormattedText"
    }

    return finalText
}
