/*
 * Builds a Compose screen where the user picks or types a Swish payment amount, then starts the
 * payment. The preset buttons and the text field both read and write the same
 * viewModel.amountQuery string, so picking a preset replaces typed text and typing replaces a
 * preset choice. The bottom button checks the amount against the min/max pair observed from the
 * view model. On failure it shows an error string under the field. When every check passes it
 * calls initializeSwish and then navigates to the confirmation route.
 */
package se.valsanix.handla.accounts.swish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.google.accompanist.insets.navigationBarsWithImePadding

import se.valsanix.handla.R
import se.valsanix.handla.accounts.swish.SwishViewModel
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.AlertInfoMessage

/**
 * Needs swishInstalled from the caller: when false it shows a notice at the top and disables the
 * bottom button. The min/max limits come from LiveData, so the screen recomposes when they arrive.
 */
@Composable
fun SwishScreen(viewModel: SwishViewModel, swishInstalled: Boolean, navController: NavController) {
    // Used only by the keyboard Done action: clearing focus fires onFocusEvent, which sets focused
    // back to false.
    val focusManager = LocalFocusManager.current
    // Mirrors the text field's focus. While true the field is never drawn as valid and its
    // background stays white.
    var focused by remember { mutableStateOf(false) }
    // Holds a string resource id, and 0 means no error is shown. Only the bottom button sets it,
    // and only the keyboard Done action resets it to 0, so typing a new amount leaves an old error
    // visible.
    var errorRes by remember { mutableStateOf(0) }
    // Null until the LiveData emits, so the click handler falls back to 1.0 and 99999.99 as the
    // limits.
    val minAndMax by viewModel.swishMinAndMaxAmount().observeAsState()

    // Stacks three children. The form column is anchored top, while the logo column and the bottom
    // bar are both anchored BottomCenter. The logo column's 160dp bottom padding keeps it above
    // the bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.ica_grey_beige)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(alignment = Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tells the user why the Swish button below is disabled. Both read the same
            // swishInstalled flag.
            if (!swishInstalled) {
                AlertInfoMessage(
                    title = stringResource(R.string.label_swish_not_installed),
                    modifier = Modifier.padding(
                        top = 6.dp,
                        start = 6.dp,
                        end = 6.dp,
                        bottom = 16.dp
                    )
                )
            }

            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp
                ),
                text = stringResource(id = R.string.label_sum),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily
            )

            // Row of preset amounts drawn as one segmented control. The Row's 12dp start padding,
            // against 16dp elsewhere, sits next to the positive x offsets given to each box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                /**
                 * Each following box is shifted 1dp less than the previous one, so neighbouring
                 * boundaries overlap, looking like one entity
                 */
                var offset = viewModel.defaultValues().size.toFloat()
                // With four presets the offsets come out as 4, 3, 2 and 1 dp. Each box's left
                // border therefore lands 1dp over the right border of the box before it.
                viewModel.defaultValues().forEach { amount ->
                    val shape = when (amount) {
                        // Presets are matched by value, not by position. With a single preset, the
                        // first branch wins and only the left corners are rounded. Middle boxes
                        // get null, which AmountButton draws as square corners.
                        viewModel.defaultValues().first() -> RoundedCornerShape(
                            topStart = 4.dp,
                            bottomStart = 4.dp
                        )
                        viewModel.defaultValues().last() -> RoundedCornerShape(
                            topEnd = 4.dp,
                            bottomEnd = 4.dp
                        )
                        else -> null
                    }
                    // The selected box gets zIndex 1, so its green border is drawn over the grey
                    // borders it overlaps. The callback toggles selection: tapping the selected
                    // amount clears the query to "", and tapping any other preset sets the query
                    // to that preset.
                    AmountButton(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .offset(x = offset.dp)
                            .zIndex(if (viewModel.amountQuery.value == amount) 1f else 0f),
                        amount = amount,
                        selected = viewModel.amountQuery.value == amount,
                        shape = shape,
                        callback = {
                            if (it == viewModel.amountQuery.value)
                                viewModel.amountQuery.value = ""
                            else
                                viewModel.amountQuery.value = it
                        }
                    )
                    // Steps the offset down by one for the next box, which produces the 1dp
                    // overlap.
                    offset -= 1f
                }
            }

            // Green styling is for a typed custom amount only. For example, "150" on an unfocused
            // field is valid if "150" is not a preset. If the query equals a preset, the
            // highlighted button shows the choice instead. Blank input and "0" never count as
            // valid.
            val validAmount =
                !focused && viewModel.amountQuery.value.isNotBlank() && viewModel.amountQuery.value != "0" && !viewModel.defaultValues()
                    .contains(viewModel.amountQuery.value)
            // onValueChange turns commas into dots and accepts the text only when it has no dot,
            // or at most two characters after the first dot. For example, "12,5" becomes "12.5"
            // and is stored, while "12,345" is rejected and the previous query stays. Rejected
            // input never reaches amountQuery, so the field keeps showing the old value.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                    .border(
                        1.dp,
                        if (validAmount) Colors.icaBorderGreen else Colors.icaGreyLight,
                        RoundedCornerShape(4.dp)
                    )
                    .onFocusEvent {
                        // Runs on every focus change, and this is the only place focused is
                        // updated.
                        focused = it.isFocused
                    },
                value = viewModel.amountQuery.value,
                onValueChange = {
                    val string = it.replace(",", ".")
                    if (string.contains('.') && string.substringAfter('.').length <= 2)
                        viewModel.amountQuery.value = string
                    if (!string.contains('.'))
                        viewModel.amountQuery.value = string
                },
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = ComposableFonts.icaTextFamily,
                    color = if (validAmount) Colors.icaGreenDark else Colors.icaGreyDark
                ),
                placeholder = {
                    Text(
                        text = stringResource(R.string.label_optionally_sum),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = ComposableFonts.icaTextFamily,
                        color = if (validAmount) Colors.icaGreenDark else Colors.icaGreyDark
                    )
                },
                trailingIcon = {
                    Text(
                        text = "kr",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = ComposableFonts.icaTextFamily,
                        color = if (validAmount) Colors.icaGreenDark else Colors.icaGreyDark
                    )
                },
                isError = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        errorRes = 0
                    }
                ),
                singleLine = true,
                shape = RoundedCornerShape(4.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = if (focused) Colors.icaWhite else if (validAmount) Colors.icaGreenLightest else Colors.icaGreyLightest,
                    cursorColor = Colors.icaGreyDark,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            // Rendered only when a check in the bottom button's handler has failed and no later
            // Done press has cleared it.
            if (errorRes != 0)
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp
                    ),
                    text = stringResource(id = errorRes),
                    color = Colors.icaRed,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily
                )
        }

        // Static Swish branding, shown whether or not the app is installed.
        Column(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(
                    top = 0.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 160.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed 90x30dp size, centred in the column.
            Image(
                painter = painterResource(id = R.drawable.ic_swish_logo),
                contentDescription = "Swish logo",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(30.dp)
                    .width(90.dp)
            )
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.label_swish_description),
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily
            )
        }

        // navigationBarsWithImePadding lifts the bar above the navigation bar and the on-screen
        // keyboard. The checks run in order. Blank or unparsable text asks the user to choose an
        // amount; for example, a lone "." gives null. Otherwise, "0" while the limits are still
        // null is below the 1.0 fallback and reports too low, and anything above the maximum
        // reports too high.
        ButtonBottomBar(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(0.dp)
                .navigationBarsWithImePadding()
                .fillMaxWidth(),
            enabled = swishInstalled,
            onClick = {
                val amount = viewModel.amountQuery.value.toDoubleOrNull()
                if (viewModel.amountQuery.value.isBlank() || amount == null)
                    errorRes = R.string.label_swish_must_choose_amount
                else if (amount < minAndMax?.first ?: 1.0)
                    errorRes = R.string.label_sum_to_low
                else if (amount > minAndMax?.second ?: 99999.99)
                    errorRes = R.string.label_sum_to_high
                else {
                    // Reached only after all three checks pass, and it runs before navigation.
                    // errorRes is not cleared on this path.
                    viewModel.initializeSwish()
                    navController.navigate(
                        SwishActivity.SWISH_CONFIRMATION_SCREEN
                    )
                }
            }
        )
    }
}

