/*
 * Shows a feedback form where the user picks a rating from one to five faces and writes up to 4000
 * characters, then sends both through AccountViewModel. FeedbackScreen collects the view model's
 * flags as Compose state and shows either the form or a thank-you view. FeedbackScreenContent
 * keeps the rating and text in local state. Every text edit is saved back through the view model,
 * and the saved text is read once as the field's starting value. RateFaces reports taps upward and
 * moves a red highlight under the chosen face through RatingSelectionAnimation. Navigation is
 * triggered by effects that watch the view model's success and return flags.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.layout.onSizeChanged
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.account.AccountViewModel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.keyboardAsState
import se.valsanix.handla.compose.ui.RedButtonAccessibility
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.mss.ui.theme.icaRedDark
import se.valsanix.mss.ui.theme.feedbackRatingHighlighterSize

/**
 * Connects AccountViewModel to the form. It turns the view model's StateFlows into Compose state,
 * forwards sends and text saves, and calls the navigation callbacks when the success or return
 * flag turns true.
 */
@Composable
fun FeedbackScreen(
    viewModel: AccountViewModel,
    setActiveScreen: () -> Unit,
    onBack: () -> Unit,
) {
    // Each collectAsState subscribes for as long as this composable stays in composition, so any
    // new value from the view model recomposes the screen.
    val feedbackOk = viewModel.feedbackOk.collectAsState()
    val returnSignal = viewModel.returnSignal.collectAsState()
    val feedbackError = viewModel.feedbackError.collectAsState()
    val isLoading = viewModel.isLoadingFeedbackResponse.collectAsState()
    // This is read on every recomposition. FeedbackScreenContent uses it only as the starting
    // value of its remembered text, so later changes do not reach a field that is already shown.
    val restoredText = viewModel.restoredFeedbackText()
    val onSaveFeedbackTextProgress = { feedback: String -> viewModel.saveFeedbackText(feedback) }
    // The effect restarts whenever feedbackOk changes but acts only when the value is true. A
    // change back to false does nothing.
    LaunchedEffect(
        key1 = feedbackOk.value,
        block = {
            if (feedbackOk.value) {
                setActiveScreen.invoke()
            }
        },
    )
    // Works the same way as the effect above. When returnSignal becomes true, it leaves the screen
    // through onBack.
    LaunchedEffect(
        key1 = returnSignal.value,
        block = {
            if (returnSignal.value) {
                onBack.invoke()
            }
        },
    )
    Scaffold(
        topBar = {
            ToolbarWithBack(
                title = stringResource(id = R.string.help_us_help_you_title),
                onBack = {
                    onBack.invoke()
                    viewModel.clearFeedback()
                },
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .background(Colors.windowBackground),
            ) {
                // After a successful send, the thank-you view replaces the whole form, including
                // its local rating and text state.
                if (feedbackOk.value) {
                    FeedbackOk()
                } else {
                    FeedbackScreenContent(
                        isError = feedbackError.value,
                        isLoading = isLoading.value,
                        restoredText = restoredText,
                        onSaveFeedbackTextProgress = onSaveFeedbackTextProgress,
                        onPost = { rating ->
                            viewModel.sendFeedback(
                                rating.first,
                                rating.second,
                            )
                        },
                    )
                }
            }
        },
    )
}

/**
 * Holds the form state and decides when sending is allowed. The rating and text live here, not in
 * the view model. Only the text is mirrored outward, through onSaveFeedbackTextProgress, on every
 * change.
 */
