/*
 * Shows the outcome of a last purchase as one Compose column. At the top is the exit code image
 * with its remaining-validity text, or a retry prompt when no exit code exists. Below a divider, a
 * summary shows the item count, total, store and purchase time, followed by a show-receipt link or
 * a retry prompt for the receipt. Taps leave only through onEvent as IcaPurchaseDetailsEvent
 * values, so the caller does the fetching and sets retryEnabled, which both retry prompts share.
 */
package se.valsanix.mss.ui.common

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import se.valsanix.mss.R
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.common.debug.lastPurchaseMock
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.fontSizeS
import se.valsanix.mss.ui.theme.fontSizeXL
import se.valsanix.mss.ui.theme.icaTextFamily
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.receipt

@DayNightPreviews
@Composable
fun IcaPurchaseDetailsPreview() {
    // Sets up the ThreeTen backport with the preview's context before the mock purchase is
    // rendered, since no application startup runs in a preview.
    AndroidThreeTen.init(LocalContext.current)
    // With retryEnabled false, any retry prompt shown in this preview appears in its in-progress
    // state.
    IcaPurchaseDetails(purchaseDetails = lastPurchaseMock, retryEnabled = false, remainingActiveTimeText = "Giltig 4m 34s", onEvent = {})
}

@Composable
fun IcaPurchaseDetails(
    purchaseDetails: LastPurchase,
    retryEnabled: Boolean,
    remainingActiveTimeText: String,
    modifier: Modifier = Modifier,
    onEvent: (IcaPurchaseDetailsEvent) -> Unit,
) {
    val colors = LocalIcaColors.current

    Column(
        modifier = modifier
            .background(colors.surfaceDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // If exitCode is set but exitCodeImage is null, this slot renders nothing: neither the
        // image nor the retry prompt.
        if (purchaseDetails.exitCode != null) {
            purchaseDetails.exitCodeImage?.let {
                // The exit code is passed as a non-null value on the strength of the null check
                // two lines above.
                ExitCode(
                    exitCode = purchaseDetails.exitCode!!,
                    exitCodeBitmap = it,
                    remainingActiveTimeText = remainingActiveTimeText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                )
            }
        } else {
            // The flag is inverted: while the caller has retries disabled, the prompt reports a
            // retry already in progress.
            IcaRetryNoCard(
                instructions = stringResource(id = R.string.failed_to_fetch_exit_code),
                buttonType = IcaButtonType.Secondary,
                smallButton = false,
                isRetryInProgress = !retryEnabled,
                onRetryClicked = { onEvent(IcaPurchaseDetailsEvent.OnExitCodeRetryClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surfaceDefault)
                    .padding(top = 10.dp, bottom = 10.dp),
            )
        }

        Spacer(
            modifier = Modifier
                .height(24.dp),
        )

        Divider(
            color = colors.borderDivider,
            modifier = Modifier
                .fillMaxWidth(),
        )

        Spacer(
            modifier = Modifier
                .height(24.dp),
        )

        // ReceiptSummary has no layout of its own, so its rows stack vertically inside this
        // Column.
        ReceiptSummary(purchaseDetails)

        // Only null counts as a failed fetch, so any non-null receipts value, even an empty one,
        // shows the link.
        if (purchaseDetails.receipts != null) {
            val textButtonColors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay)

            TextButton(
                onClick = { onEvent(IcaPurchaseDetailsEvent.OnShowReceiptClicked) },
                modifier = Modifier.offset(y = 4.dp, x = (-8).dp),
                colors = textButtonColors,
            ) {
                Text(
                    text = stringResource(id = R.string.show_receipt),
                    color = colors.linkPrimaryDefault,
                    style = mssTypography.button,
                )
            }
        } else {
            IcaRetryNoCard(
                instructions = stringResource(id = R.string.failed_to_fetch_receipt),
                buttonType = IcaButtonType.Secondary,
                smallButton = false,
                isRetryInProgress = !retryEnabled,
                onRetryClicked = { onEvent(IcaPurchaseDetailsEvent.OnReceiptRetryClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surfaceDefault)
                    .padding(top = 28.dp, bottom = 22.dp),
            )
        }
    }
}

/**
 * Draws the exit code bitmap at full width, with the caller's remaining-time text centred beneath
 * it.
 */
@Composable
fun ExitCode(
    exitCode: String,
    exitCodeBitmap: Bitmap,
    remainingActiveTimeText: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clip comes before background so the surface color fills the rounded 2dp shape. Padding
        // comes after, leaving an 8dp band of that color around the bitmap. With a null
        // contentDescription, accessibility services skip the image.
        Image(
            bitmap = exitCodeBitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(2.dp))
                .background(colors.surfaceDefault)
                .padding(8.dp),
        )

        Spacer(
            modifier = Modifier
                .height(10.dp),
        )

        Text(
            text = remainingActiveTimeText,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = mssTypography.receipt,
            color = colors.foregroundPrimary,
            fontSize = fontSizeS,
        )
    }
}

/**
 * Emits its children directly into whatever layout calls it. Inside a Row they would sit side by
 * side rather than stacked.
 */
@Composable
fun ReceiptSummary(purchaseDetails: LastPurchase) {
    val colors = LocalIcaColors.current

    // The purchase's amountDue is what appears as the total.
    TotalRow(numberOfItems = purchaseDetails.numberOfItems, totalAmount = purchaseDetails.amountDue)

    Spacer(
        modifier = Modifier
            .height(16.dp),
    )
    Text(
        text = purchaseDetails.storeName,
        color = colors.foregroundSecondary,
        style = mssTypography.body2,
    )

    Spacer(
        modifier = Modifier
            .height(2.dp),
    )

    Text(
        text = purchaseDetails.dateAndTimeOfPurchaseFormatted,
        color = colors.foregroundSecondary,
        style = mssTypography.body2,
    )
}

/**
 * Lays out one line with the item count at the start and the formatted total pushed to the end.
 */
@Composable
fun TotalRow(numberOfItems: Int, totalAmount: Float, modifier: Modifier = Modifier) {
    val colors = LocalIcaColors.current
    // Plural strings are read from the context's resources rather than through stringResource.
    val context = LocalContext.current
    val resources = context.resources

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // numberOfItems is passed twice: the first picks the locale's plural form and the second
        // fills the number into it. For example, 1 selects the singular text and 3 the plural
        // text.
        Text(
            text = resources.getQuantityString(R.plurals.total_item_count_plural, numberOfItems, numberOfItems),
            color = colors.foregroundPrimary,
            fontSize = fontSizeXL,
            fontFamily = icaTextFamily,
        )
        // weight(1f) gives this text all width left after the count. TextAlign.End then places the
        // amount at the row's right edge, and the Float is formatted by the currency string
        // resource.
        Text(
            text = stringResource(id = R.string.currency_amount_formatted, totalAmount),
            color = colors.foregroundPrimary,
            fontSize = fontSizeXL,
            fontWeight = FontWeight.Bold,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
        )
    }
}
