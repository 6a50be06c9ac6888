/*
 * Shows a bulk-discount information card in Compose and reports its dismissal to the caller
 * through onEvent. BulkDiscountDialog stacks a scrollable body (graphic, name, description,
 * optional extra info) above a fixed OK button. It owns the expanded flag and passes it down to
 * IcaReadMore, which only displays the flag and calls back to flip it. One scroll state drives
 * both the body's scrolling and the divider shown when more content lies below. The two previews
 * render the dialog with sample data and the toggle in both of its states.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jakewharton.threetenabp.AndroidThreeTen

import org.threeten.bp.LocalDateTime

import se.valsanix.common.ui.composables.IcaBulkDiscountGraphics
import se.valsanix.common.ui.models.CommonStoreType
import se.valsanix.common.ui.theme.IcaGreyDark as icaGreyDark
import se.valsanix.common.ui.theme.IcaGreySpecialDark as icaGreySpecialDark
import se.valsanix.common.ui.theme.IcaRedDark as icaRedDark
import se.valsanix.common.ui.theme.IcaRedSecondary as icaRedSecondary
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.common.ui.theme.IcaWhite as icaWhite
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.discount.getAdditionalInfo
import se.valsanix.mss.models.discount.getDescription
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.models.toCommonStoreType
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.adaptForTalkBack

/**
 *
 * A dialog that displays a bulk discount information, with a extended info if available
 * Displays the bulk price for the discount and it's conditions
 */
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalLayoutApi
@Composable
@Preview(showBackground = true)
internal fun BulkDiscountDialogPreview() {
    // Threetenabp needs its time-zone data initialised before LocalDateTime.now() is called. The
    // init must therefore run before the Discount argument below is built.
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    BulkDiscountDialog(
        discount = Discount(
            id = "1",
            name = "Storköpsrabatt",
            description = "100 kr rabatt när du handlar andra varor för 400 kr. Aktivera rabatten när du ska betala.",
            validTo = LocalDateTime.now().plusDays(10),
            imageUrl = "2021-09-30",
            percentage = 15F,
            totalPrice = 400F,
            discountType = DiscountType.Percentage,
            voucherType = VoucherType.Bulk,
            status = DiscountStatus.Selectable
        ),
        type = StoreType.Maxi,
        onEvent = {}
    )
}

/**
 * Inside with(discount), the unqualified value, description and additionalInfo below are resolved
 * against the passed discount. Tapping OK only emits OnDismiss; the caller must remove the dialog
 * from composition itself.
 */
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalLayoutApi
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun BulkDiscountDialog(
    discount: Discount,
    type: StoreType?,
    onEvent: (event: BulkDiscountDialogEvent) -> Unit,
) = with(discount) {
    // The flag is remembered, so it survives recomposition but starts collapsed again each time
    // the dialog enters composition. Collapsed means the additional info is hidden.
    var isExpanded by remember { mutableStateOf(false) }
    // The same state is read by the divider check under the scroll column, so both must keep using
    // this one instance.
    val scrollState = rememberScrollState()
    // The order of padding, clip and background gives a 24dp transparent margin around a white
    // card with rounded corners. If background came before clip, the white would fill the square
    // corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = icaWhite
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f, fill = false) lets this column take only the height its content needs.
            // When the content is taller than the space left, it shrinks to that space and
            // scrolls, so the OK button below stays on screen. animateContentSize smooths the
            // height change when the extra info is shown or hidden.
            Column(
                // Defines the size and behavior of read more
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .weight(weight = 1f, fill = false)
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                // A null store type falls back to the Supermarket graphic.
                IcaBulkDiscountGraphics(
                    value = value,
                    commonStoreType = type?.toCommonStoreType() ?: CommonStoreType.Supermarket,
                    modifier = Modifier
                        .height(144.dp)
                        .width(163.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Ellipsis with maxLines = 2 cuts long names on screen, but the semantics label
                // below still carries the full name.
                Text(
                    text = discount.name,
                    modifier = Modifier.semantics {
                        // Screen readers hear the name after a fixed Swedish prefix instead of the
                        // bare title. heading() marks it for heading navigation.
                        contentDescription = "Information, du har en " + discount.name
                        heading()
                    },
                    color = icaGreyDark,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = icaTypography.h1
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = description,
                    modifier = Modifier.semantics {
                        // Only the spoken text goes through adaptForTalkBack; the visible text
                        // shows the description unchanged.
                        contentDescription = description.adaptForTalkBack()
                    },
                    color = icaGreyDark,
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    style = icaTypography.body1
                )
                // The additional info is only composed while expanded. Hiding it removes it from
                // the tree rather than making it invisible, so animateContentSize sees the height
                // change.
                if (isExpanded) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = additionalInfo,
                            modifier = Modifier.semantics { contentDescription = additionalInfo.adaptForTalkBack() },
                            color = icaGreySpecialDark,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                            style = icaTypography.body2
                        )
                    }
                }

                // The lambda flips the local flag, which recomposes both this block and the
                // toggle's label.
                IcaReadMore(isExpanded = isExpanded, onClick = { isExpanded = !isExpanded })
            }

            // The divider appears only while content remains below the visible part of the scroll
            // area. Once scrolled to the bottom, or when everything fits, it is not drawn.
            if (scrollState.canScrollForward) Divider()
            Spacer(modifier = Modifier.height(24.dp))

            // clearAndSetSemantics drops the button's own text from accessibility. Screen readers
            // get only the fixed description and the Button role set here.
            IcaButton(
                text = stringResource(id = R.string.okey_label),
                modifier = Modifier
                    .defaultMinSize(minWidth = 73.dp)
                    .clearAndSetSemantics {
                        contentDescription = "Stäng information om rabatt"
                        role = Role.Button
                    },
                type = IcaButtonType.Secondary,
                size = IcaButtonSize.Medium,
                onClick = { onEvent(BulkDiscountDialogEvent.OnDismiss) }
            )
            Spacer(modifier = Modifier.height(32.dp))
        } // End main column
    }
}

/**
 * Stacks the collapsed and expanded toggle so both looks can be compared.
 */
@ExperimentalAnimationApi
@Composable
@Preview
internal fun IcaReadMorePreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        IcaReadMore(isExpanded = false, onClick = { })
        IcaReadMore(isExpanded = true, onClick = { })
    }
}

@ExperimentalAnimationApi
@Composable
internal fun IcaReadMore(isExpanded: Boolean, onClick: () -> Unit) {
    // Each faded frame uses the lambda's expanded value rather than isExpanded. That way the
    // outgoing content keeps its old label, colour and icon while the crossfade runs.
    Crossfade(targetState = isExpanded, label = "IcaReadMore") { expanded ->
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

            TextButton(
                onClick = onClick,
            ) {
                // Label, text colour and icon all switch on the same value. Expanded shows
                // read_less in the darker red with ExpandLess; collapsed shows read_more in the
                // secondary red with ExpandMore.
                Text(
                    text = if (expanded) stringResource(id = R.string.read_less) else stringResource(
                        id = R.string.read_more
                    ),
                    color = (if (expanded) icaRedDark else icaRedSecondary),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = icaTypography.body1
                )
                // The icon has no content description because the text next to it already states
                // the action. Screen readers therefore announce the button once, by its label.
                Icon(
                    imageVector = if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    modifier = Modifier.padding(start = 4.dp),
                    contentDescription = null,
                    tint = if (expanded) icaRedDark else icaRedSecondary
                )
            }
        }// END BOX
    }//End animation
}
