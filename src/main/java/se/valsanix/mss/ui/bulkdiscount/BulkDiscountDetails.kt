/*
 * Renders the details of a bulk discount as bottom-sheet content: a surface with rounded top
 * corners holding a drag handle and a scrolling column. The scrolling column shows a header card
 * and, only when the discount has additional info, a titled info card below it. The header draws
 * the discount graphic from the discount's value and the store type, then shows the name and
 * description with their own TalkBack semantics. Each composable reads its colors from the theme's
 * composition-local colors at call time. A preview renders the whole view with a mock discount for
 * a supermarket.
 */
package se.valsanix.mss.ui.bulkdiscount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.common.ui.composables.IcaBulkDiscountGraphics
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.getAdditionalInfo
import se.valsanix.mss.models.discount.getDescription
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.models.toCommonStoreType
import se.valsanix.mss.ui.common.adaptForTalkBack
import se.valsanix.mss.ui.preview.bulkdiscount.discount2Mock
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.lineHeightL
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * The caller's modifier goes only on the outer surface, so it controls size and placement but not
 * the inner backgrounds or padding.
 */
@Composable
fun BulkDiscountDetails(bulkDiscount: Discount, storeType: StoreType, modifier: Modifier = Modifier) {
    val colors = localIcaColors.current
    // Only the top corners are rounded, so the surface reads as a sheet rising from the bottom
    // edge.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp),
        shape = RoundedCornerShape(topStart = bottomSheetCornerRadius, topEnd = bottomSheetCornerRadius)
    ) {
        // The drag handle sits outside the scrolling column, so it stays in place while the
        // content scrolls. In the handle, the modifiers after the padding shape a 32 by 4 dp bar:
        // it is clipped to rounded corners, faded to 30 percent, then filled with the system
        // foreground color.
        Column(modifier = Modifier.fillMaxWidth().background(colors.backgroundDefault)) {
            // Drag handle of the bottom sheet
            Box(
                modifier = Modifier
                    .background(colors.backgroundDefault)
                    .padding(top = 8.dp, bottom = 8.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(4.dp))
                    .alpha(0.3f)
                    .background(colors.systemForeground)
            )
            // The padding comes after verticalScroll, so it is part of the scrolled content rather
            // than a fixed frame. Top padding is zero so the header starts right under the handle.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.backgroundDefault)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            ) {
                Column() {
                    DiscountHeader(bulkDiscount, storeType)
                    Spacer(modifier = Modifier.height(24.dp))
                    // When the additional info is empty, only the info section is skipped; both
                    // spacers still render, giving a 32 dp gap under the header.
                    val additionalInfo = bulkDiscount.getAdditionalInfo()
                    if (additionalInfo.isNotEmpty()) {
                        DiscountMoreInfo(additionalInfo)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

@Composable
private fun DiscountHeader(discount: Discount, storeType: StoreType) {
    val colors = localIcaColors.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The graphic is drawn at a fixed 144 by 163 dp. It takes the discount value and the
            // store type mapped to the common module's type.
            IcaBulkDiscountGraphics(
                value = discount.getValue(),
                storeType.toCommonStoreType(),
                modifier = Modifier
                    .height(144.dp)
                    .width(163.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The visible name is capped at two lines with an ellipsis. The semantics block
            // replaces what TalkBack reads with a Swedish prefix plus the full name, and heading()
            // lets users jump to it by heading navigation.
            Text(
                text = discount.name,
                modifier = Modifier.semantics {
                    contentDescription = "Information, du har en " + discount.name
                    heading()
                },
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = icaTypography.h1,
            )
            Spacer(modifier = Modifier.height(6.dp))
            val description = discount.description
            Text(
                text = description,
                modifier = Modifier.semantics {
                    // Only the spoken text goes through adaptForTalkBack; the visible description
                    // is shown unchanged.
                    contentDescription = description.adaptForTalkBack()
                },
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
                style = icaTypography.body1,
            )
        }
    }
}

@Composable
private fun DiscountMoreInfo(moreInfo: String) {
    val colors = localIcaColors.current
    Column {
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.offer_more_info),
            color = colors.foregroundPrimary,
            fontSize = fontSizeML,
            style = mssTypography.h1
        )
    }
    Spacer(Modifier.height(12.dp))

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = roundedCornerShapes.small,
        backgroundColor = colors.surfaceDefault,
        elevation = 2.dp,
    ) {
        Text(
            text = moreInfo,
            modifier = Modifier.padding(all = 16.dp),
            color = colors.foregroundPrimary,
            lineHeight = lineHeightL,
            style = mssTypography.body1
        )
    }
}

@Preview
@Composable
fun BulkDiscountDetailsPreview() {
    // The preview needs no arguments, so the mock discount and Supermarket store type are fixed
    // here.
    BulkDiscountDetails(bulkDiscount = discount2Mock, StoreType.Supermarket)
}