/**
 * Bottom bar: a square-cornered white card with 16dp elevation, holding one full-width pill-shaped
 * button. The enabled flag and the click handler are passed straight through to the button.
 */
@Composable
fun ButtonBottomBar(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(0.dp),
        backgroundColor = colorResource(id = R.color.ica_white),
        elevation = 16.dp
    ) {
        // The 16dp padding here is the only gap between the card edge and the button.
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // contentPadding of 0 leaves the label's space entirely to the 48dp height and full
            // width, and the label is centred.
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = enabled,
                shape = CircleShape,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.45.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.icaPrimaryBackground
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = stringResource(R.string.label_swish),
                        color = Colors.icaWhite,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = ComposableFonts.icaTextFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Visible
                    )
                }
            )
        }
    }
}

/**
 * One preset box. Selection and shape are decided by the caller, and the click reports this box's
 * amount string back through callback.
 */
@Composable
fun AmountButton(
    modifier: Modifier,
    amount: String,
    selected: Boolean,
    shape: RoundedCornerShape?,
    callback: (String) -> Unit
) {
    // The caller's modifier comes first in the chain, so a Row weight fixes the width and the 88dp
    // width is bounded by that share. Border and background use the same shape so their corners
    // match, and a null shape means square corners.
    Column(
        modifier = modifier
            .clickable { callback.invoke(amount) }
            .height(48.dp)
            .width(88.dp)
            .border(
                1.dp,
                if (selected) Colors.icaBorderGreen else Colors.icaGreyLight,
                shape ?: RoundedCornerShape(0.dp)
            )
            .background(
                if (selected) Colors.icaGreenLightest else Colors.icaWhite,
                shape ?: RoundedCornerShape(0.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text colour follows selected, matching the green border and fill of a selected box.
        Text(
            text = amount,
            color = if (selected) Colors.icaGreenDark else Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = ComposableFonts.icaTextFamily
        )
    }
}
