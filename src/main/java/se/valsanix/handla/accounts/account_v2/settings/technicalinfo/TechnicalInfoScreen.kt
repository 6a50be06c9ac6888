/*
 * Builds a screen that lists technical info entries from TechnicalInfoViewModel and lets the user
 * send them to support under a ticket number typed into a modal bottom sheet. TechnicalInfoScreen
 * collects the view model's flows, owns the sheet-visible flag and both snackbar host states, and
 * reacts to UiEvent results. TechnicalInfoContent holds only scroll and sheet state and draws the
 * list, the send button and the sheet. Inside the sheet, typing calls validateInput once the
 * number has nine or more characters, UiState.Error comes back as the isError flag, and sending
 * calls sendDeviceInfo, whose outcome returns as UiEvent.Success or UiEvent.Failed.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import android.content.res.Configuration
import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logTechInfoSend
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.RedButtonAccessibility
import se.valsanix.handla.compose.ui.ToolbarWithBack
import se.valsanix.handla.compose.ui.toDp
import se.valsanix.handla.utils.ui.ObserveEvent
import se.valsanix.handla.utils.ui.nonScaledSp

/**
 * Stateful entry point: collects view model state with lifecycle awareness and hands plain values
 * and callbacks to TechnicalInfoContent, so the content composable can be previewed without a view
 * model.
 */
@Composable
fun TechnicalInfoScreen(
    viewModel: TechnicalInfoViewModel,
    onBack: () -> Unit
) {
    val technicalInfo by viewModel.technicalInfo.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Two separate hosts are needed because the success message is shown by the screen's Scaffold
    // while the failure message must appear inside the bottom sheet, which sits above the
    // Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val bottomSheetSnackbarHostState = remember { SnackbarHostState() }
    // Kept here rather than in the view model so that a Success event can close the sheet directly
    // before the success snackbar is shown.
    var showBottomSheet by remember { mutableStateOf(false) }

    // The handler calls delay, so it runs in a suspending context; each event is handled once,
    // unlike state that is re-read on every recomposition.
    ObserveEvent(viewModel.uiEvent) { uiEvent: UiEvent ->
        when (uiEvent) {
            is UiEvent.Success -> {
                // Closing the sheet first and then waiting 500 ms lets the sheet leave the screen
                // before the success snackbar appears underneath it.
                showBottomSheet = false
                delay(500)
                // The message text is not displayed, because IcaSnackbarHost always draws its own
                // fixed content instead of the snackbar data.
                snackbarHostState.showSnackbar(message = "")
            }

            is UiEvent.Failed -> {
                // On failure the sheet stays open so the user can retry; the error snackbar goes
                // to the host placed inside the sheet.
                delay(500)
                bottomSheetSnackbarHostState.showSnackbar(message = "")
            }
        }
    }

    // Keyed on Unit, so the fetch runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getTechnicalInfo()
    }

    TechnicalInfoContent(
        technicalInfo = technicalInfo,
        uiState = uiState,
        showBottomSheet = showBottomSheet,
        snackbarHostState = snackbarHostState,
        snackbarHostStateBottomSheet = bottomSheetSnackbarHostState,
        validateInput = viewModel::validateInput,
        updateUiState = viewModel::updateUiState,
        sendDeviceInfo = { customerSupportTicketId -> viewModel.sendDeviceInfo(customerSupportTicketId) },
        toggleBottomSheet = { showBottomSheet = it },
        onBack = onBack,
    )
}

