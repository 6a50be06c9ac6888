/*
 * Shows a feedback form with a face rating and a free-text field, and sends both through a
 * Hilt-provided view model. The rating and text live as remembered state in FeedbackContent, which
 * turns them into a single enabled flag for the private BottomBar. BottomBar's click callback
 * reads that same state when it submits. The screen closes itself only after the view model's
 * submitted flow emits, not at the moment the send button is tapped.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import com.google.accompanist.insets.imePadding
import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.FeedbackTextField
import se.valsanix.handla.accounts.account_v2.RateFaces
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.RedButton

/**
 * Takes only a dismiss callback, which is invoked once per emission of the view model's submission
 * flow while this composable is in composition.
 */
@Composable
fun FeedbackContent(
    dismiss: () -> Unit,
) {
    // hiltViewModel resolves the instance from the nearest ViewModelStoreOwner, so it survives
    // recomposition and configuration changes as long as that owner lives.
    val feedBackViewModel = hiltViewModel<HolidaySuggestionsFeedBackViewModel>()
    var userText by remember { mutableStateOf(TextFieldValue("")) }
    // Stays null until a face is picked in RateFaces, and null is what keeps the send button
    // disabled.
    var userRating by remember { mutableStateOf<Int?>(null) }

    val hasRating = userRating != null
    val hasText = userText.text.isNotEmpty()
    // The remember keys recreate the derived state whenever either boolean flips, and
    // derivedStateOf itself reads both states. For example, rating 4 with text "ok" gives true,
    // and clearing the text gives false.
    val isButtonEnabled by remember(hasRating, hasText) {
        derivedStateOf { userRating != null && userText.text.isNotEmpty() }
    }

    // Keyed on Unit, this coroutine starts once when the composable enters composition and is
    // cancelled when it leaves. Every value collected from the flow triggers dismiss.
    LaunchedEffect(key1 = Unit) {
        feedBackViewModel.feedbackSubmittedFlow.collect {
            dismiss()
        }
    }

    Scaffold(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        bottomBar = {
            BottomBar(isButtonEnabled, onClick = {
                if (userRating != null) {
                    // A delegated var cannot be smart-cast, so the non-null assertion restates the
                    // surrounding check. Only the rating is tested here, and the non-empty text
                    // rule comes from the button's enabled flag.
                    feedBackViewModel.submitFeedback(userText.text, userRating!!)
                }
            })
        },
        containerColor = Colors.icaWhite
    ) { paddings ->
        val scrollState = rememberScrollState()
        // This scope is tied to the composition and lets the non-suspending onFocused callback
        // launch the suspending scroll animation.
        val scope = rememberCoroutineScope()
        // The bottom padding comes from the Scaffold, so the last field is not hidden behind the
        // bottom bar. imePadding adds space for the on-screen keyboard.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .navigationBarsPadding()
                .imePadding()
                .padding(top = 48.dp, bottom = paddings.calculateBottomPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null contentDescription, accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(R.drawable.high_five),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp, 126.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 16.dp),
                alignment = Alignment.Center,
            )
            // Marking the text as a heading lets screen readers jump to it with heading
            // navigation.
            Text(
                text = stringResource(id = R.string.added_to_shopping_list_snackbar_text),
                modifier = Modifier
                    .semantics { heading() }
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 45.dp),
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaRubrikPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            )
            Text(
                text = stringResource(id = R.string.review_suggestions),
                modifier = Modifier
                    .padding(start = 24.dp, top = 40.dp, bottom = 16.dp),
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp
                )
            )
            // Whatever value the rating component reports replaces the current rating, and that
            // makes hasRating true.
            RateFaces(
                Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                Colors.icaRedSpecial,
                { selectedOption -> userRating = selectedOption },
            )
            // This is the second heading in the form and introduces the text input section.
            Text(
                text = stringResource(id = R.string.can_we_improve),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .semantics { heading() },
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp
                )
            )
            Text(
                text = stringResource(id = R.string.feedback_question_subtitle),
                modifier = Modifier
                    .padding(start = 24.dp, top = 4.dp, end = 24.dp),
                style = TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 20.sp
                )
            )
            // The field is fully controlled: its value comes from userText, and each edit is
            // written back through userTextChanged.
            FeedbackTextField(
                modifier = Modifier.padding(horizontal = 18.dp),
                userText = userText,
                userTextChanged = {
                    userText = it
                },
                onFocused = {
                    scope.launch {
                        // Scrolling to maxValue when the field gains focus brings the bottom of
                        // the form, where the field sits, into view above the keyboard.
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                },
            )
        }
    }
}

/**
 * Renders a faint shadow followed by the send button, and forwards taps only while enabled is
 * true.
 */
@Composable
private fun BottomBar(
    enabled: Boolean,
    onClick: ()-> Unit,
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This 8dp strip fades from transparent to grey at 12% alpha, drawing a soft edge above
        // the button.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Gray.copy(alpha = 0.12f))
                    )
                )
        )
        // The resource id, null and enabled are passed positionally, so their order must match
        // RedButton's parameter list.
        RedButton(
            modifier = Modifier
                .background(Colors.icaWhite)
                .fillMaxWidth()
                .padding(16.dp), R.string.feedback_send_button, null, enabled,
            callback = {
                if (enabled) {
                    // Checking enabled again here means a tap delivered while the flag is false
                    // never reaches the submit logic.
                    onClick()
                }
            }
        )
    }
}
