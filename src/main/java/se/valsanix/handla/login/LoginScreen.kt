/*
 * Draws the login wall and the web sign-in content of the login sheets in Compose. LoginScreen
 * only lays out the wall and passes every click to its callbacks. bankIdLoginNoticeDialog wraps a
 * BankID click so that a notice dialog, governed by a preference in PreferencesViewModel, can come
 * first. LoginContent and ShowMobileContent both feed the private CurityWebLogin, which shows a
 * WebView attached to the CurityViewModel, loads a URL only when it changes, lays a spinner on top
 * and switches to LoginError on an error state. handleUiState picks which login method's URL the
 * web-view sheet's view model prepares.
 */
package se.valsanix.handla.login

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.valsanix.handla.R
import se.valsanix.handla.common.PreferencesViewModel
import se.valsanix.handla.compose.ui.StandardRedButton
import se.valsanix.handla.curity.LoginMethod
import se.valsanix.handla.curity.ui.CurityViewModel
import se.valsanix.handla.curity.ui.ErrorType
import se.valsanix.handla.curity.ui.UiState
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.urgent.UrgentMessages
import se.valsanix.handla.urgent.UrgentViewModel
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.ThemeMode
import se.valsanix.ids.theme.ThemeMode.Companion.isInDarkMode
import se.valsanix.ids.theme.icaColors

/**
 * The login wall: the season's picture behind the app's logo, the urgent messages (led by the
 * "log in to see …" notice while the view model asks for it), and the login choices: BankID on
 * this device, BankID on another device, password, and the link to become a member. The icon in
 * the top row switches between light and dark.
 */
@Composable
fun LoginScreen(
    loginViewModel: LoginViewModel,
    urgentViewModel: UrgentViewModel,
    @DrawableRes backgroundImage: Int,
    themeMode: ThemeMode,
    onBankIdLoginNotice: () -> Unit,
    onThemeToggleClick: () -> Unit,
    onVisitWebSiteClick: () -> Unit,
    onBankIdExternalLoginNotice: () -> Unit,
    onPasswordLoginClicked: () -> Unit,
) {
    val colors = icaColors.current
    // Collected with the lifecycle, so collection pauses while the screen is below STARTED, and
    // UrgentMessages recomposes whenever the view model changes the flag.
    val showLoginNotice by loginViewModel.showLoginNotice.collectAsStateWithLifecycle()
    Box(modifier = Modifier.fillMaxSize().background(colors.backgroundDefault)) {
        // Cropped to fill the whole box behind the column. The null description keeps this
        // decorative image out of accessibility.
        Image(
            painter = painterResource(backgroundImage),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_ica_logo_login_wall),
                    contentDescription = null,
                    modifier = Modifier.height(40.dp),
                )
                // The weighted spacer pushes the theme button to the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = onThemeToggleClick) {
                    // The label names the mode a click switches to: in dark mode it offers light,
                    // otherwise dark.
                    Text(
                        text = stringResource(
                            if (themeMode.isInDarkMode()) R.string.login_wall_theme_light else R.string.login_wall_theme_dark
                        ),
                        color = colors.foregroundPrimary,
                    )
                }
            }
            UrgentMessages(viewModel = urgentViewModel, isLoginNotice = showLoginNotice)
            // This weighted spacer takes the free height, pushing the login buttons to the bottom
            // of the screen.
            Spacer(modifier = Modifier.weight(1f))
            StandardRedButton(text = stringResource(R.string.login_wall_bank_id), click = onBankIdLoginNotice)
            // Only the first BankID button is primary; this one and the password button pass
            // primary = false.
            StandardRedButton(
                text = stringResource(R.string.login_wall_bank_id_other_device),
                primary = false,
                click = onBankIdExternalLoginNotice,
            )
            StandardRedButton(
                text = stringResource(R.string.login_wall_password),
                primary = false,
                click = onPasswordLoginClicked,
            )
            TextButton(modifier = Modifier.fillMaxWidth(), onClick = onVisitWebSiteClick) {
                Text(
                    text = stringResource(R.string.label_login_not_stammis_text),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * The click handler of a BankID choice: while the BankID login notice is still to be shown (the
 * app preference, true until the user turns it off) the notice comes first, and its buttons go on
 * to [onClick], once or for good; after that a click goes straight to [onClick].
 */
@Composable
fun bankIdLoginNoticeDialog(onClick: () -> Unit): () -> Unit {
    val preferences: PreferencesViewModel = hiltViewModel()
    // Plain remembered state, so it resets when this composable leaves the composition. The dialog
    // is drawn only while it is true.
    val showNotice = remember { mutableStateOf(false) }
    if (showNotice.value) {
        val colors = icaColors.current
        // Tapping outside only closes the dialog without calling onClick, so no login starts. Both
        // buttons close it and then continue; the second one also turns the preference off first.
        AlertDialog(
            onDismissRequest = { showNotice.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showNotice.value = false
                    onClick()
                }) { Text(stringResource(R.string.login_bank_id_notice_continue), color = colors.accent) }
            },
            dismissButton = {
                TextButton(onClick = {
                    preferences.disableShowBankIdLoginNotice()
                    showNotice.value = false
                    onClick()
                }) { Text(stringResource(R.string.login_bank_id_notice_dont_show), color = colors.accent) }
            },
            title = { Text(stringResource(R.string.login_bank_id_notice_title), color = colors.foregroundPrimary) },
            text = { Text(stringResource(R.string.login_bank_id_notice_text), color = colors.foregroundPrimary) },
        )
    }
    // The preference is read when the click happens, not during composition, so turning it off
    // affects the very next click. The lambda is remembered per onClick and preferences, so it
    // stays the same object across recompositions.
    return remember(onClick, preferences) {
        {
            if (preferences.shouldShowBankIdLoginNotice()) showNotice.value = true else onClick()
        }
    }
}

