/*
 * Payment screens built with Jetpack Compose. PaymentScreen collects the payment status and amount
 * from PaymentViewModel and passes them, with the view model's approve and cancel methods, to
 * PaymentScreenContent. PaymentScreenContent picks a top-bar title from the status and builds a
 * Scaffold whose top bar and body come from paymentScreenTopBarContent and
 * paymentScreenContentBody. The processing, confirmation, error and empty-state composables each
 * draw one stage of the flow, and the previews render these for fixed inputs.
 * Modifier.verticalOffsetByPercentage moves content down by a share of the height its parent
 * leaves free.
 */
package se.valsanix.handla.payment

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel
import se.valsanix.handla.analytics.logEmptyState
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButton
import timber.log.Timber

/**
 * Shows the amount waiting for approval with a pay button, and swaps that button for a spinning
 * progress image after the first tap. It also gives screen readers one spoken sentence for the
 * amount.
 */
@Composable
fun PaymentScreenProcessing(
    modifier: Modifier = Modifier,
    topPadding: Dp,
    amount: String,
    isRefund: Boolean,
    onClick: () -> Unit,
) {
    // Parses amount as a Double and reformats it with exactly two decimals, for example "492.9"
    // becomes "492,90". Input that does not parse, such as "492.90 kr", throws and is caught
    // below.
    val formattedAmount =
        try {
            // String.format is given the Swedish locale, so 492.9 always becomes
            // "492,90". The split into kronor and öre below depends on that comma.
            String.format(Locale("sv", "SE"), "%.2f", amount.toDouble())
        } catch (e: Exception) {
            // The unparsed input is kept as it is, so the comma split below may find no comma and
            // treat the whole string as kronor.
            amount
        }

    // With no comma present, substringBefore returns the whole string. For "492,90" it gives
    // "492".
    val wholeNumber = formattedAmount.substringBefore(',')
    // Reads the last two characters as öre. "492,90" gives 90 and "492,05" gives 5, which is
    // spoken as "5 öre". Characters that are not digits give null, and the sentence then names
    // only kronor.
    val decimalPart = formattedAmount.takeLast(2).toIntOrNull()
    // A zero or null öre value drops the öre part, so "492,00" is read as "Att betala 492 kronor".
    val amountDescription =
        if (decimalPart != null && decimalPart != 0) {
            "Att betala $wholeNumber kronor och $decimalPart öre"
        } else {
            "Att betala $wholeNumber kronor"
        }

    val returnDescription =
        if (decimalPart != null && decimalPart != 0) {
            "Retur på $wholeNumber kronor och $decimalPart öre"
        } else {
            "Retur på $wholeNumber kronor"
        }

    // Turns the angle from 0 to 360 degrees over 2000 ms at constant speed and repeats without
    // end. The value is read inside graphicsLayer further down, so the spinner turns without
    // re-running this function's layout code.
    val infiniteTransition = rememberInfiniteTransition("")
    val rot by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(2000, easing = LinearEasing),
            ),
        label = "progressIndicatorAnimation",
    )

    // Kept across recompositions and never set back to false here. After one tap the button stays
    // replaced by the spinner for as long as this composable is on screen, so onClick cannot run
    // twice from it.
    var hasClickedApprove by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Holds the card image, the amount texts and the button or spinner, pushed down by
        // topPadding.
        Column(
            modifier =
                Modifier
                    .padding(top = topPadding)
                    .background(Colors.windowBackground),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.card),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(116.dp)
                        .width(116.dp),
            )
            // clearAndSetSemantics replaces the semantics of both child Texts with one
            // description. A screen reader then speaks the full kronor and öre sentence instead of
            // the raw "492,90 kr".
            Column(
                modifier =
                    Modifier.clearAndSetSemantics {
                        contentDescription = if (!isRefund) amountDescription else returnDescription
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    if (isRefund) stringResource(R.string.label_waiting_refund) else stringResource(R.string.label_waiting_pay),
                    modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                    color = Colors.icaBrownDark,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    lineHeight = 28.sp,
                )
                // The visible text always adds " kr" to formattedAmount, whether or not parsing
                // succeeded.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    color = Colors.icaBrownDark,
                    text = formattedAmount + " kr",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 32.sp,
                )
            }

            // Animates the change between the red button and the spinner when hasClickedApprove
            // flips.
            AnimatedContent(targetState = hasClickedApprove, label = "") { state ->
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    if (!state) {
                        // The flag is set before onClick runs, so the spinner appears even if
                        // onClick updates other state right away.
                        StandardRedButton(
                            Modifier.padding(top = 32.dp, bottom = 16.dp),
                            PaddingValues(horizontal = 24.dp, vertical = 12.dp),
                            stringResource(R.string.label_pay_amount),
                            click = {
                                hasClickedApprove = true
                                onClick()
                            },
                        )
                    } else {
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 32.dp, bottom = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Rotated by rot in the layer and tinted red. It has no content
                            // description, so screen readers skip it.
                            Image(
                                painter = painterResource(id = R.drawable.progress_indicator_new),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(48.dp)
                                        .graphicsLayer { rotationZ = rot },
                                colorFilter = ColorFilter.tint(Colors.icaRed),
                            )
                        }
                    }
                }
            }
        }
        // The weighted spacer takes all remaining height and pushes the bank logo to the bottom.
        // This needs the outer Column to get a bounded height through modifier.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = R.drawable.ica_banken),
            contentDescription = null,
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 40.dp)
                    .height(24.dp),
        )
    }
}