@Composable
fun FeedbackScreenContent(
    isError: Boolean,
    isLoading: Boolean,
    restoredText: String,
    onSaveFeedbackTextProgress: (text: String) -> Unit,
    onPost: (Pair<Int, String>) -> Unit,
) {
    // A value of -1 means no face has been chosen yet. RateFaces only ever reports values from 1
    // to 5.
    var feedbackRating by remember {
        mutableIntStateOf(-1)
    }
    // This has no remember key, so restoredText is used only on the first composition of this
    // content.
    var userText by remember {
        mutableStateOf(
            TextFieldValue(restoredText),
        )
    }
    // Handle keyboard visibility
    val isKeyboardOpen by keyboardAsState() // false = keyboard closed, true = keyboard open
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    val feedbackButtonTextInactive = stringResource(id = R.string.feedback_button_text_inactive)
    val feedbackButtonTextActive = stringResource(id = R.string.feedback_button_text_active)
    val textFieldEntered = userText.text.isNotEmpty()

    // isLoading is a plain parameter rather than state, so derivedStateOf cannot see it change.
    // The remember keys rebuild the derived value whenever it changes. Inside, feedbackRating and
    // userText are state reads and are tracked automatically. For example, rating 3 with text
    // "Bra" while not loading gives true; a rating of -1 or empty text gives false.
    val enableFeedbackButton by remember(isLoading, textFieldEntered) {
        derivedStateOf { isLoading.not() && feedbackRating != -1 && userText.text.isNotEmpty() }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .verticalScroll(rememberScrollState())
            .padding(13.dp),
    ) {
        FeedbackHeaderText(
            modifier = Modifier.padding(top = 32.dp),
            title = stringResource(id = R.string.feedback_title),
        )
        RateFaces(
            modifier = Modifier.padding(top = 16.dp),
        ) {
            // Stores the tapped face number (1–5) so the send button can be enabled and the rating
            // can be posted.
            feedbackRating = it
        }
        FeedbackHeaderText(
            modifier = Modifier.padding(top = 32.dp),
            title = stringResource(id = R.string.feedback_question_title),
            subtitle = stringResource(id = R.string.feedback_question_subtitle),
        )
        FeedbackTextField(
            userText = userText,
            userTextChanged = remember(onSaveFeedbackTextProgress) {
                {
                    // Any edit of 4000 characters or fewer is accepted as it is, with its own
                    // selection and composition, and then saved.
                    if (it.text.length <= 4000) {
                        onSaveFeedbackTextProgress.invoke(it.text)
                        userText = it
                    } else {
                        // Clip to the 4000 character limit and keep the cursor at the end
                        val clippedText = it.text.substring(0, 4000)
                        onSaveFeedbackTextProgress.invoke(clippedText)
                        userText = TextFieldValue(clippedText, TextRange(4000))
                    }
                }
            },
        )
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxSize(),
        ) {
            RedButtonAccessibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .semantics {
                        // The accessibility description changes with the enabled state, so screen
                        // readers announce whether the button can be used yet.
                        contentDescription = if (enableFeedbackButton.not()) {
                            feedbackButtonTextInactive
                        } else {
                            feedbackButtonTextActive
                        }
                    },
                enabled = enableFeedbackButton,
                buttonText = R.string.feedback_send_button,
                textColor = if (enableFeedbackButton) Colors.icaWhite else Colors.icaGreyMid,
                onClick = {
                    softwareKeyboardController?.hide()
                    onPost(Pair(feedbackRating, userText.text))
                },
            )
            // The spinner is drawn in the same Box after the button, so it sits centred on top of
            // the button while a send is in progress.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .sizeIn(minWidth = 36.dp),
                    color = colorResource(id = R.color.ica_red),
                )
            }
        }
        // While the keyboard is open, this extra space lets the scrolling column move the button
        // and field further up.
        if (isKeyboardOpen) {
            Spacer(modifier = Modifier.height(236.dp))
        }
        // The error box appears below the button and stays there until the view model clears
        // feedbackError.
        if (isError) {
            FeedbackError()
        }
    }
}

