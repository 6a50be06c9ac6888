/*
 * Holds fixed Compose content blocks for the payment UI, each wrapped once with
 * composableLambdaInstance and stored in an object-level val, so every use shares the same lambda
 * instance instead of building a new one. The blocks cover a camera overlay inside an
 * animated-visibility scope, a centered "pay" heading, a cancel label hidden from accessibility, a
 * pager page that maps an index to a payment or card-loading state, and a back-arrow icon. They
 * share no state and read only resources, colors and fonts.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.camera.CameraPreviewOverlay
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.ui.nonScaledSp

/**
 * Members are internal, so only code in this module can reach them, and each is cast to its plain
 * composable function type so callers can invoke it directly.
 */
object `ComposableSingletons$PaymentComposablesKt` {

    /**
     * The AnimatedVisibilityScope receiver means this block can only run as AnimatedVisibility
     * content, so the overlay enters and leaves with that container's transitions.
     */
    internal val lambda_1: @Composable() (AnimatedVisibilityScope.() -> Unit) = composableLambdaInstance(
        -233511511,
        false,
        @Composable fun AnimatedVisibilityScope.() {
            CameraPreviewOverlay()
        }
    ) as @Composable() (AnimatedVisibilityScope.() -> Unit)

    internal val lambda_2: @Composable() (() -> Unit) = composableLambdaInstance(2094216289, false) @Composable { ->
        Text(
            text = stringResource(id = R.string.pay),
            modifier = Modifier
                .semantics {
                    // A negative traversal index orders this heading before siblings that keep the
                    // default index of 0, so screen readers reach the title first.
                    traversalIndex = -2f
                    // Marks the text as a heading, so screen-reader users can jump to it with
                    // heading navigation.
                    heading()
                },
            color = Colors.textPrimaryDefault,
            fontSize = 18.nonScaledSp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaRubrikPSFamily,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center
        )
    } as @Composable() (() -> Unit)

    /**
     * The RowScope receiver limits this block to Row-based content slots.
     */
    internal val lambda_3: @Composable() (RowScope.() -> Unit) = composableLambdaInstance(
        1271320751,
        false,
        @Composable fun RowScope.() {
            Text(
                text = stringResource(id = R.string.label_cancel),
                modifier = Modifier
                    .semantics {
                        // Screen readers skip this text.
                        invisibleToUser()
                    },
                color = Colors.icaSecondaryTextCtaLink,
                fontSize = 16.nonScaledSp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextPSFamily,
                letterSpacing = -(0.22).sp,
                textAlign = TextAlign.Center
            )
        }
    ) as @Composable() (RowScope.() -> Unit)

    // One preview page per payment or card-loading state
    internal val lambda_4: @Composable() (PagerScope.(Int) -> Unit) = composableLambdaInstance(
        -1256996004,
        false,
        @Composable fun PagerScope.(it: Int) {
            // The page index picks one state; `when` is used as a statement with no else branch,
            // so any index outside 0 to 12, say 13, draws nothing on that page.
            when (it) {
                // Every callback on these pages is an empty lambda, so taps change nothing, and
                // each page shows a fixed amount string.
                0 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Loading,
                    purchaseAmount = "492.90",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                // Approved is shown with both Boolean values, true here and false on page 11;
                // these pages pass "492.9" while most others pass "492.90".
                1 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Approved(true),
                    purchaseAmount = "492.9",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                // Pages 2 to 5 each show one PaymentError case: GeneralError, ServicesError,
                // PaymentFailed and AmountTooHigh.
                2 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Error(PaymentError.GeneralError),
                    purchaseAmount = "492.90",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                3 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Error(PaymentError.ServicesError),
                    purchaseAmount = "492.90",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                4 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Error(PaymentError.PaymentFailed),
                    purchaseAmount = "492.90",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                5 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Error(PaymentError.AmountTooHigh),
                    purchaseAmount = "492.90",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                // WaitingForApproval is shown with true here and false on page 12.
                6 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.WaitingForApproval(true),
                    purchaseAmount = "492.9",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                7 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Cancelled,
                    purchaseAmount = "492.90",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                // Pages 8 to 10 use PaymentLoadingCards instead, one page each for the Error,
                // NoCards and Loading card statuses.
                8 -> PaymentLoadingCards(
                    cardsStatus = CardsStatus.Error,
                    openApp = { },
                    goBack = { },
                    retryCardLoading = { }
                )

                9 -> PaymentLoadingCards(
                    cardsStatus = CardsStatus.NoCards,
                    openApp = { },
                    goBack = { },
                    retryCardLoading = { }
                )

                10 -> PaymentLoadingCards(
                    cardsStatus = CardsStatus.Loading,
                    openApp = { },
                    goBack = { },
                    retryCardLoading = { }
                )

                11 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.Approved(false),
                    purchaseAmount = "492.9",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )

                12 -> PaymentScreenContent(
                    paymentStatus = PaymentStatus.WaitingForApproval(false),
                    purchaseAmount = "492.9",
                    useBiometrics = {},
                    onBack = {},
                    cancelPaymentTransaction = {
                    },
                    goToShoppingListScreen = {},
                )
            }
        }
    ) as @Composable() (PagerScope.(Int) -> Unit)

    /**
     * The icon has no content description, so it carries no spoken label. Modifier order sets the
     * shape: the white circle is drawn first and covers the padding, and size then fixes the inner
     * area at 22 dp. The resulting circle is 8 + 22 + 8 = 38 dp wide, with the red arrow centered
     * inside it.
     */
    internal val lambda_5: @Composable() (() -> Unit) = composableLambdaInstance(-2124382114, false) @Composable { ->
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .background(Colors.icaWhite, CircleShape)
                .padding(8.dp)
                .size(22.dp),
            tint = Colors.icaRed,
        )
    } as @Composable() (() -> Unit)
}