/**
 * Entry point that connects PaymentViewModel to the stateless PaymentScreenContent. onRetry and
 * onBack are passed through, and approve and cancel are bound straight to view-model methods.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("ktlint:standard:function-naming")
fun PaymentScreen(
    viewModel: PaymentViewModel,
    context: AppCompatActivity,
    onRetry: () -> Unit,
    setBackground: () -> Unit,
    onBack: () -> Unit,
) {
    // Each new value from the view model's flows causes a recomposition with the latest status and
    // amount.
    val paymentStatus by viewModel.paymentStatus.collectAsState()
    val amount by viewModel.amount.collectAsState()

    // Keyed on the activity, so setBackground runs once when the screen enters composition and
    // again only if a different activity instance is passed. The activity is not used for anything
    // else here.
    LaunchedEffect(context) {
        setBackground()
    }

    // A null amount from the view model is shown as an empty string.
    PaymentScreenContent(
        paymentStatus = paymentStatus,
        amount = amount ?: "",
        onApprove = viewModel::approvePayment,
        onAbort = viewModel::cancelPayment,
        onBack = onBack,
        onRetry = onRetry,
    )
}

/**
 * Wraps PaymentEmptyState in a top-start Box and records an analytics event for the empty state.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun PaymentEmptyStateScreen(
    modifier: Modifier = Modifier,
    header: String,
    message: String,
    buttonText: String,
    onClick: () -> Unit,
) {
    // The Unit key makes the event fire once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        logEmptyState()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        PaymentEmptyState(
            header = header,
            message = message,
            buttonText = buttonText,
            onClick = onClick,
        )
    }
}

/**
 * Both a tap outside the dialog and its single confirm button call onDismiss, so the dialog has no
 * separate confirm action.
 */
@Composable
fun QrCodeAlertDialog(
    header: String,
    text: String,
    buttonText: String,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                content = qrCodeAlertDialogButtonContent(buttonText),
                onClick = { onDismiss() },
            )
        },
        title = {
            Text(text = header, color = Colors.icaBlack)
        },
        text = {
            Text(text = text)
        },
    )
}

