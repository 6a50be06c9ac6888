/*
 * Renders a bulk-discount card with a graphic, the discount name and description, optional
 * additional info behind a read-more toggle, and a close button. The only local state is the
 * expanded flag, which is remembered across recompositions. The scroll state feeds both the
 * scrolling content column and the check that shows a divider above the button. The content column
 * is weighted without fill, so it takes only the height it needs and scrolls when the card is
 * height-limited, which keeps the button reachable. Dismissal is only reported through onEvent, so
 * the caller decides when the dialog goes away.
 */
package se.valsanix.mss.ui.bulkdiscount.dialog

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jakewharton.threetenabp.AndroidThreeTen
import se.valsanix.common.ui.composables.IcaBulkDiscountGraphics
import se.valsanix.common.ui.models.CommonStoreType
import se.valsanix.common.ui.theme.IcaTypography as icaTypography
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.getAdditionalInfo
import se.valsanix.mss.models.discount.getDescription
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.models.toCommonStoreType
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaReadMore
import se.valsanix.mss.ui.common.adaptForTalkBack
import se.valsanix.mss.ui.preview.bulkdiscount.discount1Mock
import se.valsanix.mss.ui.theme.LocalIcaColors

/**
 * The function never hides itself, so the caller must react to OnDismiss. A null type is accepted
 * and handled at the graphic.
 */
@Composable
fun BulkDiscountDialog(
    discount: Discount,
    type: StoreType?,
    onEvent: (BulkDiscountDialogEvent) -> Unit,
) {
    // The dialog starts collapsed each time it enters composition. IcaReadMore below flips this
    // flag, and the value is lost once the dialog leaves composition.
    var showAdditionalInfo by remember {
        mutableStateOf(false)
    }
    // One scroll state is shared by verticalScroll on the content column and by the
    // canScrollForward check. That way the divider reflects the same scroll position the user
    // sees.
    val listState = rememberScrollState()
    val mainColors = LocalIcaColors.current

    // Padding comes before clip and background, so the 24dp margin stays transparent outside the
    // rounded, coloured card.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(mainColors.surfaceElevatedDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f, fill = false) lets this column shrink within the outer column when
            // content is tall, so it scrolls instead of pushing the button out of view.
            // animateContentSize animates the height change when additional info is toggled.
            Column(
                modifier =
                    Modifier
                        .animateContentSize()
                        .fillMaxWidth()
                        .verticalScroll(listState)
                        .weight(weight = 1f, fill = false)
                        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(32.dp))

                // Falls back to the supermarket look when no store type is known
                IcaBulkDiscountGraphics(
                    discount.getValue(),
                    type?.toCommonStoreType() ?: CommonStoreType.Supermarket,
                    modifier =
                        Modifier
                            .height(144.dp)
                            .width(163.dp),
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The name is capped at two lines and ellipsized. Screen readers still get a
                // heading with a Swedish phrase that embeds the full name, so truncation does not
                // hide it from them.
                Text(
                    text = discount.name,
                    color = mainColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = icaTypography.h1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier =
                        Modifier.semantics {
                            heading()
                            contentDescription =
                                "Information, du har en ${discount.name}"
                        },
                )
                Spacer(modifier = Modifier.height(6.dp))

                // There is no maxLines here, so the whole description is shown and the scrolling
                // column absorbs any overflow. TalkBack reads the adaptForTalkBack form instead of
                // the raw text.
                Text(
                    text = discount.description,
                    lineHeight = 23.sp,
                    color = mainColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = icaTypography.body1,
                    modifier =
                        Modifier.semantics {
                            contentDescription =
                                discount.description.adaptForTalkBack()
                        },
                )

                // This block is composed only while expanded. getAdditionalInfo is called twice
                // per composition, once for the visible text and once for its spoken form.
                if (showAdditionalInfo) {
                    Column(
                        modifier = Modifier,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = discount.getAdditionalInfo(),
                            lineHeight = 21.sp,
                            color = mainColors.foregroundSecondary,
                            textAlign = TextAlign.Center,
                            style = icaTypography.body2,
                            modifier =
                                Modifier.semantics {
                                    contentDescription =
                                        discount.getAdditionalInfo().adaptForTalkBack()
                                },
                        )
                    }
                }
                // IcaReadMore receives the current flag so it can show the matching state. Its
                // lambda inverts the flag, which recomposes the column and triggers the animated
                // size change.
                IcaReadMore(showAdditionalInfo) {
                    showAdditionalInfo = !showAdditionalInfo
                }
            }
            // The divider appears only while more content lies below the visible area. It
            // disappears when everything fits or the user has scrolled to the end, and reading
            // canScrollForward here recomposes this part as the scroll position changes.
            if (listState.canScrollForward) {
                Divider(
                    color = mainColors.borderDivider,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // clearAndSetSemantics drops the label's own semantics and exposes only a button role
            // with a Swedish close description. A click sends OnDismiss to the caller.
            IcaButton(
                text = stringResource(R.string.okey_label),
                modifier =
                    Modifier
                        .defaultMinSize(minWidth = 73.dp)
                        .clearAndSetSemantics {
                            role = Role.Button
                            contentDescription = "Stäng information om rabatt"
                        },
                type = IcaButtonType.Secondary,
                size = IcaButtonSize.Medium,
                onClick = { onEvent(BulkDiscountDialogEvent.OnDismiss) },
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Preview(name = "BulkDiscountDialog", showBackground = true)
@Composable
fun BulkDiscountDialogPreview() {
    // The ThreeTen backport is initialized with the preview's context before composing the dialog
    // with a mock discount and the Maxi store type.
    AndroidThreeTen.init(LocalContext.current)
    BulkDiscountDialog(
        discount =
            discount1Mock,
        onEvent = {},
        type = StoreType.Maxi,
    )
}