/**
 * Stateless layout of the screen: toolbar, scrolling list of rows, send button, and the bottom
 * sheet when showBottomSheet is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TechnicalInfoContent(
    technicalInfo: List<TechnicalInfo>,
    uiState: UiState,
    showBottomSheet: Boolean,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    snackbarHostStateBottomSheet: SnackbarHostState = SnackbarHostState(),
    validateInput: (String) -> Unit,
    updateUiState: (UiState) -> Unit,
    sendDeviceInfo: (String) -> Unit,
    toggleBottomSheet: (Boolean) -> Unit,
    onBack: () -> Unit
) {
    val scrollState = rememberScrollState()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Resolved here, in the composable scope, and passed into the success snackbar drawn by the
    // Scaffold's snackbarHost slot.
    val networkSuccessText = stringResource(id = R.string.technical_info_sent)

    // Enabled only while the sheet is shown, so back presses otherwise fall through to the normal
    // back handling.
    BackHandler(showBottomSheet) {
        scope.launch {
            bottomSheetState.hide()
            // Resets any validation error so that reopening the sheet does not start in the error
            // state.
            updateUiState.invoke(UiState.None)
        }.invokeOnCompletion {
            // Runs after the hide coroutine finishes; the flag is cleared only if the sheet state
            // reports it is no longer visible.
            if (!bottomSheetState.isVisible) toggleBottomSheet.invoke(false)
        }
    }

    // The toolbar text uses nonScaledSp for its font size, while the rows below use regular sp.
    Scaffold(
        topBar = {
            ToolbarWithBack(
                title = stringResource(id = R.string.technical_info_title),
                style = TextStyle(
                    fontSize = 20.nonScaledSp,
                    fontWeight = FontWeight.W300,
                    fontFamily = ComposableFonts.icaRubrikFamily,
                    letterSpacing = (-0.41).sp,
                    lineHeight = 28.sp
                ),
                onBack = onBack
            )
        },
        snackbarHost = {
            IcaSnackbarHost(
                snackbarHostState = snackbarHostState
            ) {
                IcaSnackbar(
                    text = networkSuccessText,
                    textStyle = ComposableFonts.snackBarTypography.subtitle1.copy(color = Colors.icaGreenDark),
                    backgroundColor = Colors.icaGreenLightest,
                    icon = R.drawable.ic_check,
                    iconColor = Colors.icaGreenDark
                )
            }
        },
        containerColor = Colors.icaBrownLightest
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // One row per entry, in list order; an empty list leaves only the send button.
            technicalInfo.forEach { technicalInfoItem ->
                TechnicalInfoRow(
                    title = technicalInfoItem.title,
                    text = technicalInfoItem.value
                )
            }

            // Always enabled; it only opens the sheet, and the actual send happens from the
            // sheet's own button.
            RedButtonAccessibility(
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                buttonText = R.string.technical_info_send_to_support,
                textColor = Colors.icaWhite,
                onClick = { toggleBottomSheet.invoke(true) }
            )

            // ModalBottomSheet draws in its own window, so placing it inside the scrolling column
            // does not add to the column's layout.
            if (showBottomSheet) {
                TechnicalInfoBottomSheet(
                    isError = uiState is UiState.Error,
                    snackbarHostState = snackbarHostStateBottomSheet,
                    validateInput = validateInput,
                    updateUiState = updateUiState,
                    onClick = sendDeviceInfo,
                    onDismiss = { toggleBottomSheet.invoke(false) }
                )
            }
        }
    }
}

/**
 * Shows one title and value pair stacked vertically with 1 dp between them.
 */
@Composable
fun TechnicalInfoRow(title: String, text: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {

        Text(
            text = title,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaTextPSFamily,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )

        Text(
            text = text,
            color = Colors.icaGreyDark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextPSFamily,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )
    }

}

