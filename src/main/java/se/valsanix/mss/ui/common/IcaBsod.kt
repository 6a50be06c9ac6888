/*
 * Shows a full-screen error view driven by an IcaBsodViewModel, and includes two previews of it.
 * IcaBsod collects the view model's uiEvent flow and calls onExitMss when it sees ExitMss. Back
 * presses and the top bar's close icon both send OnCloseClick to the view model. The view model's
 * showRestartMessage alone decides which of two layers is shown: while it is empty, the scaffold
 * with IcaBsodContent is shown, and once it holds text, that text fills a full-screen overlay
 * instead, with fades between the two.
 */
package se.valsanix.mss.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.models.Bsod
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.theme.LocalIcaColors

@Preview
@Composable
fun IcaBsodPreview() {
    // The preview builds the view model directly and gives it a Bsod through updateBsod, so
    // IcaBsodContent has messages to show.
    val viewModel = IcaBsodViewModel().apply {
        updateBsod(
            Bsod(
                message1 = "<Message1>",
                message2 = "<Message2>",
                correlationId = "<CorrelationId>",
                problemSource = "<ProblemSource>",
                isSystemStopped = true
            )
        )
    }

    IcaBsod(viewModel = viewModel, onExitMss = {})
}

@Preview
@Composable
fun IcaBsodRestartPreview() {
    val viewModel = IcaBsodViewModel().apply {
        updateBsod(
            Bsod(
                message1 = "<Message1>",
                message2 = "<Message2>",
                correlationId = "<CorrelationId>",
                problemSource = "<ProblemSource>",
                isSystemStopped = true
            )
        )
        // A non-empty restart message makes this preview show the overlay instead of the error
        // screen.
        showRestartMessage = "Appen startas om. Det kan ta n\u00e5gra sekunder."
    }

    IcaBsod(viewModel = viewModel, onExitMss = {})
}

@Composable
fun IcaBsod(viewModel: IcaBsodViewModel, onExitMss: () -> Unit) {
    // The key is constant, so collection starts once when the composable enters composition, is
    // not restarted on recomposition, and is cancelled when the composable leaves.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect {
            // Only ExitMss is handled here; any other event is ignored.
            when (it) {
                is UiEvent.ExitMss -> onExitMss()
                else -> Unit
            }
        }
    }

    // System back is intercepted and sent through the view model, the same path as the close icon,
    // so the screen does not simply pop.
    BackHandler {
        viewModel.onEvent(IcaBsodEvent.OnCloseClick)
    }

    val colors = LocalIcaColors.current

    // This condition and the one below are opposites, so only one layer is visible at a time,
    // apart from the overlap while they fade.
    AnimatedVisibility(
        visible = viewModel.showRestartMessage.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxHeight()
                .background(colors.surfaceDefault)
                .systemBarsPadding(),
            topBar = {
                IcaTopAppBar(
                    title = "Tekniskt fel",
                    icon = Icons.Sharp.Clear,
                    onBackClicked = { viewModel.onEvent(IcaBsodEvent.OnCloseClick) },
                )
            },
            content = { innerPadding ->
                IcaBsodContent(
                    colors = colors,
                    viewModel = viewModel,
                    paddingValues = innerPadding
                )
            }
        )
    }

    // Navigation bar padding keeps the overlay's content clear of the system navigation bar.
    AnimatedVisibility(
        visible = viewModel.showRestartMessage.isNotEmpty(),
        modifier = Modifier.navigationBarsPadding(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        IcaFullScreenOverlay(
            modifier = Modifier.fillMaxSize(),
            text =  viewModel.showRestartMessage,
        )
    }
}

/**
 * The error screen's body: the view model's title and text, then the error's messages and
 * correlation id (when given) in smaller type.
 */
@Composable
fun IcaBsodContent(colors: IcaColors, viewModel: IcaBsodViewModel, paddingValues: PaddingValues) {
    // The scaffold's inner padding comes before verticalScroll, so it stays outside the scrolling
    // area; the 24.dp padding comes after, so it scrolls with the text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.surfaceDefault)
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = viewModel.title, color = colors.foregroundPrimary, style = mssTypography.h1)
        Text(text = viewModel.text, color = colors.foregroundPrimary, style = mssTypography.body1)
        val bsod = viewModel.bsod
        // Null and empty values are dropped in order; for example, message2 = null and
        // correlationId = "" leave only message1.
        listOfNotNull(bsod.message1, bsod.message2, bsod.correlationId).filter { it.isNotEmpty() }.forEach {
            Text(text = it, color = colors.foregroundSecondary, style = mssTypography.body2)
        }
    }
}