/**
 * Draws the multi-line feedback input with a focus ring and a character counter. It tells the
 * caller about every edit and about each time the field gains focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeedbackTextField(
    modifier: Modifier = Modifier,
    userText: TextFieldValue,
    userTextChanged: (TextFieldValue) -> Unit,
    onFocused: () -> Unit = {},
) {
    // The same source is passed to OutlinedTextField, so this composable can observe the field's
    // focus and restyle the borders and ring.
    val interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    }
    val focusManager = LocalFocusManager.current
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Runs each time focus is gained. Losing focus restarts the effect but does not call
    // onFocused.
    LaunchedEffect(
        key1 = isFocused,
        block = {
            if (isFocused) {
                onFocused.invoke()
            }
        },
    )
    // When the field is unfocused, the outer 3dp ring uses the window background colour and so
    // blends in. When focused, it shows as a faint pink halo.
    val backgroundColor = if (isFocused) Colors.icaPink.copy(alpha = 0.16f) else Colors.windowBackground
    val colors = TextSelectionColors(
        handleColor = Colors.icaPink,
        backgroundColor = Colors.icaPinkSpecial,
    )
    // The counter turns red once the text reaches 4000 characters. Because the caller clips input,
    // exactly 4000 is the only length that shows red.
    val characterCounterColor = if (userText.text.length < 4000) {
        Colors.icaGreySpecialDark
    } else {
        Colors.icaRed
    }
    Box(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(top = 16.dp),
    ) {
        // The outer Box draws the focus ring. The text field inside it is padded and slightly
        // shorter, so the ring shows around its own 1dp border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(156.dp)
                .padding(3.dp)
                .border(
                    3.dp,
                    backgroundColor,
                    RoundedCornerShape(6.dp),
                ),
        ) {
            // The selection handle and highlight colours are supplied through a CompositionLocal,
            // because OutlinedTextField reads them from LocalTextSelectionColors.
            CompositionLocalProvider(LocalTextSelectionColors provides colors) {
                OutlinedTextField(
                    value = userText,
                    onValueChange = { newText ->
                        userTextChanged.invoke(newText)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(153.dp)
                        .border(
                            1.dp,
                            if (isFocused) Colors.icaPink else Colors.icaGreyLight,
                            shape = RoundedCornerShape(4.dp),
                        ),
                    textStyle = TextStyle(
                        color = Colors.icaGreyDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    ),
                    placeholder = {},
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        },
                    ),
                    interactionSource = interactionSource,
                    shape = RoundedCornerShape(4.dp),
                    colors = OutlinedTextFieldDefaults.colors().copy(
                        focusedIndicatorColor = Colors.transparent,
                        unfocusedIndicatorColor = Colors.transparent,
                        cursorColor = Colors.icaGreySpecialDark,
                        unfocusedContainerColor = Colors.icaWhite,
                        focusedContainerColor = Colors.icaWhite,
                    ),
                )
            }
        }
        // The counter is aligned to the bottom end of the outer Box, so it overlaps the field's
        // lower corner. It is hidden from accessibility but keeps a test tag for UI tests.
        Text(
            modifier = Modifier
                .semantics {
                    invisibleToUser()
                }
                .testTag("char-counter")
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 8.dp),
            text = "${userText.text.length}/4000",
            color = characterCounterColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Shows a fixed error message in a bordered box with a warning icon. The caller decides when it is
 * visible.
 */
@Composable
fun FeedbackError(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .sizeIn(minHeight = 80.dp)
            .background(
                color = Colors.errorSnackbarBackground,
                shape = RoundedCornerShape(4.dp),
            )
            .border(
                width = 1.dp,
                color = Colors.errorSnackbarBorderLight,
                shape = RoundedCornerShape(4.dp),
            ),
    ) {
        Row(
            modifier = Modifier
                .sizeIn(minHeight = 80.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is aligned to the top, so it stays beside the first line when the message
            // wraps onto several lines.
            Icon(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = "Felmeddelande",
                modifier = Modifier
                    .sizeIn(minWidth = 24.dp)
                    .align(Alignment.Top)
                    .padding(start = 0.dp),
                tint = Colors.icaSecondaryTextCtaLink,
            )
            Text(
                text = stringResource(R.string.feedback_error_message),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically),
                color = Colors.icaRed,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )
        }
    }
}

/**
 * Lays out five tappable faces on a pill-shaped background and spaces them evenly across the
 * measured width. A tap stores the selection locally for highlighting and reports it through
 * userRating.
 */