/**
 * Sheet for entering a support ticket number; the number itself is kept locally, and only
 * validation and sending go through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TechnicalInfoBottomSheet(
    isError: Boolean,
    snackbarHostState: SnackbarHostState,
    validateInput: (String) -> Unit,
    updateUiState: (UiState) -> Unit,
    onClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val scrollState = rememberScrollState()
    var supportTicketId by remember { mutableStateOf("") }
    val textFieldAccessibilityText = stringResource(id = R.string.technical_info_support_number)
    val buttonAccessibilityTextInactive = stringResource(id = R.string.technical_info_support_number_inactive)
    val buttonAccessibilityText = stringResource(id = R.string.technical_info_send_to_support)
    // Keyed on isError and supportTicketId so the derived value is rebuilt when either changes;
    // for example "12345678" (8 chars) gives false, "123456789" (9 chars) gives true unless
    // isError is set.
    val buttonEnabled by remember(isError, supportTicketId) {
        derivedStateOf { !isError && supportTicketId.length > 8 }
    }
    val networkErrorText = stringResource(id = R.string.technical_info_network_error)
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // When the user shortens the number below nine characters while an error is showing, the error
    // is cleared; without this the field would stay red while too short to be checked again.
    LaunchedEffect(supportTicketId) {
        if (supportTicketId.length < 9 && isError) {
            updateUiState.invoke(UiState.None)
        }
    }

    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // Keyboard height in pixels, written by the layout listener below and converted to dp for the
    // spacer.
    var imePadding by remember { mutableIntStateOf(0) }
    var imeIsVisible by remember { mutableStateOf(false) }

    // Tracks the keyboard height and visibility for the spacer used below API 30
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Reads the IME bottom inset from the root view on every global layout pass, so the
            // value follows the keyboard as it opens and closes.
            val insets = ViewCompat.getRootWindowInsets(view)
                ?.getInsets(WindowInsetsCompat.Type.ime())
            imePadding = insets?.bottom ?: 0
            // If root insets are unavailable, imeIsVisible becomes true while imePadding becomes
            // 0, so the spacer below collapses to 0 dp.
            imeIsVisible =
                ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime())
                    ?: true
        }
        // Registered on the observer that was current when the effect started; keying the effect
        // on that observer makes a new one get its own listener.
        viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            // Removes the listener from the same observer it was added to, so it stops writing to
            // state after the sheet leaves composition.
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Status bar padding keeps the fully expanded sheet from sliding under the status bar; the
    // empty dragHandle removes the default handle.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        shape = RoundedCornerShape(
            topStart = bottomSheetCornerRadius,
            topEnd = bottomSheetCornerRadius
        ),
        sheetState = sheetState,
        containerColor = Colors.icaWhite,
        contentColor = Colors.icaWhite,
        dragHandle = { },
    ) {
        // imePadding lifts the column above the keyboard, and verticalScroll lets the content
        // still be reached when the keyboard leaves little height.
        Column(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .imePadding()
                .verticalScroll(scrollState)
                .background(Colors.icaWhite),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Hidden from accessibility because the text field below carries the same string as
            // its content description, so it would otherwise be announced twice.
            Text(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .clearAndSetSemantics { },
                text = stringResource(id = R.string.technical_info_support_number),
                color = Colors.icaGreyDark,
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaTextPSFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )
            TextFieldWithBorder(
                inputText = supportTicketId,
                isError = isError,
                contentDescription = textFieldAccessibilityText,
                onValueChange = { input ->
                    supportTicketId = input
                    if (supportTicketId.length > 8) {
                        // Validation fires on every change once the input has at least nine
                        // characters, so each extra character triggers another check.
                        validateInput.invoke(supportTicketId)
                    }
                }
            )
            // Shows the inactive-number message under the field while isError is true, animating
            // in and out.
            AnimatedVisibility(visible = isError) {
                Text(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    text = stringResource(id = R.string.technical_info_support_number_inactive),
                    color = Colors.icaRed,
                    fontSize = 16.sp,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                )
            }
            // The snackbar host is aligned to the bottom with a higher zIndex, so the error
            // snackbar overlays the send button instead of pushing it down.
            Box {
                IcaSnackbarHost(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(3f)
                        .align(Alignment.BottomCenter),
                    snackbarHostState = snackbarHostState
                ) {
                    IcaSnackbar(
                        text = networkErrorText,
                        backgroundColor = Colors.icaOrangeLight,
                        textStyle = ComposableFonts.snackBarTypography.subtitle1.copy(color = Colors.icaRed),
                        iconColor = Colors.icaRed,
                        icon = R.drawable.ic_warning
                    )
                }
                RedButtonAccessibility(
                    modifier = Modifier
                        .padding(
                            start = 32.dp,
                            top = 26.dp,
                            end = 32.dp,
                            bottom = 32.dp
                        )
                        .fillMaxWidth()
                        .heightIn(min = 48.dp)
                        .semantics {
                            // When disabled, the send text and the inactive-number text are joined
                            // so screen readers explain why the button does nothing.
                            contentDescription = if (!buttonEnabled) {
                                "$buttonAccessibilityText. $buttonAccessibilityTextInactive"
                            } else {
                                buttonAccessibilityText
                            }
                        },
                    enabled = buttonEnabled,
                    buttonText = R.string.feedback_send_button,
                    textColor = if (buttonEnabled) Colors.icaWhite else Colors.icaGreyMid,
                    onClick = {
                        logTechInfoSend()
                        onClick.invoke(supportTicketId)
                    }
                )
            }
            // Below API 30 the spacer follows the measured keyboard: at its height in dp while
            // visible, otherwise a fixed 48 dp.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Spacer(
                    modifier = Modifier
                        .height(
                            if (imeIsVisible) {
                                imePadding.toDp()
                            } else {
                                48.dp
                            }
                        )
                )
            } else {
                // From API 30 on, only the system bar bottom inset is reserved here; keyboard
                // space is left to imePadding.
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(WindowInsets.systemBars)
                )
            }
        }
    }
}

/**
 * Wraps SnackbarHost but ignores the SnackbarData it receives, so every snackbar shown through
 * this host looks the same whatever message is passed.
 */
