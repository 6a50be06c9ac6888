/*
 * Shows a rounded white card about one bulk discount: a graphic sized from the discount value and
 * store type, the discount's name and description, and extra info that a read-more toggle shows or
 * hides. BulkDiscountDialog keeps the expanded flag in remembered state. IcaReadMore's click
 * callback flips that flag, so the extra text and the toggle's label, colour and icon change
 * together. The body scrolls inside a weighted column, and a divider appears above the button only
 * while more content lies below. The single button sends OnDismiss through onEvent, and the card
 * has no visibility state of its own.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jakewharton.threetenabp.AndroidThreeTen

import org.threeten.bp.LocalDateTime

import se.valsanix.common.ui.composables.IcaBulkDiscountGraphics
import se.valsanix.common.ui.models.CommonStoreType
import se.valsanix.common.ui.theme.IcaGreyDark
import se.valsanix.common.ui.theme.IcaGreySpecialDark
import se.valsanix.common.ui.theme.IcaRedDark
import se.valsanix.common.ui.theme.IcaRedSecondary
import se.valsanix.common.ui.theme.IcaWhite
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.toCommonStoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus
import se.valsanix.mss.models.discount.DiscountType
import se.valsanix.mss.models.discount.VoucherType
import se.valsanix.mss.models.discount.getAdditionalInfo
import se.valsanix.mss.models.discount.getDescription
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.adaptForTalkBack

/**
 * Renders the dialog with a hard-coded sample discount and StoreType.Maxi. The event lambda is
 * empty, so pressing the button has no effect in the preview.
 */
@Composable
fun BulkDiscountDialogPreview() {

    val context = LocalContext.current

    // Loads the ThreeTen backport's time-zone rules before LocalDateTime.now() below reads the
    // clock in the default zone. It runs on every recomposition of the preview.
    AndroidThreeTen.init(context)

    // The arguments are positional, so their meaning follows the Discount constructor's parameter
    // order. The first date is ten days after the current time.
    val discount =
        Discount(
            "1",
            "Storköpsrabatt",
            "100 kr rabatt när du handlar andra varor för 400 kr. Aktivera rabatten när du ska betala.",
            LocalDateTime.now().plusDays(10),
            "2021-09-30",
            15f,
            400f,
            DiscountType.Percentage,
            VoucherType.Bulk,
            DiscountStatus.Selectable
        )

    BulkDiscountDialog(
        discount = discount,
        type = StoreType.Maxi,
    ) {
    }
}

/**
 * The store type may be null, and the graphic then falls back to CommonStoreType.Supermarket.
 * Every user action leaves through onEvent.
 */