@Composable
fun RateFaces(
    modifier: Modifier = Modifier,
    color: Color = Colors.icaWhite,
    userRating: (Int) -> Unit,
) {
    val faces = listOf(
        R.drawable.rating_1,
        R.drawable.rating_2,
        R.drawable.rating_3,
        R.drawable.rating_4,
        R.drawable.rating_5,
    )
    // This selection is kept separately from the caller's rating and only drives this component's
    // highlight and face colours.
    var selectedIndex by remember {
        mutableIntStateOf(-1)
    }
    // The width is 0.dp until onSizeChanged first reports it, so the first layout uses zero
    // spacing between faces.
    val parentWidth = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Subtracts the 24dp start and end insets and five 40dp faces, then shares the rest across
    // four gaps. For a width of 360dp: 360 − 48 = 312, 312 − 200 = 112, and 112 / 4 = 28dp per
    // gap. Widths below 248dp clamp the spacing to 0.
    val overridingSpacing = run {
        val icons = 40.dp * 5
        val space = (parentWidth.value - 48.dp) - icons
        val spacing = space / 4
        if (spacing < 0.dp) 0.dp else spacing
    }
    Box(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .background(
                color = color,
                shape = RoundedCornerShape(1000.dp),
            ),
    ) {
        // The highlight is placed first in the Box so it is drawn behind the faces. Its 24dp
        // horizontal padding matches the insets on the outer faces.
        RatingSelectionAnimation(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp),
            feedbackRating = selectedIndex,
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { intSize: IntSize ->
                    parentWidth.value = with(density) { intSize.width.toDp() }
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The indices run from 1 to 5 so they can be reported as ratings. faces is read at
            // index − 1.
            for (index in 1 until 6) {
                // The selected face turns white so it shows against the red highlight behind it.
                // The colour change is animated linearly over 200ms.
                val faceColor = if (index == selectedIndex) Colors.icaWhite else Colors.icaSecondaryTextCtaLink
                val animatedFaceColor by animateColorAsState(
                    targetValue = faceColor,
                    animationSpec = tween(200, 0, LinearEasing),
                    label = "FaceColorTweening",
                )
                Icon(
                    painter = painterResource(faces[index - 1]),
                    contentDescription = "Rösta $index av 5",
                    modifier = Modifier
                        .testTag("rating-$index")
                        .padding(
                            start = if (index == 1) 24.dp else 0.dp,
                            end = if (index == 5) 24.dp else overridingSpacing,
                        )
                        .sizeIn(minWidth = 40.dp)
                        .clickableModifier(bounded = true, enabled = true) {
                            // Updates the local highlight and reports the same number upward in
                            // one tap.
                            selectedIndex = index
                            userRating.invoke(index)
                        },
                    tint = animatedFaceColor,
                )
            }
        }
    }
}

/**
 * Slides a rounded red square to the position of the chosen rating inside the constrained width.
 * Nothing is drawn while feedbackRating is -1.
 */
@Composable
fun RatingSelectionAnimation(
    modifier: Modifier,
    feedbackRating: Int,
) {
    // Returning early removes the highlight from composition. The first rating after that starts
    // the animation at its target with no slide.
    if (feedbackRating == -1) return
    BoxWithConstraints(modifier = modifier) {
        val selectionStart by animateDpAsState(
            targetValue = (feedbackRating - 1) * ((maxWidth - feedbackRatingHighlighterSize) / (5 - 1)),
            label = "selection animation",
        )
        Box(
            modifier = Modifier
                .offset(x = selectionStart)
                .size(feedbackRatingHighlighterSize)
                .background(
                    color = icaRedDark,
                    shape = RoundedCornerShape(28.dp),
                ),
        )
    }
}

/**
 * Draws a one-line heading with an optional smaller subtitle. Both are merged into a single
 * accessibility node, so they are read together.
 */
@Composable
fun FeedbackHeaderText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .wrapContentHeight(),
    ) {
        Text(
            modifier = Modifier
                .heightIn(min = 28.dp)
                .semantics {
                    // Marks only the title as a heading, so screen readers can jump straight to
                    // it.
                    heading()
                },
            text = title,
            color = Colors.icaBrownDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            maxLines = 1,
            style = TextStyle(
                color = Colors.icaGreyLight,
                textAlign = TextAlign.Center,
            ),
        )
        // When subtitle is null, only the title is shown and the column wraps to the title's
        // height.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = Colors.icaBrownDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = TextStyle(
                    color = Colors.icaGreyLight,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}

/**
 * The thank-you view shown after a successful send, with a heart image and a centred title and
 * subtitle.
 */
@Composable
fun FeedbackOk() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Image(
            painter = painterResource(R.drawable.heart),
            contentDescription = "Tack",
            modifier = Modifier
                .sizeIn(minWidth = 140.dp)
                .padding(top = 72.5.dp),
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Text(
                text = stringResource(R.string.feedback_thank_you_title),
                modifier = Modifier
                    .fillMaxWidth(),
                color = Colors.icaBrownDark,
                fontSize = 24.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaRubrikFamily,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
                maxLines = 1,
            )
            Text(
                text = stringResource(R.string.feedback_thank_you_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 8.dp, end = 32.dp),
                color = Colors.icaBrownDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
    }
}

/**
 * Previews the form in its loading and error states with restored text. Since no rating has been
 * chosen and a load is in progress, the send button shows as disabled.
 */
@Preview
@Composable
fun FeedbackScreenPreview() {
    FeedbackScreenContent(
        isError = true,
        isLoading = true,
        restoredText = "FeedbackText in progress",
        onSaveFeedbackTextProgress = {},
        onPost = {},
    )
}
