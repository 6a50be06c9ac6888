/*
 * Renders the digital ID screen: a card that shows either a loading spinner or a QR code bitmap,
 * followed by a centred title and description. The screen collects the view model's state flow, so
 * each emitted DigitalIdState triggers a recomposition. Loading shows the spinner, and Data with a
 * non-null qrCode shows the image. Any other state leaves the body slot empty. Inside the card,
 * the constraint objects in this package do the layout: an empty header box sits at the top-start
 * and anchors the body, and a clickable box at the top-end sets a remembered expanded flag.
 */
package se.valsanix.handla.accounts.ui.digitalId

import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardCard

/**
 * The preview takes its view model from hiltViewModel and passes a callback whose menuClick does
 * nothing.
 */
@Preview(showSystemUi = true)
@Composable
internal fun PreviewDigitalIdScreen() {
    DigitalIdScreen(hiltViewModel(), object : DigitalIdFragment.DigitalIdCallBack {
        override fun menuClick() {
        }
    })
}

@Composable
internal fun DigitalIdScreen(viewModel: DigitalIdViewModel, callback: DigitalIdFragment.DigitalIdCallBack) {
    val scrollState = rememberScrollState()
    // Because the flag is remembered, it survives recomposition, but it starts as false again each
    // time the screen enters composition.
    val expanded = remember { mutableStateOf(false) }
    // collectAsState subscribes to the flow, and reading value here means this function reruns on
    // every emission.
    val state = viewModel.digitalIdStateFlow.collectAsState().value
    val isLoading: Boolean = state is DigitalIdState.Loading
    // The as? cast gives null for every state other than Data, so the image branch below is
    // skipped for those states.
    val qrCode = (state as? DigitalIdState.Data)?.qrCode

    // verticalScroll lets the card and both texts scroll when they are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.icaGreyBeige)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StandardCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 0.dp)
        ) {
            ConstraintLayout {
                val (header, body, actions) = createRefs()

                // The box has no content or size, so it works only as an anchor 12dp in from the
                // top and start. The body's top links to its bottom, which places the body about
                // 12dp below the card's top.
                Box(
                    Modifier
                        .constrainAs(header, DigitalIdTopStartConstraint)
                )

                // Loading is checked first. If the state is neither Loading nor Data with a
                // bitmap, nothing is placed in the body slot.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.constrainAs(body, DigitalIdContentConstraint(header))
                    )
                } else if (qrCode != null) {
                    Image(
                        bitmap = qrCode.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(body, DigitalIdBodyConstraint(header))
                    )
                }

                // indication = null removes the press ripple. The interaction source is remembered
                // so that the same instance is kept across recompositions.
                Box(modifier = Modifier
                    .constrainAs(actions, DigitalIdTopEndConstraint)
                    .clickable(
                        onClick = DigitalIdExpandAction(expanded),
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    )
                )
            }
        }
        // The title and description sit outside the card, in the scrolling column below it.
        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(R.string.label_self_scan_digital_id),
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W600,
            fontSize = 14.sp,
            letterSpacing = 0.05.sp,
            color = colorResource(R.color.ica_grey_dark),
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 20.dp),
            text = stringResource(R.string.label_self_scan_digital_id_description),
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.05.sp,
            color = colorResource(R.color.ica_grey_dark),
            textAlign = TextAlign.Center
        )
    }
}
