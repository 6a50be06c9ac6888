/*
 * Shows the details of one discount in a modal bottom sheet that opens itself just after it is
 * first composed and calls onDismiss once the user hides it again. DiscountDetailBottomSheet owns
 * the sheet state and its open and close timing. OfferDetailContent draws the sheet body: a
 * product card, then a "Mer information" card whose text joins the discount's notes, restriction,
 * validity period and disclaimer.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StoreOfferCard
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.DetailProductWithSplash
import se.valsanix.handla.utils.Formatters
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius

/**
 * The caller must stop composing this sheet when onDismiss fires. Otherwise it stays composed but
 * hidden, and any later return to Hidden calls onDismiss again.
 */
@Composable
fun DiscountDetailBottomSheet(
    modifier: Modifier = Modifier,
    discount: OfferModels.Discount,
    storeType: StoreTypes.StoreType,
    onDismiss: () -> Unit
) {
    val colors = icaColors.current

    // Records whether an expand has been requested. It starts as Hidden and is only ever set to
    // Expanded, never back.
    val sheetVisible = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
    // Half-expanded is skipped, so the sheet moves only between Hidden and Expanded. Every value
    // change is accepted, which lets a swipe down hide it.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
            skipHalfExpanded = true,
        )

    // Dismiss once the sheet has been expanded and is then hidden again
    LaunchedEffect(sheetState.currentValue) {
        // The state also starts as Hidden, so this effect runs once with Hidden on first
        // composition. Without the sheetVisible check, that first run would dismiss the sheet
        // before it ever appears.
        if (sheetVisible.value == ModalBottomSheetValue.Expanded && sheetState.currentValue == ModalBottomSheetValue.Hidden) onDismiss()
    }

    // Open the sheet shortly after it is first composed
    LaunchedEffect(true) {
        // The flag is set before show() is started. When the sheet later settles at Hidden, the
        // check above then passes.
        delay(100)
        sheetVisible.value = ModalBottomSheetValue.Expanded
        // show() suspends until the expand animation ends, so it runs in a child coroutine of this
        // effect.
        launch { sheetState.show() }
    }

    // The layout's main content is empty and its background is transparent, so only the sheet and
    // its scrim are drawn over whatever the caller shows beneath.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.drag_handle_single),
                    contentDescription = null,
                    modifier = Modifier.sizeIn(minWidth = 36.dp, minHeight = 5.dp)
                )
                // The drag handle is decorative and hidden from accessibility. The body is placed
                // below it.
                OfferDetailContent(discount, storeType)
            }
        },
        modifier = modifier.background(Color.Transparent),
        content = { },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = bottomSheetCornerRadius,
            topEnd = bottomSheetCornerRadius
        ),
        sheetBackgroundColor = colors.surfaceElevatedDefault
    )
}

/**
 * This is a stateless layout. Everything it shows comes from the discount's fields and the store
 * type.
 */
@Composable
internal fun OfferDetailContent(
    discount: OfferModels.Discount,
    storeType: StoreTypes.StoreType
) {
    val colors = icaColors.current

    val conditions = discount.restriction
    val validFrom = Formatters.formatDate(discount.validFrom)
    val validTo = Formatters.formatDate(discount.validTo)

    // Stays empty unless both formatted dates are non-empty. An ongoing end date gives "Giltig
    // tillsvidare". Otherwise it gives "Gäller", the start date, "till" and the end date.
    val quantifierText = buildString {
        if (validFrom.isNotEmpty() && validTo.isNotEmpty()) {
            val qTo = if (Formatters.isDateOngoing(validTo)) {
                "Giltig tillsvidare"
            } else "Gäller" + " $validFrom" + " till $validTo"

            append(qTo)
        }
    }

    // Empty parts are dropped, and one trailing dot is stripped from each part. The parts are then
    // joined with ". " and end with a single dot. For example, "Max 2 per hushåll." plus "Giltig
    // tillsvidare" becomes "Max 2 per hushåll. Giltig tillsvidare.". If every part is empty, the
    // result stays "".
    val extraInfo = listOf(
        discount.customerInformation,
        conditions,
        quantifierText,
        discount.disclaimer,
    )
        .filter { it.isNotEmpty() }
        .map { s -> s.removeSuffix(".") }
        .joinToString(". ")
        .let { if (it.isNotEmpty()) "$it." else it }

    // The column scrolls because the sheet can be shorter than the product card plus the
    // information text.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(top = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        StoreOfferCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 0.dp)
        ) {
            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                DetailProductWithSplash(
                    discount = discount,
                    storeType = storeType,
                )
            }
        }

        // Marked as a heading so screen readers can jump between sections.
        Text(
            text = "Mer information",
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).semantics {
                heading()
            },
            color = colors.foregroundPrimary,
            style = ComposableFonts.aboutStoreTypography.h2
        )
        StoreOfferCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Shown even when extraInfo is empty. In that case the card holds blank text.
                Text(
                    text = extraInfo,
                    color = colors.foregroundPrimary,
                    style = ComposableFonts.aboutStoreTypography.subtitle2
                )
            }
        }
    }
}
