/*
 * Shows a modal bottom sheet that gathers trip feedback: a smiley rating bar for successful trips,
 * yes/no buttons for aborted trips or technical issues, then a text field, an optional log-sharing
 * checkbox and a done button. FeedbackModalBottomSheet opens the sheet 300 ms after
 * viewModel.feedbackType turns non-None and hides it when the type returns to None. Content events
 * go straight to the viewModel, except dismiss and send. Those two are parked in delayedEvent and
 * delivered only once the sheet animation reports Hidden. FeedbackContent picks its header and
 * sub-content from feedbackType, givenFeedbackType and givenFeedbackRating, so each change to
 * those viewModel values moves the sheet to its next step.
 */
package se.valsanix.mss.ui.external.feedback

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import se.valsanix.mss.R
import se.valsanix.mss.feedback.FeedbackRating
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius
import se.valsanix.mss.ui.theme.feedbackRatingHighlighterSize
import se.valsanix.mss.ui.theme.fontSizeML
import se.valsanix.mss.ui.theme.lineHeightL
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

import timber.log.Timber

/**
 * Bridges the sheet's animation state and the viewModel's event flow. onFeedbackGiven is only ever
 * called with true, and only after a send event has been handed to the viewModel.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackModalBottomSheet(
    viewModel: FeedbackModalBottomSheetViewModel,
    modifier: Modifier = Modifier,
    onFeedbackGiven: (Boolean) -> Unit,
) {
    val colors = localIcaColors.current
    val coroutineScope = rememberCoroutineScope()
    // Records the value this composable last asked the sheet to reach, which can differ from the
    // sheet's own animated value. It lets the closing effect tell a sheet that was opened and then
    // closed apart from the Hidden value it starts with.
    val state = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
    // Holds the dismiss or send event chosen in the content until the hide animation ends. Null at
    // close time means the sheet was closed without one, for example by a swipe or a scrim tap.
    val delayedEvent: MutableState<IcaFeedbackEvent?> = remember { mutableStateOf(null) }

    // Accepting every value change lets swipes and scrim taps close the sheet. Skipping the
    // half-expanded state makes show() go straight to Expanded, so closing always passes from
    // Expanded to Hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )

    // When the opened sheet has been closed, forward the delayed event from the sheet content
    // to the viewModel, or a dismiss if there is none.
    LaunchedEffect(key1 = sheetState.currentValue) {
        // Both conditions must hold. A programmatic close sets state to Hidden first (see the
        // feedbackType effect), so it never reaches the dismiss branch below.
        if (state.value == ModalBottomSheetValue.Expanded && sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            delayedEvent.value?.let {
                viewModel.onEvent(it)
                // Only a send counts as feedback given; a parked dismiss is forwarded without
                // calling the callback.
                if (it is IcaFeedbackEvent.OnSendClick) {
                    onFeedbackGiven(true)
                }
                // Cleared so that a later close that carries no content event falls into the
                // dismiss branch instead of replaying this event.
                delayedEvent.value = null
            } ?: run {
                // Reached when the user swipes the sheet down or taps the scrim: with no parked
                // event, the close is reported as a dismiss.
                viewModel.onEvent(IcaFeedbackEvent.OnDismissClick)
            }
        }
    }

    // Keyed on feedbackType, so a new type cancels the running coroutine. A change that arrives
    // within the 300 ms delay therefore drops the pending show.
    LaunchedEffect(key1 = viewModel.feedbackType) {
        if (viewModel.feedbackType == FeedbackType.None) {
            // Set before hiding so that the Expanded-to-Hidden transition caused here is not
            // reported to the viewModel as a user dismiss.
            state.value = ModalBottomSheetValue.Hidden
            // The hide runs as a child coroutine of the effect, so the early return below does not
            // stop the animation.
            launch {
                sheetState.hide()
            }
            return@LaunchedEffect
        }
        // Short delay before the sheet is opened
        delay(300)

        // Set before show() so that, when the sheet later reaches Hidden, the closing effect knows
        // it had been opened.
        state.value = ModalBottomSheetValue.Expanded
        launch {
            sheetState.show()
        }
    }

    // Enabled only while a feedback type is active, so back presses reach other handlers at all
    // other times. The dismiss is parked rather than sent, and the closing effect delivers it once
    // the sheet is hidden.
    BackHandler(viewModel.feedbackType != FeedbackType.None) {
        // Always support dismiss when the back button is pressed
        coroutineScope.launch {
            delayedEvent.value = IcaFeedbackEvent.OnDismissClick
            sheetState.hide()
        }
    }

    // The layout leaves composition as soon as feedbackType returns to None.
    if (viewModel.feedbackType != FeedbackType.None) {
        ModalBottomSheetLayout(
            sheetContent = {
                FeedbackContent(
                    viewModel.feedbackType,
                    viewModel.givenFeedbackType,
                    viewModel.givenFeedbackRating,
                    onEvent = {
                        when (it) {
                            is IcaFeedbackEvent.OnDismissClick, is IcaFeedbackEvent.OnSendClick -> {
                                // Parked rather than forwarded, so the viewModel sees a dismiss or
                                // send only after the sheet has finished hiding. Rating, yes/no,
                                // text and log events pass straight through.
                                delayedEvent.value = it
                                coroutineScope.launch { sheetState.hide() }
                            }
                            else -> {
                                viewModel.onEvent(it)
                            }
                        }
                    }
                )
            },
            modifier = modifier,
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(0.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = colors.constantBlack.copy(alpha = 0.6f),
            content = {}
        )
    }
}

/**
 * Two types drive the content: feedbackType is what the sheet was opened for, and
 * givenFeedbackType is the answer already chosen on the yes/no step (None until then). For
 * example, feedbackType AbortedTrip with givenFeedbackType None shows the generic header and the
 * yes/no buttons. Once givenFeedbackType becomes TechnicalIssue, the text form for that type
 * replaces them.
 */
