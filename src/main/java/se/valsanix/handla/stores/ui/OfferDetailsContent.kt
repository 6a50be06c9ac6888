/*
 * A composable that shows the fine print of a discount as 14 sp lines coloured from the passed
 * IcaColors. Blank entries are dropped, so the column shows only the texts that have content.
 */
package se.valsanix.handla.stores.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.ids.foundation.colors.IcaColors

/** The "more info" card of a discount: its conditions, restriction, fine print and validity. */
@Composable
fun OfferDetailsContent(
    validFrom: String,
    validTo: String,
    discount: OfferModels.Discount,
    restriction: String?,
    colors: IcaColors,
) {
    // The style is rebuilt on each composition from the colors argument, so a theme change takes
    // effect on the next recomposition.
    val style = TextStyle(
        color = colors.foregroundPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaTextPSFamily,
        lineHeight = 20.sp,
    )
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A null restriction becomes "" and is then filtered out with the other blank texts. The
        // validity line always survives: with empty dates it is still "Gäller  – ", which is not
        // blank.
        listOf(
            discount.condition,
            discount.conditionInfo,
            restriction.orEmpty(),
            discount.customerInformation,
            discount.disclaimer,
            "Gäller $validFrom – $validTo",
        ).filter { it.isNotBlank() }.forEach { Text(text = it, style = style) }
    }
}