@Composable
fun IcaSnackbarHost(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    content: @Composable () -> Unit
) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
        snackbar = {
            content()
        }
    )
}

/**
 * Draws a full-width snackbar with a tinted icon and text in the given colours.
 */
@Composable
fun IcaSnackbar(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    backgroundColor: Color,
    icon: Int,
    iconColor: Color
) {
    // Padding comes before heightIn, so the 8 dp margins sit outside the surface and the 56 dp
    // minimum applies to the surface itself.
    Snackbar(
        modifier = modifier
            .padding(
                start = 8.dp,
                end = 8.dp,
                bottom = 8.dp
            )
            .heightIn(min = 56.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        containerColor = backgroundColor
    ) {
        // Icon and text are centred in the row, with 8 dp between them.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = icon),
                tint = iconColor,
                contentDescription = "textIcon"
            )
            Text(modifier = Modifier.padding(start = 8.dp), text = text, style = textStyle)
        }
    }
}

/**
 * Outlined text field that gains an animated pink frame while focused and not in error.
 */
@Composable
fun TextFieldWithBorder(
    inputText: String,
    isError: Boolean,
    contentDescription: String? = null,
    onValueChange: (String) -> Unit
) {
    var focused by remember { mutableStateOf(false) }

    // Pink only while focused and valid; white otherwise, which blends with the sheet background.
    val backgroundColor by animateColorAsState(
        targetValue = if (focused && !isError) Colors.icaPinkLighter else Colors.icaWhite,
        label = "backgroundColor"
    )
    val backgroundPadding by animateDpAsState(
        targetValue = if (focused && !isError) 3.dp else 0.dp,
        label = "backgroundPadding"
    )
    // Shrinks from 32 to 29 dp while the 3 dp frame grows, so 29 + 3 keeps the field's edges at 32
    // dp and the text field does not change width.
    val outerTopPadding by animateDpAsState(
        targetValue = if (focused && !isError) 29.dp else 32.dp,
        label = "outerTopPadding"
    )

    // The name outerTopPadding is used for start and end padding here; top padding stays a fixed
    // 16 dp.
    Box(
        modifier = Modifier
            .padding(
                start = outerTopPadding,
                top = 16.dp,
                end = outerTopPadding
            )
            .semantics { }
            .fillMaxWidth()
            .then(
                if (focused) {
                    // Clipping before background gives the frame rounded 4 dp corners;
                    // backgroundPadding then insets the field to reveal the frame.
                    Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(backgroundColor)
                        .padding(backgroundPadding)
                } else {
                    // Unfocused, none of the frame modifiers apply, so the animated colour and
                    // padding have no visible effect until focus returns.
                    Modifier
                }
            )
    ) {
        // onFocusChanged on the field drives focused, which in turn starts the three animations
        // above.
        OutlinedTextField(
            modifier = Modifier
                .onFocusChanged { focused = it.isFocused }
                .semantics { this.contentDescription = contentDescription ?: "" }
                .fillMaxWidth(),
            trailingIcon = {
                AnimatedVisibility(visible = isError) {
                    // The warning icon appears only in error, animated by AnimatedVisibility
                    // inside the trailing slot.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = stringResource(
                            id = R.string.technical_info_bottom_sheet_number
                        ),
                        tint = Colors.icaRed
                    )
                }
            },
            value = inputText,
            onValueChange = onValueChange,
            singleLine = true,
            isError = isError,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Colors.icaGreyDark,
                unfocusedTextColor = Colors.icaGreyDark,
                errorTextColor = Colors.icaGreyDark,
                focusedContainerColor = Colors.icaWhite,
                unfocusedContainerColor = Colors.icaWhite,
                errorContainerColor = Colors.icaOrangeLight,
                cursorColor = Colors.icaGreyDark,
                errorCursorColor = Colors.icaRed,
                focusedBorderColor = Colors.icaPink,
                unfocusedBorderColor = Colors.icaGreyLight,
                errorBorderColor = Colors.icaRed
            )
        )
    }
}