/**
 * The web login of the bottom sheet (BankID on another device, or password): the sign-in page in a
 * web view driven by the view model's client, a spinner while it loads or signs in, and the error
 * that the sign-in ended with.
 */
@Composable
fun LoginContent(
    shouldShowContent: Boolean,
    fragment: LoginWebViewBottomSheetFragment,
    title: String?,
    uiState: UiState,
    isLoadingRedrawNeeded: Boolean,
    isInLoginFlow: Boolean,
    loginUrlFlowState: String?,
    urlInput: MutableState<String>,
) {
    // The spinner shows if the view model reports loading or the caller says the sign-in flow is
    // running.
    val loading by fragment.viewModel.loading.collectAsStateWithLifecycle()
    // A non-blank urlInput wins over the flow state's URL: with urlInput "" and a flow URL X, X is
    // loaded.
    CurityWebLogin(
        viewModel = fragment.viewModel,
        colors = icaColors.current,
        showContent = shouldShowContent,
        title = title,
        uiState = uiState,
        showLoading = loading || isInLoginFlow,
        loginUrl = urlInput.value.ifBlank { loginUrlFlowState },
    )
}

/**
 * The BankID login of this device's bottom sheet: the sign-in page that starts the BankID app,
 * with the same spinner and errors as [LoginContent].
 */
@Composable
fun ShowMobileContent(
    isMobileLogin: Boolean,
    colors: IcaColors,
    fragment: LoginBankIdFragment,
    title: State<String?>,
    uiState: State<UiState>,
    showLoading: MutableState<Boolean>,
    isInLoginFlow: State<Boolean>,
    loginUrl: State<String?>,
    redirectURL: MutableState<String>,
) {
    // The same URL rule applies: a non-blank redirectURL wins, otherwise loginUrl's current value
    // is used.
    CurityWebLogin(
        viewModel = fragment.viewModel,
        colors = colors,
        showContent = isMobileLogin,
        title = title.value,
        uiState = uiState.value,
        showLoading = showLoading.value || isInLoginFlow.value,
        loginUrl = redirectURL.value.ifBlank { loginUrl.value },
    )
}

/**
 * The sheet reacts to the state it was opened with: BankID on another device and password each
 * start the sign-in page of their method.
 */
internal fun LoginWebViewBottomSheetFragment.handleUiState(uiState: UiState) {
    // Any other state leaves the view model untouched.
    when (uiState) {
        UiState.ExternalBankId -> viewModel.initializeCurityLoginUrl(LoginMethod.BankId())
        UiState.Password -> viewModel.initializeCurityLoginUrl(LoginMethod.Password)
        else -> Unit
    }
}

/**
 * The shared body of both sheets. The lint suppression covers the javaScriptEnabled setting in the
 * WebView factory.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun CurityWebLogin(
    viewModel: CurityViewModel,
    colors: IcaColors,
    showContent: Boolean,
    title: String?,
    uiState: UiState,
    showLoading: Boolean,
    loginUrl: String?,
) {
    Box(modifier = Modifier.fillMaxWidth().background(colors.backgroundDefault)) {
        // An error replaces the whole content, and return@Box also skips the spinner, so an error
        // screen never shows one.
        if (uiState is UiState.Error) {
            LoginError(uiState.type, colors)
            return@Box
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            // The title appears only when content is shown and the title is neither null nor
            // blank.
            if (showContent && !title.isNullOrBlank()) {
                Text(text = title, color = colors.foregroundPrimary, modifier = Modifier.padding(16.dp))
            }
            // The web view has a fixed height of 560 dp. The factory runs once per created view,
            // attaching the view model to that WebView.
            AndroidView(
                modifier = Modifier.fillMaxWidth().height(560.dp),
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        viewModel.attach(this)
                    }
                },
                update = { webView ->
                    if (loginUrl != null && webView.tag != loginUrl) {
                        // The tag holds the last loaded URL, so recompositions with the same URL
                        // don't reload the page. For example, with tag null and URL A, A is
                        // loaded; a later pass with A does nothing, and a null URL leaves the page
                        // as it is.
                        webView.tag = loginUrl
                        webView.loadUrl(loginUrl)
                    }
                },
            )
        }
        // Drawn after the column inside the box, so the spinner sits centered on top of the web
        // view.
        if (showLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = colors.accent)
        }
    }
}

/**
 * Shows the message for the error type and, for NoAccount and Underage, a button that opens the
 * matching page. Both when blocks are exhaustive, so a new ErrorType must be added to each.
 */
@Composable
private fun LoginError(type: ErrorType, colors: IcaColors) {
    // Read during composition because the click lambda below cannot read a composition local.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(
            text = stringResource(
                when (type) {
                    ErrorType.Generic -> R.string.login_error_generic
                    ErrorType.NoAccount -> R.string.login_error_no_account
                    ErrorType.Underage -> R.string.login_error_underage
                }
            ),
            color = colors.foregroundPrimary,
        )
        val url = when (type) {
            ErrorType.NoAccount -> LoginBankIdFragment.URL_STAMMIS
            ErrorType.Underage -> LoginBankIdFragment.URL_UNDERAGE
            ErrorType.Generic -> null
        }
        // The Generic error has no page, so it shows the message alone.
        if (url != null) {
            StandardRedButton(text = stringResource(R.string.login_error_read_more), click = { context.openWebPage(url) })
        }
    }
}