@Composable
fun BulkDiscountDialog(
    discount: Discount,
    type: StoreType?,
    onEvent: (BulkDiscountDialogEvent) -> Unit,
) {
    // Holds whether the additional info is shown. Plain remember keeps it across recompositions,
    // but the value resets to collapsed when the dialog leaves composition or the activity is
    // recreated.
    val expanded = remember { mutableStateOf(false) }
    // Despite its name, this is the ScrollState of the inner column. It is read again below to
    // decide whether the divider is drawn.
    val lazyListState = rememberScrollState()

    // Padding comes before clip and background, so the 24 dp margin stays transparent around the
    // white rounded card.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(IcaWhite),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the scrolling text only the height left after the divider, spacers
            // and button, so the button stays on screen however long the text is.
            // animateContentSize animates the height change when the extra info opens or closes.
            Column(
                Modifier.Companion
                    .animateContentSize()
                    .fillMaxWidth()
                    .verticalScroll(lazyListState)
                    .weight(1f)
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            )

            {
                Spacer(modifier = Modifier.height(32.dp))
                // discount.value is passed as the graphic's discount, and a null store type maps
                // to Supermarket.
                IcaBulkDiscountGraphics(
                    discount = discount.value,
                    type = type?.toCommonStoreType() ?: CommonStoreType.Supermarket,
                    modifier = Modifier
                        .height(144.dp)
                        .width(163.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = discount.name,
                    color = IcaGreyDark,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = icaTypography.h1,
                    modifier = Modifier.Companion.semantics {
                        // The name is read aloud inside a fixed phrase, and heading() marks this
                        // text as a heading for screen readers.
                        contentDescription = "Information, du har en " + discount.name
                        heading()
                    },
                )

                Spacer(modifier = Modifier.height(6.dp))

                val description = discount.description

                Text(
                    text = description,
                    color = IcaGreyDark,
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                    style = icaTypography.body1,
                    modifier = Modifier.Companion.semantics {
                        // Screen readers get the description after adaptForTalkBack(), while the
                        // visible text stays as written.
                        contentDescription =
                            description.adaptForTalkBack()
                    }
                )

                // Composed only while expanded. getAdditionalInfo() is called twice, once for the
                // shown text and once for its spoken form.
                if (expanded.value) {
                    Column(horizontalAlignment = Alignment.Start) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = discount.getAdditionalInfo(),
                            color = IcaGreySpecialDark,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                            style = icaTypography.body2,
                            modifier = Modifier.Companion.semantics {
                                contentDescription =
                                    discount.getAdditionalInfo().adaptForTalkBack()
                            }
                        )
                    }
                }

                // The lambda inverts the shared state. That recomposes both the extra-info block
                // above and the toggle's own label and icon.
                IcaReadMore(expanded = expanded.value) {
                    expanded.value = !expanded.value
                }
            }
            // canScrollForward is true only while content lies below the visible area. The divider
            // therefore marks hidden text and disappears once the user scrolls to the end.
            if (lazyListState.canScrollForward) {
                Divider()
            }
            Spacer(modifier = Modifier.height(24.dp))
            // clearAndSetSemantics replaces the button's own semantics, so screen readers announce
            // the fixed phrase with the Button role instead of the visible label.
            IcaButton(
                title = stringResource(R.string.okey_label),
                modifier = Modifier
                    .defaultMinSize(minWidth = 73.dp)
                    .clearAndSetSemantics {
                        contentDescription = "Stäng information om rabatt"
                        role =
                            Role.Button
                    },
                type = IcaButtonType.Secondary,
                size = IcaButtonSize.Medium,
                onClick = { onEvent(BulkDiscountDialogEvent.OnDismiss) }
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Shows the collapsed and expanded toggle states stacked vertically, with click callbacks that do
 * nothing.
 */
@Composable
fun IcaReadMorePreview() {
    Column(horizontalAlignment = Alignment.Start) {
        IcaReadMore(false) {
        }
        IcaReadMore(true) {
        }
    }
}

/**
 * A stateless toggle: the caller owns expanded and must change it in onClick. Crossfade fades
 * between the two looks when expanded changes. The content reads targetExpanded rather than
 * expanded, so each fading frame draws one state consistently.
 */
@Composable
fun IcaReadMore(expanded: Boolean, onClick: () -> Unit) {
    Crossfade(targetState = expanded, label = "IcaReadMore") { targetExpanded ->
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TextButton(onClick = { onClick() }) {
                Text(
                    text = stringResource(
                        if (targetExpanded) R.string.read_less
                        else R.string.read_more
                    ),
                    color = if (targetExpanded)
                        IcaRedDark
                    else
                        IcaRedSecondary,
                    textAlign = TextAlign.Center,
                    style = icaTypography.body1,
                    fontWeight = FontWeight.Bold
                )
                // contentDescription is null, so screen readers announce only the button text. The
                // expanded state shows ExpandLess in the darker red, and the collapsed state shows
                // ExpandMore in the secondary red.
                Icon(
                    imageVector = if (targetExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp),
                    tint = if (targetExpanded) IcaRedDark else IcaRedSecondary
                )
            }
        }
    }
}