/**
 * Renders the main content in light mode with sample rows, the sheet closed and no-op callbacks.
 */
@Preview(
    "TechnicalInfoScreen",
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
fun TechnicalInfoScreenPreview() {
    TechnicalInfoContent(
        technicalInfo = listOf(
            TechnicalInfo(title = "App-version", value = "Text 1"),
            TechnicalInfo(title = "Plattform", value = "Text 2"),
            TechnicalInfo(title = "Enhet", value = "Text 3"),
            TechnicalInfo(title = "Networktype", value = "Text 3")
        ),
        uiState = UiState.None,
        showBottomSheet = false,
        validateInput = { _ -> },
        updateUiState = { _ -> },
        sendDeviceInfo = { _ -> },
        toggleBottomSheet = { _ -> },
        onBack = {}
    )
}

/**
 * Shows the failure snackbar styling used inside the bottom sheet.
 */
@Preview
@Composable
fun IcaSnackbarErrorPreview() {
    IcaSnackbar(
        text = stringResource(id = R.string.technical_info_network_error),
        textStyle = ComposableFonts.snackBarTypography.subtitle1.copy(color = Colors.icaRed),
        backgroundColor = Colors.icaOrangeLight,
        icon = R.drawable.ic_warning,
        iconColor = Colors.icaRed
    )
}

/**
 * Shows the success snackbar styling used by the screen's Scaffold.
 */
@Preview
@Composable
fun IcaSnackbarSuccessPreview() {
    IcaSnackbar(
        text = stringResource(id = R.string.technical_info_sent),
        textStyle = ComposableFonts.snackBarTypography.subtitle1.copy(color = Colors.icaGreenDark),
        backgroundColor = Colors.icaGreenLightest,
        icon = R.drawable.ic_check,
        iconColor = Colors.icaGreenDark
    )
}

/**
 * Repeats the toolbar text style from TechnicalInfoContent with a literal title instead of the
 * string resource.
 */
@Preview
@Composable
fun TechnicalToolbarPreview() {
    ToolbarWithBack(
        title = "Teknisk information",
        style = TextStyle(
            fontSize = 20.nonScaledSp,
            fontWeight = FontWeight.W300,
            fontFamily = ComposableFonts.icaRubrikFamily,
            letterSpacing = (-0.41).sp,
            lineHeight = 28.sp
        ),
        onBack = {}
    )
}

/**
 * Both fields start unfocused, so the preview shows the plain and error borders but not the
 * focused frame.
 */
@Preview
@Composable
fun TextFieldWithBorderPreview() {
    Column(
        modifier = Modifier
            .background(Colors.icaWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        TextFieldWithBorder(
            inputText = "123456789",
            isError = false,
            onValueChange = { _ -> }
        )

        TextFieldWithBorder(
            inputText = "123456789",
            isError = true,
            onValueChange = { _ -> }
        )
    }
}