@Composable
private fun FeedbackContent(
    feedbackType: FeedbackType,
    givenFeedbackType: FeedbackType,
    givenFeedbackRating: FeedbackRating,
    modifier: Modifier = Modifier,
    onEvent: (IcaFeedbackEvent) -> Unit
) {
    val colors = localIcaColors.current

    // The navigation bar's bottom inset becomes padding so the sheet's content stays above the
    // system bar.
    val navigationPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = navigationPadding),
        shape = RoundedCornerShape(
            topStart = bottomSheetCornerRadius,
            topEnd = bottomSheetCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        color = colors.surfaceElevatedDefault
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceElevatedDefault)
        ) {
            // Drag handle: a 32 by 4 dp rounded bar at 30% opacity, centred at the top.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(32.dp)
                    .height(4.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(4.dp))
                    .alpha(0.3f)
                    .background(colors.systemForeground)
            )

            // The column scrolls so tall content still fits on small screens. animateContentSize
            // animates its height when a rating appears or the step changes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 24.dp, top = 22.dp, end = 24.dp, bottom = 24.dp)
                    .animateContentSize(animationSpec = tween(easing = LinearOutSlowInEasing)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val title: String
                val body: String
                if (givenFeedbackType != FeedbackType.None) {
                    when (givenFeedbackType) {
                        FeedbackType.TechnicalIssue -> {
                            title = stringResource(R.string.feedback_technical_issue_title)
                            body = stringResource(R.string.feedback_technical_issue_body)
                        }
                        FeedbackType.AbortedTrip -> {
                            title = stringResource(R.string.feedback_aborted_trip_title)
                            body = stringResource(R.string.feedback_aborted_trip_body)
                        }
                        else -> {
                            title = ""
                            body = ""
                        }
                    }
                } else {
                    // Used before any type is given. A SuccessfulTrip sheet gets the success title
                    // and the general body; any other type gets the general title and the
                    // aborted-trip body.
                    title = stringResource(
                        id = if (feedbackType == FeedbackType.SuccessfulTrip) R.string.feedback_success_screen_title else R.string.feedback_screen_title
                    )
                    body = stringResource(
                        id = if (feedbackType == FeedbackType.SuccessfulTrip) R.string.feedback_screen_body else R.string.feedback_screen_aborted_body
                    )
                }

                // The header is shown only before a type is given. After that,
                // FeedbackScreenAdditionalContent draws its own header for the given type.
                if (givenFeedbackType == FeedbackType.None) {
                    FeedbackHeader(title = title, body = body)
                }

                // A successful trip always keeps the rating bar visible, so the rating can still
                // be changed. The text form is added below it once any rating other than None is
                // selected.
                if (feedbackType == FeedbackType.SuccessfulTrip) {
                    Spacer(Modifier.height(32.dp))
                    FeedbackRatingBar(givenFeedbackRating, onEvent)
                    if (givenFeedbackRating != FeedbackRating.None) {
                        FeedbackScreenAdditionalContent(
                            feedbackType,
                            givenFeedbackRating,
                            onEvent = onEvent
                        )
                    }
                } else if (feedbackType == FeedbackType.AbortedTrip || feedbackType == FeedbackType.TechnicalIssue) {
                    // For aborted-trip or technical-issue sheets, the yes/no buttons stay until
                    // givenFeedbackType is set. They are then replaced by the form for the given
                    // type, which may differ from feedbackType.
                    when (givenFeedbackType) {
                        FeedbackType.TechnicalIssue, FeedbackType.AbortedTrip -> {
                            FeedbackScreenAdditionalContent(
                                screenType = givenFeedbackType,
                                rating = givenFeedbackRating,
                                onEvent = onEvent
                            )
                        }

                        FeedbackType.None -> {
                            Spacer(Modifier.height(32.dp))
                            FeedbackSomethingWrongButtons(onEvent)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
private fun FeedbackSomethingWrongButtons(
    onEvent: (IcaFeedbackEvent) -> Unit
) {
    // Two equal-weight buttons split the width around a 16 dp gap. They only emit events; what yes
    // or no leads to is decided by the viewModel.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        IcaButton(stringResource(R.string.yes), Modifier.weight(1f), IcaButtonType.Primary, onClick = { onEvent(IcaFeedbackEvent.OnTechnicalIssueYesClick) })
        Spacer(Modifier.width(16.dp))
        IcaButton(stringResource(R.string.no), Modifier.weight(1f), IcaButtonType.Primary, onClick = { onEvent(IcaFeedbackEvent.OnTechnicalIssueNoClick) })
    }
}

@Composable
private fun FeedbackRatingBar(
    rating: FeedbackRating = FeedbackRating.None,
    onEvent: (IcaFeedbackEvent) -> Unit
) {
    val colors = localIcaColors.current
    // A pill-shaped track 56 dp high. The highlighter and the buttons are stacked in the same Box,
    // and the highlighter is drawn first so the icons sit on top of it.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.buttonSecondaryFillDefault, RoundedCornerShape(28.dp))
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        FeedbackRatingHighlighter(rating)
        FeedbackRatingButtons(rating, onEvent)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FeedbackRatingButtons(
    rating: FeedbackRating,
    onEvent: (IcaFeedbackEvent) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, end = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The ratings are found by reflecting over FeedbackRating's sealed subclasses, each cast
        // from its object instance, then sorted by rating value so the icons run from lowest to
        // highest. None is left out, so it never gets a button.
        FeedbackRating::class.sealedSubclasses.map { it.objectInstance as FeedbackRating }.sortedBy { it.rating }.forEach {
            if (it != FeedbackRating.None) {
                FeedbackRatingButton(
                    it,
                    it == rating,
                    onEvent
                )
            }
        }
    }
}

@Composable
fun FeedbackRatingHighlighter(feedbackRating: FeedbackRating) {
    // With no rating chosen, no highlighter is drawn.
    if (feedbackRating == FeedbackRating.None) {
        return
    }
    val colors = localIcaColors.current
    // Number of selectable ratings, None excluded
    val feedbackVariantsCount = remember { FeedbackRating::class.sealedSubclasses.size - 1 }

    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // The highlighter travels across the available width minus its own size, in equal steps
        // between the selectable ratings. Example: with five ratings, a 300 dp width and a 40 dp
        // highlighter, travel is 260 dp and each step is 65 dp. A rating whose value is 3 then
        // sits at 130 dp, and a value of 1 sits at 0.
        val buttonWidth =  maxWidth - feedbackRatingHighlighterSize
        val buttonPosition = buttonWidth / (feedbackVariantsCount - 1)
        val position = buttonPosition * (feedbackRating.rating - 1)

        // Animating the offset makes the highlight slide from the old rating to the new one
        // instead of jumping.
        val animatedPosition = animateDpAsState(position)
        Box(
            Modifier
                .offset(x = animatedPosition.value)
                .size(feedbackRatingHighlighterSize)
                .background(colors.buttonSecondaryFillSelected, RoundedCornerShape(28.dp))
        )
    }

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FeedbackRatingButton(
    feedbackRating: FeedbackRating,
    selected: Boolean,
    onEvent: (IcaFeedbackEvent) -> Unit
) {
    val colors = localIcaColors.current

    val icon: Int
    val label: Int
    // Each of the five named ratings maps to its own smiley drawable and accessibility label.
    when (feedbackRating) {
        FeedbackRating.VeryDissatisfied -> {
            icon = R.drawable.ic_smiley_rating_1
            label = R.string.feedback_rating_very_dissatisfied
        }
        FeedbackRating.Dissatisfied -> {
            icon = R.drawable.ic_smiley_rating_2
            label = R.string.feedback_rating_dissatisfied
        }
        FeedbackRating.Neutral -> {
            icon = R.drawable.ic_smiley_rating_3
            label = R.string.feedback_rating_neutral
        }
        FeedbackRating.Satisfied -> {
            icon = R.drawable.ic_smiley_rating_4
            label = R.string.feedback_rating_satisfied
        }
        FeedbackRating.VerySatisfied -> {
            icon = R.drawable.ic_smiley_rating_5
            label = R.string.feedback_rating_very_satisfied
        }
        else -> {
            icon = 0
            label = 0
        }
    }
    // A tap reports the rating through OnRatingClick with no ripple. The selected rating takes the
    // selected tint so it stands out on the highlighter.
    Icon(
        painterResource(icon),
        stringResource(label),
        Modifier
            .size(28.dp)
            .noRippleClickable { onEvent(IcaFeedbackEvent.OnRatingClick(feedbackRating)) },
        tint = if (selected) colors.buttonSecondaryOnFillSelected else colors.buttonSecondaryOnFillDefault
    )
}

/**
 * The title, a 12 dp gap and the body are emitted straight into the caller's layout with no
 * wrapper, so the caller's column alignment centres them.
 */
@Composable
private fun FeedbackHeader(title: String, body: String) {
    val colors = localIcaColors.current
    Text(
        text = title,
        color = colors.foregroundPrimary,
        fontSize = fontSizeML,
        textAlign = TextAlign.Center,
        style = mssTypography.h2
    )
    Spacer(Modifier.height(12.dp))

    Text(
        text = body,
        color = colors.foregroundPrimary,
        textAlign = TextAlign.Center,
        lineHeight = lineHeightL,
        style = mssTypography.body1
    )
}

@PreviewLightDark
@Preview("small font size", locale = "lg", fontScale = 0.85f)
@Composable
private fun FeedbackContentPreview() {
    // The previews build a throwaway viewModel only to borrow its onEvent, so taps there change
    // nothing on screen.
    FeedbackContent(FeedbackType.SuccessfulTrip, FeedbackType.SuccessfulTrip, FeedbackRating.Neutral, onEvent = FeedbackModalBottomSheetViewModel()::onEvent)
}

@PreviewLightDark
@Composable
private fun FeedbackContentAbortedPreview() {
    FeedbackContent(FeedbackType.AbortedTrip, FeedbackType.AbortedTrip, FeedbackRating.Neutral, onEvent = FeedbackModalBottomSheetViewModel()::onEvent)
}

@PreviewLightDark
@Composable
fun FeedbackScreenAdditionalContentPreview() {
    // With rating None this preview shows the satisfied text, because None is grouped with the
    // satisfied ratings below.
    FeedbackScreenAdditionalContent(FeedbackType.SuccessfulTrip, FeedbackRating.None, onEvent = {})
}

/**
 * Builds the free-text step for the given screen type and turns the done tap into either a send or
 * a dismiss. Its text and checkbox state live here and are also reported to the caller on every
 * change.
 */
@Composable
fun FeedbackScreenAdditionalContent(
    screenType: FeedbackType,
    rating: FeedbackRating,
    modifier: Modifier = Modifier,
    onEvent: (IcaFeedbackEvent) -> Unit
) {
    val colors = localIcaColors.current
    // The typed text is saved across recreation through TextFieldValue.Saver. The log checkbox
    // is saved across recreation as well.
    val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val logSelected = rememberSaveable { mutableStateOf(false) }

    val title: String
    var body = ""
    var placeholderText = ""

    // For SuccessfulTrip, the title stays empty and the body depends on the rating. Example:
    // Neutral gets the dissatisfied text, while Satisfied or None gets the satisfied text. For a
    // type not listed, the title, body and placeholder all stay empty.
    when (screenType) {
        FeedbackType.SuccessfulTrip -> {
            title = ""
            body = when (rating) {
                FeedbackRating.VeryDissatisfied,
                FeedbackRating.Dissatisfied,
                FeedbackRating.Neutral -> {
                    stringResource(R.string.feedback_rating_dissatisfied_text)
                }
                FeedbackRating.Satisfied,
                FeedbackRating.VerySatisfied,
                FeedbackRating.None -> {
                    stringResource(R.string.feedback_rating_satisfied_text)
                }
            }
            placeholderText = stringResource(R.string.feedback_successful_placeholder)
        }
        FeedbackType.TechnicalIssue -> {
            title = stringResource(R.string.feedback_technical_issue_title)
            body = stringResource(R.string.feedback_technical_issue_body)
            placeholderText = stringResource(R.string.feedback_technical_issue_placeholder)
        }

        FeedbackType.AbortedTrip -> {
            title = stringResource(R.string.feedback_aborted_trip_title)
            body = stringResource(R.string.feedback_aborted_trip_body)
            placeholderText = stringResource(R.string.feedback_aborted_trip_placeholder)
        }

        else -> { title = "" }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FeedbackHeader(title = title, body = body)
            Spacer(Modifier.height(32.dp))

            val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colors.foregroundPrimary,
                cursorColor = colors.inputFieldBorderFocus,
                focusedBorderColor = colors.inputFieldBorderFocus,
                unfocusedBorderColor = colors.inputFieldBorderDefault,
                placeholderColor = colors.foregroundSecondary
            )
            // Each edit is stored locally and also forwarded as OnUserTextChanged, so the
            // viewModel always has the latest text. Timber logs the full typed text at debug
            // level. The field is fixed at three lines tall because minLines and maxLines are
            // equal.
            OutlinedTextField(
                value = textState.value,
                onValueChange = {
                    Timber.d("New text: $it")
                    textState.value = it
                    onEvent(IcaFeedbackEvent.OnUserTextChanged(it.text))
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = mssTypography.body1,
                placeholder = {
                    Text(placeholderText, style = mssTypography.body1)
                },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                maxLines = 3,
                minLines = 3,
                colors = textFieldColors
            )

            Column {
                // The log-sharing prompt and checkbox appear only for technical issues.
                if (screenType == FeedbackType.TechnicalIssue) {
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = stringResource(id = R.string.feedback_technical_issue_share_log),
                        color = colors.foregroundPrimary,
                        textAlign = TextAlign.Start,
                        lineHeight = lineHeightL,
                        style = mssTypography.body1
                    )
                    Spacer(Modifier.height(16.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The invisible letter overlaid in the Box gives it a full text-line
                        // height, so the 22 dp checkbox lines up with the label beside it.
                        Box(contentAlignment = Alignment.Center) {
                            Image(
                                painter = painterResource(
                                    id = if (logSelected.value) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
                                ),
                                contentDescription = null, // decorative element
                                modifier = Modifier
                                    .size(22.dp)
                                    .noRippleClickable {
                                        // The checkbox flips first and then reports its new value,
                                        // so the event always carries the state now shown.
                                        logSelected.value = !logSelected.value
                                        onEvent(IcaFeedbackEvent.OnUploadLogChanged(logSelected.value))
                                    }
                            )
                            Text(
                                text = "M", // ensure that the box height is high enough since some texts may have parts below baseline
                                color = Color.Transparent,
                                style = mssTypography.body1
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = stringResource(R.string.feedback_technical_issue_yes_share_log),
                            color = colors.foregroundPrimary,
                            style = mssTypography.button
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(32.dp))
        // Done sends OnSendClick when the text is non-empty or the log box is ticked, and
        // OnDismissClick otherwise. Example: empty text with the box ticked sends OnSendClick with
        // an empty string. Whitespace-only text counts as non-empty because isEmpty is used. The
        // host sheet parks either event until it has finished hiding.
        IcaButton(
            stringResource(R.string.feedback_done),
            Modifier.fillMaxWidth(),
            IcaButtonType.Primary,
            onClick = {
                onEvent(
                    if (!textState.value.text.isEmpty() || logSelected.value) {
                        IcaFeedbackEvent.OnSendClick(textState.value.text)
                    } else {
                        IcaFeedbackEvent.OnDismissClick
                    }
                )
            }
        )
    }
}
