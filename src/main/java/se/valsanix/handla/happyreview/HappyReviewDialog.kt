/*
 * Shows the app-rating prompt as a dialog whose content is drawn in Compose. The dialog resolves
 * its view model through Hilt, logs a view event once, and hands three callbacks to the stateless
 * `HappyReview` composable. Each answer dismisses the dialog, stores a snooze or a permanent
 * opt-out through the view model, and logs the answer. Only the Nej and Ja answers are reported to
 * the hosting context through `DismissListener`, which must be attached before any button can be
 * pressed.
 */
package se.valsanix.handla.happyreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logAppRateAnswerAccepted
import se.valsanix.handla.analytics.logAppRateAnswerDeclined
import se.valsanix.handla.analytics.logAppRateClose
import se.valsanix.handla.analytics.logAppRateView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.SpacerDp
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

@AndroidEntryPoint
class HappyReviewDialog : Hilt_HappyReviewDialog() {

    /**
     * Assigned in onAttach, which runs before onCreateView, so the Nej and Ja callbacks can read
     * it; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var happyReviewDismissListener: DismissListener

    /**
     * Implemented by the hosting context; the flags tell it what to do after the answer: a decline
     * passes showSnackBar = true, and an accept passes showHappyReviewPrompt = true.
     */
    interface DismissListener {
        fun onDismissHappyReview(showSnackBar: Boolean, showHappyReviewPrompt: Boolean)
    }

    companion object {
        const val TAG = "HappyReviewDialog"

        fun newInstance(): HappyReviewDialog = HappyReviewDialog()
    }

    /**
     * A fresh ComposeView is built on each call; the view model, the logging and the button
     * handling all live inside its content block.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // Scoped by Hilt to the current owner, so recompositions get the same
            // HappyReviewViewModel instance instead of a new one.
            val viewModel = hiltViewModel<HappyReviewViewModel>()
            // Keyed on Unit, so the view event is logged once when the content enters composition
            // and not again on recomposition.
            LaunchedEffect(Unit) {
                logAppRateView()
            }
            // Ties disposal of the composition to the destruction of the view tree's lifecycle.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            HappyReview(
                {
                    viewModel.setShowPromptInThreeMonths()
                    dismiss()
                    logAppRateClose()
                },
                {
                    dismiss()
                    happyReviewDismissListener.onDismissHappyReview(showSnackBar = true, showHappyReviewPrompt = false)
                    viewModel.setNeverShowPrompt()
                    logAppRateAnswerDeclined()
                },
                {
                    dismiss()
                    happyReviewDismissListener.onDismissHappyReview(showSnackBar = false, showHappyReviewPrompt = true)
                    viewModel.setNeverShowPrompt()
                    logAppRateAnswerAccepted()
                }
            )
        }
        return composeView
    }

    /**
     * Fails at attach time, not at the first button press, when the host context does not
     * implement DismissListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            happyReviewDismissListener = context as DismissListener
        } catch (e: Exception) {
            throw IllegalArgumentException(("Must implement DismissListener"))
        }
    }

    /**
     * Swaps in a custom dialog style in place of the default dialog theme.
     */
    override fun getTheme(): Int = R.style.WiderModalDialog
}

/**
 * Holds no state; every action goes out through the three callbacks, which keeps the content
 * usable in previews.
 */
@Composable
internal fun HappyReview(
    onCloseClick: () -> Unit,
    onNejClick: () -> Unit,
    onJaClick: () -> Unit
) {
    // As a traversal group, the card orders its children by traversalIndex: title -1, body 0,
    // buttons 1, close 2. Screen readers therefore reach the close button last, even though it is
    // declared first.
    Box(
        Modifier
            .semantics { isTraversalGroup = true }
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(
                color = Colors.icaWhite,
                shape = RoundedCornerShape(20.dp)
            )
    ) {
        // Aligned to the card's top-right corner with 4 dp of padding, above the centred column.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .semantics { traversalIndex = 2f }
                .padding(4.dp)
                .align(Alignment.TopEnd),
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = Colors.icaSecondaryTextCtaLink,
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // Centred in the card with 24 dp padding on every side; its content sets the card's height
        // through IntrinsicSize.Min.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.apple),
                contentDescription = null,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                contentScale = ContentScale.FillBounds
            )
            // Marked as a heading so screen-reader users can jump to it. Its 28 dp minimum height
            // matches the 28 sp line height, so a single line of text keeps its height.
            Text(
                text = stringResource(R.string.happy_review_title),
                modifier = Modifier
                    .heightIn(min = 28.dp)
                    .semantics {
                        heading()
                        traversalIndex = -1f
                    },
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            )
            SpacerDp(size = 8.dp)
            Text(
                text = stringResource(R.string.happy_review_text),
                modifier = Modifier.semantics { traversalIndex = 0f },
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            SpacerDp(size = 24.dp)
            // Both buttons use weight 1f, so they split the row's width equally after the 16 dp
            // gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        traversalIndex = 1f
                    },
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                IcaButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.nej),
                    icon = R.drawable.ic_smiley_rating_2,
                    size = Size.LARGE,
                    onClick = onNejClick,
                    variant = IcaButtons.ButtonVariant.SECONDARY
                )
                IcaButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    text = stringResource(R.string.ja),
                    icon = R.drawable.ic_smiley_rating_5,
                    size = Size.LARGE,
                    onClick = onJaClick,
                    variant = IcaButtons.ButtonVariant.SECONDARY
                )
            }
        }
    }
}

/**
 * Renders the card with the Swedish locale so the string resources resolve to their Swedish text.
 */
@Preview(
    locale = "sv",
    showBackground = true
)
@Composable
private fun HappyReviewDialogPreview() {
    HappyReview(
        onCloseClick = {},
        onNejClick = {},
        onJaClick = {}
    )
}