/**
 * Stateless screen that draws whatever paymentStatus says, so previews can call it with fixed
 * values.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("ktlint:standard:function-naming")
fun PaymentScreenContent(
    paymentStatus: PaymentStatus,
    amount: String,
    onApprove: () -> Unit,
    onAbort: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Any orientation other than landscape, including an undefined one, counts as portrait.
    val isPortrait = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    // 0.15 in portrait and 0.12 in landscape, passed to the body builder as the vertical offset
    // share.
    val verticalOffsetPercentage = if (isPortrait) 0.15f else 0.12f

    // Approved is matched by type and Cancelled by equality, and both show the confirmation title.
    val topBarText =
        when (paymentStatus) {
            is PaymentStatus.Approved, PaymentStatus.Cancelled -> stringResource(R.string.label_confirmation)
            is PaymentStatus.Error -> {
                // Only AmountTooHigh and PaymentFailed get the failed title. GeneralError,
                // ServicesError and None keep the normal payment title.
                if (paymentStatus.error == PaymentError.AmountTooHigh || paymentStatus.error == PaymentError.PaymentFailed) {
                    stringResource(R.string.label_pay_title_failed)
                } else {
                    stringResource(R.string.label_pay_title)
                }
            }

            else -> stringResource(R.string.label_pay_title)
        }

    // The top bar is keyed on paymentStatus, so every status change animates the bar, even when
    // the title text stays the same. The body gets innerPadding so it stays clear of that bar.
    Scaffold(
        topBar = {
            AnimatedContent(
                paymentStatus,
                label = "paymentTopBarAnimation",
                content = paymentScreenTopBarContent(onAbort, topBarText, onBack),
            )
        },
        containerColor = Colors.windowBackground,
    ) { innerPadding ->
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
            content =
                paymentScreenContentBody(
                    verticalOffsetPercentage,
                    innerPadding,
                    paymentStatus,
                    onBack,
                    amount,
                    onApprove,
                    onRetry,
                ),
        )
    }
}

/**
 * Adds today's date to the confirmation content and passes the other arguments through unchanged.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun PaymentConfirmationScreen(
    modifier: Modifier = Modifier,
    topPadding: Dp,
    amount: String,
    isRefund: Boolean,
    onClick: () -> Unit,
) {
    // Formats the current date with the Swedish locale as day and month name, such as "16
    // september".
    val today =
        try {
            SimpleDateFormat("d MMMM", Locale("sv", "SE")).format(Date())
        } catch (e: Exception) {
            // A formatting failure is logged and leaves the date empty, so the confirmation still
            // renders.
            Timber.e(e)
            ""
        }

    PaymentConfirmationContent(
        modifier = modifier,
        topPadding = topPadding,
        amount = amount,
        isRefund = isRefund,
        date = today,
        onClick = onClick,
    )
}

/**
 * Maps each PaymentError to texts and an action, then picks one of two layouts.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun PaymentErrorScreen(
    modifier: Modifier = Modifier,
    topPadding: Dp,
    error: PaymentError,
    onClick: () -> Unit,
    onBack: () -> Unit,
) {
    val uiItem =
        when (error) {
            // None is treated as a general error. Its button retries through onClick.
            PaymentError.GeneralError, PaymentError.None ->
                PaymentErrorUiItem(
                    header = stringResource(R.string.error_title_general),
                    message = stringResource(R.string.message_payment_retry),
                    buttonText = stringResource(R.string.try_again),
                    onClick = onClick,
                )

            // ServicesError and AmountTooHigh offer Close, which calls onBack instead of retrying.
            PaymentError.ServicesError ->
                PaymentErrorUiItem(
                    header = stringResource(R.string.error_services_failed),
                    message = stringResource(R.string.message_payment_services_retry),
                    buttonText = stringResource(R.string.close),
                    onClick = onBack,
                )

            PaymentError.PaymentFailed ->
                PaymentErrorUiItem(
                    header = stringResource(R.string.error_card_declined),
                    message = stringResource(R.string.message_payment_card_declined),
                    buttonText = stringResource(R.string.try_again),
                    onClick = onClick,
                )

            PaymentError.AmountTooHigh ->
                PaymentErrorUiItem(
                    header = stringResource(R.string.error_amount_too_high),
                    message = stringResource(R.string.message_payment_amount_too_high),
                    buttonText = stringResource(R.string.close),
                    onClick = onBack,
                )
        }

    // PaymentFailed and AmountTooHigh use the layout with a bottom logo. GeneralError, None and
    // ServicesError use the layout without a logo.
    if (error !is PaymentError.PaymentFailed && error !is PaymentError.AmountTooHigh) {
        PaymentErrorNoLogoContent(
            modifier = modifier,
            topPadding = topPadding,
            header = uiItem.header,
            message = uiItem.message,
            buttonText = uiItem.buttonText,
            onClick = uiItem.onClick,
        )
    } else {
        PaymentErrorWithBottomLogoContent(
            modifier = modifier,
            topPadding = topPadding,
            header = uiItem.header,
            message = uiItem.message,
            buttonText = uiItem.buttonText,
            onClick = uiItem.onClick,
        )
    }
}

/**
 * The previews from here on call PaymentScreenContent or the content composables directly with
 * no-op callbacks, so no view model is needed.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentScreenPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.None,
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentScreenLoadingPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.Loading,
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

/**
 * Confirmation previews pass a fixed date so the output does not change from day to day.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentConfirmationPreview() {
    PaymentConfirmationContent(
        topPadding = 35.dp,
        amount = "492.9",
        isRefund = false,
        date = "16 september",
        onClick = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentConfirmationRefundPreview() {
    PaymentConfirmationContent(
        topPadding = 35.dp,
        amount = "492.9",
        isRefund = true,
        date = "16 september",
        onClick = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentGeneralErrorPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.Error(PaymentError.GeneralError),
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentServicesErrorPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.Error(PaymentError.ServicesError),
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentFailedErrorPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.Error(PaymentError.PaymentFailed),
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentCancelledErrorPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.Cancelled,
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentAmountErrorPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.Error(PaymentError.AmountTooHigh),
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentProcessingPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.WaitingForApproval(false),
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentProcessingRefundPreview() {
    PaymentScreenContent(
        paymentStatus = PaymentStatus.WaitingForApproval(true),
        amount = "492.90 kr",
        onApprove = {},
        onAbort = {},
        onBack = {},
        onRetry = {},
    )
}

/**
 * Renders the card-loading composable in its no-cards state rather than a payment status.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentEmptyStatePreview() {
    PaymentLoadingCards(
        status = CardsStatus.NoCards,
        onBack = {},
        onClick = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun PaymentCardsLoadingErrorPreview() {
    PaymentLoadingCards(
        status = CardsStatus.Error,
        onBack = {},
        onClick = {},
        onRetry = {},
    )
}

@Composable
@Suppress("ktlint:standard:function-naming")
@Preview
fun SelectorPreview() {
    // Positional arguments follow the parameter order: status, amount, then onApprove, onAbort,
    // onBack and onRetry, with an empty amount.
    PaymentScreenContent(PaymentStatus.None, "", {}, {}, {}, {})
}

/**
 * Shifts this [Modifier] vertically based on the given [percentage],
 * clamped between 0.0 and 1.0.
 *
 * @param percentage A Float from 0.0 (top) to 1.0 (bottom). Values outside the range are clamped.
 */
fun Modifier.verticalOffsetByPercentage(percentage: Float): Modifier =
    this.then(
        Modifier.layout { measurable, constraints ->
            val clampedPercentage = percentage.coerceIn(0f, 1f)
            // The child is measured with the incoming constraints unchanged, so the offset never
            // shrinks it.
            val placeable = measurable.measure(constraints)
            // Free space below the child. For example, a max height of 1000 px and a child 400 px
            // tall leave 600 px.
            val availableHeight = constraints.maxHeight - placeable.height
            // With 600 px free and 0.15, the offset is 90 px, rounded when the child is placed.
            val offsetPx = availableHeight * clampedPercentage
            // Reports only the child's own size, so the parent does not reserve space for the
            // shift, and the child is drawn lower than its reported bounds.
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, offsetPx.roundToInt())
            }
        },
    )
