/*
 * Shows the result screen of a Swish top-up and picks everything it draws from one SwishState
 * value taken from the view model. The top area shows a spinner with a label while the payment is
 * opening, under process or polling. Otherwise it shows a fixed message panel for error,
 * could-not-open or success. The bottom area offers a close button, a try-again button or a cancel
 * link, chosen from the same state. Only try-again writes back into the view model, setting
 * confirmationState and swishResponse; close and cancel are handed to the caller through onClose.
 */
package se.valsanix.handla.accounts.swish.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.navigationBarsWithImePadding

import se.valsanix.handla.R
import se.valsanix.handla.accounts.swish.SwishState
import se.valsanix.handla.accounts.swish.SwishViewModel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButton
import se.valsanix.handla.compose.ui.clickableModifier

/**
 * Draws a full-screen box with the state-dependent content at the top centre and the actions
 * anchored at the bottom centre. The branches are separate ifs, so a state that matches none of
 * them leaves the top empty and shows only the cancel link.
 */
@Composable
fun SwishConfirmationScreen(viewModel: SwishViewModel, onClose: () -> Unit) {

    // Read once, so every branch in this composition decides on the same value; a later change to
    // confirmationState shows only when the screen recomposes.
    val swishState = viewModel.confirmationState.value

    // Padding comes before background, so the beige fill is drawn inside the 16 dp side insets and
    // the insets themselves stay unpainted.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp)
            .background(colorResource(id = R.color.ica_grey_beige))
            ,
        contentAlignment = Alignment.TopStart
    )
    {

        if((swishState == SwishState.OPENING) ||
            (swishState == SwishState.UNDER_PROCESS) ||
            (swishState == SwishState.POLLING )){

            // Picks the label for the three in-progress states: OPENING gives label_swish_opening,
            // POLLING gives label_swish_polling, and UNDER_PROCESS, the only one left, falls
            // through to label_swish_under_process.
            val labelResourceId = if (swishState == SwishState.OPENING) R.string.label_swish_opening else
                if (swishState == SwishState.POLLING) R.string.label_swish_polling else
                                R.string.label_swish_under_process

            Column(modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 120.dp),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // The column aligns its children to the start, so the spinner is centred on its
                // own while the label below it stays start-aligned.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.ica_red)
                )

                Text(
                    text = (stringResource(id = labelResourceId)),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Colors.icaBrownDark,
                    fontSize = 16.sp,
                    fontFamily = ComposableFonts.icaTextFamily,
                    fontWeight = FontWeight.W400,
                )
            }
        }

        // The error, could-not-open and success panels all use the same 120 dp top offset as the
        // spinner, so whichever one shows appears in the same place.
        if (swishState == SwishState.ERROR) {
            SwishError(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 120.dp)
            )
        }

        if (swishState == SwishState.COULD_NOT_OPEN) {
            SwishCantOpenContent(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 120.dp)
            )
        }
        if (swishState == SwishState.SUCCESS) {
            // The amount is read only in the success state and is shown as it stands, without
            // formatting, inside the success text.
            val amount = viewModel.amountQuery.value
            SwishSuccessFulContent(
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 120.dp), amount
            )
        }

        // navigationBarsWithImePadding keeps the actions above the navigation bar and the
        // on-screen keyboard.
        Column(modifier =
        Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsWithImePadding(),

        verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

            Row(
              modifier = Modifier
                  .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                  horizontalArrangement = Arrangement.Start,
                  verticalAlignment = Alignment.Top

            ){
                // Error and success end the flow on this screen, so their only action is a
                // full-width close button that calls onClose.
                if ((swishState == SwishState.ERROR)
                    || (swishState == SwishState.SUCCESS)){

                    StandardRedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        text = stringResource(id = R.string.close))
                    {
                        onClose()
                    }
                }

                if (swishState == SwishState.COULD_NOT_OPEN) {

                    // Try-again first sets the state back to OPENING, so the next composition
                    // shows the spinner. Only then is swishResponse written again, so anything
                    // that reacts to it starts from the opening state.
                    StandardRedButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        text = stringResource(id = R.string.try_again))
                    {
                        // Re-emit the current response to trigger a new attempt to open Swish
                        viewModel.confirmationState.value = SwishState.OPENING
                        viewModel.swishResponse.value = viewModel.swishResponse.value
                    }
                }

            }

            // The cancel link is the counterpart of the close button. It shows in every state
            // except success and error, including could-not-open, where it sits under try-again.
            // Like close, it only calls onClose.
            if(swishState != SwishState.SUCCESS && swishState != SwishState.ERROR) {
                Text(
                    text = (stringResource(id = R.string.label_cancel)),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .navigationBarsWithImePadding()
                        .padding(top = 16.dp, bottom = 48.dp)
                        .clickableModifier (false, onClick = { onClose() }),
                        color = Colors.icaRed,
                        fontSize = 16.sp,
                        fontFamily = ComposableFonts.icaTextFamily,
                        fontWeight = FontWeight.W600,
                )
            }
        }
    }

}

/**
 * Fixed error panel with a centred heading and body line in Swedish; the caller supplies only its
 * placement modifier.
 */
@Composable
fun SwishError(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        Text(
            text = ("Något gick fel"),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = Colors.icaBrownDark,
            fontSize = 22.sp,
            fontFamily = ComposableFonts.icaRubrikFamily,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
        )

        Text(
            text = ("Betalningen misslyckades. Försök igen om en stund."),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = Colors.icaBrownDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Panel for COULD_NOT_OPEN, laid out like SwishError. Its body text suggests opening the Swish app
 * by hand, alongside the try-again button that the main screen adds below.
 */
@Composable
fun SwishCantOpenContent(modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        Text(
            text = ("Vi kunde inte öppna Swish"),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = Colors.icaBrownDark,
            fontSize = 22.sp,
            fontFamily = ComposableFonts.icaRubrikFamily,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
        )

        Text(
            text = ("Försök igen eller öppna Swish-appen manuellt."),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = Colors.icaBrownDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Success panel with a 64 dp checkmark above a heading and a line that places amount directly
 * before " kr", so a caller passing "200" shows "200 kr".
 */
@Composable
fun SwishSuccessFulContent(modifier: Modifier = Modifier, amount: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        Image(
            painter = painterResource(id = R.drawable.ic_checkmark),
            contentDescription = "checkmark",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(64.dp)
                .width(64.dp)
        )

        Text(
            text = ("Nu finns pengarna på ditt kort"),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = Colors.icaBrownDark,
            fontSize = 22.sp,
            fontFamily = ComposableFonts.icaRubrikFamily,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
        )

        // Unlike the other body texts, this one has only top padding, with no side padding or set
        // line height.
        Text(
            text = ("Ditt ICA-kort är påfyllt med $amount kr."),
            modifier = Modifier
                .padding(top = 8.dp),
            color = Colors.icaBrownDark,
            fontSize = 16.sp,
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        )
    }
}
